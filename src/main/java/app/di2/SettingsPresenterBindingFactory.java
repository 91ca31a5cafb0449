package app.di2;

import dc.a_2;
import nl.qualadex.parkeren.ui.settings.SettingsPresenter;
import nl.qualadex.parkeren.ui.settings.SettingsPresenterImpl;
import app.scope.b_2;

/**
 * Supplies a SettingsPresenter through SettingsModule.bindSettingsPresenter, which returns the
 * SettingsPresenterImpl object it is given.
 */
public final class SettingsPresenterBindingFactory implements a_2 {
    private final SettingsModule module;

    private final a_2<SettingsPresenterImpl> providerProvider;

    public SettingsPresenterBindingFactory(
            SettingsModule module,
            a_2<SettingsPresenterImpl> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public SettingsPresenter get() {
        // The implementation provider is asked on every call, and this class keeps nothing between
        // calls.
        return b_2.d(
                module.bindSettingsPresenter(providerProvider.get()));
    }

    public static SettingsPresenterBindingFactory create(
            SettingsModule module,
            a_2<SettingsPresenterImpl> providerProvider) {
        return new SettingsPresenterBindingFactory(module, providerProvider);
    }

    /**
     * Static form that takes the implementation directly.
     */
    public static SettingsPresenter proxyProviderSettingsPresenter(
            SettingsModule instance, SettingsPresenterImpl provider) {
        return b_2.d(instance.bindSettingsPresenter(provider));
    }
}
