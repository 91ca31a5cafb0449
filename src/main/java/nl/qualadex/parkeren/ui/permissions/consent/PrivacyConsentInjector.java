/*
 * Stores the injected presenter and translator in the activity's fields. The presenter arrives as
 * Object and is cast, so any other type throws ClassCastException.
 */
package nl.qualadex.parkeren.ui.permissions.consent;

import app.i18n.Translator;

public final class PrivacyConsentInjector {
    public static void injectPresenter(PrivacyConsentActivity heroActivity, Object presenter) {
        heroActivity.presenter = ((PrivacyConsentPresenter) presenter);
    }

    public static void injectTranslator(PrivacyConsentActivity heroActivity, Translator translator) {
        heroActivity.translator = translator;
    }

}
