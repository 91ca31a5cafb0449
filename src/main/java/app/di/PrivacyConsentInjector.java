/*
 * Contract for filling a PrivacyConsentActivity; PrivacyConsentComponent implements it.
 */
package app.di;

import nl.qualadex.parkeren.ui.permissions.consent.PrivacyConsentActivity;

public interface PrivacyConsentInjector {

    void injectPrivacyConsent(PrivacyConsentActivity instance);
}
