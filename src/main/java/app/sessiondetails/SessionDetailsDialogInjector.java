package app.sessiondetails;

import app.i18n.Translator;

/**
 * Sets the translations of the session details dialog.
 */
public final class SessionDetailsDialogInjector {
    public static void setTranslations(SessionDetailsDialog instance, Translator value) {
        instance.translationsRepository = value;
    }
}
