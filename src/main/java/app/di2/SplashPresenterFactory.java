package app.di2;

import dc.a_2;
import nl.qualadex.parkeren.ui.splash.SplashPresenter;
import nl.qualadex.parkeren.ui.splash.SplashPresenterImpl;
import app.scope.b_2;

/**
 * Supplies a SplashPresenter through SplashModule.bindSplashContract, which returns the
 * SplashPresenterImpl object it is given.
 */
public final class SplashPresenterFactory implements a_2 {
    private final SplashModule module;

    private final a_2<SplashPresenterImpl> providerProvider;

    public SplashPresenterFactory(
            SplashModule module,
            a_2<SplashPresenterImpl> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public SplashPresenter get() {
        // The implementation provider is asked on every call, and this class keeps nothing between
        // calls.
        return b_2.d(
                module.bindSplashContract(providerProvider.get()));
    }

    public static SplashPresenterFactory create(
            SplashModule module,
            a_2<SplashPresenterImpl> providerProvider) {
        return new SplashPresenterFactory(module, providerProvider);
    }

    /**
     * Static form that takes the implementation directly.
     */
    public static SplashPresenter proxyProviderSplashContract(
            SplashModule instance, SplashPresenterImpl provider) {
        return b_2.d(instance.bindSplashContract(provider));
    }
}
