package base;

/**
 * A view that exposes its presenter.
 */
public interface BaseView<T> {

    T getPresenter();
}
