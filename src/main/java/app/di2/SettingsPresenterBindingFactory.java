/*
 * Provides SettingsPresenter by taking a SettingsPresenterImpl from a provider and returning it
 * through SettingsModule.bindSettingsPresenter. SettingsPresenterFactory uses the same module for
 * the push-interval presenter instead.
 */
package app.di2;

import javax.inject.Provider;
import nl.qualadex.parkeren.ui.settings.SettingsPresenter;
import nl.qualadex.parkeren.ui.settings.SettingsPresenterImpl;
import dagger.internal.Preconditions;

public final class SettingsPresenterBindingFactory implements Provider {
    private final SettingsModule module;

    private final Provider<SettingsPresenterImpl> providerProvider;

    public SettingsPresenterBindingFactory(
            SettingsModule module,
            Provider<SettingsPresenterImpl> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public SettingsPresenter get() {
        // Since the module returns its argument, the result is the provider's instance itself. The
        // null check turns a null from that provider into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                module.bindSettingsPresenter(providerProvider.get()));
    }

    public static SettingsPresenterBindingFactory create(
            SettingsModule module,
            Provider<SettingsPresenterImpl> providerProvider) {
        return new SettingsPresenterBindingFactory(module, providerProvider);
    }

    public static SettingsPresenter proxyProviderSettingsPresenter(
            SettingsModule instance, SettingsPresenterImpl provider) {
        return Preconditions.checkNotNullFromProvides(instance.bindSettingsPresenter(provider));
    }
}
