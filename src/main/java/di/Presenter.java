package di;

/**
 * The type of a presenter handed out by base.BaseView.
 */
public interface Presenter {
}
