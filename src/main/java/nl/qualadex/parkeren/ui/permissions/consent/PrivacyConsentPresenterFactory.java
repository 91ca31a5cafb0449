/*
 * Builds a PrivacyConsentPresenter on each get, asking the wrapped provider for the ConsentUseCase
 * every time. create and newPresenter are static shortcuts for building the factory or a presenter
 * directly.
 */
package nl.qualadex.parkeren.ui.permissions.consent;

import usecase.ConsentUseCase;

import javax.inject.Provider;

public final class PrivacyConsentPresenterFactory implements Provider<PrivacyConsentPresenter> {
    private final Provider<ConsentUseCase> provider;

    public PrivacyConsentPresenterFactory(Provider<ConsentUseCase> provider) {
        this.provider = provider;
    }
    
    @Override
    public PrivacyConsentPresenter get() {
        return newPresenter(provider.get());
    }

    public static PrivacyConsentPresenterFactory create(Provider<ConsentUseCase> provider) {
        return new PrivacyConsentPresenterFactory(provider);
    }

    public static PrivacyConsentPresenter newPresenter(ConsentUseCase consentUseCase) {
        return new PrivacyConsentPresenter(consentUseCase);
    }
}
