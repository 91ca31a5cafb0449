/*
 * Supplies SplashPresenter by fetching a SplashPresenterImpl from its provider. It passes that
 * instance through SplashModule.bindSplashContract, which hands back the same object as the
 * interface type.
 */
package app.di2;

import javax.inject.Provider;
import nl.qualadex.parkeren.ui.splash.SplashPresenter;
import nl.qualadex.parkeren.ui.splash.SplashPresenterImpl;
import dagger.internal.Preconditions;

public final class SplashPresenterFactory implements Provider {
    private final SplashModule module;

    private final Provider<SplashPresenterImpl> providerProvider;

    public SplashPresenterFactory(
            SplashModule module,
            Provider<SplashPresenterImpl> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public SplashPresenter get() {
        // The provider is resolved per call and the result is null-checked, so a null
        // implementation surfaces as a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(
                module.bindSplashContract(providerProvider.get()));
    }

    public static SplashPresenterFactory create(
            SplashModule module,
            Provider<SplashPresenterImpl> providerProvider) {
        return new SplashPresenterFactory(module, providerProvider);
    }

    public static SplashPresenter proxyProviderSplashContract(
            SplashModule instance, SplashPresenterImpl provider) {
        return Preconditions.checkNotNullFromProvides(instance.bindSplashContract(provider));
    }
}
