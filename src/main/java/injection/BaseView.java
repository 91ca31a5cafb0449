package injection;

/**
 * A screen that owns a DI component: activities build theirs in onCreate, and the fragments they
 * host find it here (app.mvp.BaseFragment.getComponent).
 */
public interface BaseView<C> {

    C getComponent();
}
