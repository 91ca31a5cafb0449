package inbox;

import app.i18n.Translator;
import nl.qualadex.parkeren.ui.inbox.InboxActivity;

/**
 * Sets the translations of the inbox screen.
 */
public final class InboxActivityInjector {
    public static void setTranslations(InboxActivity instance, Translator value) {
        instance.translationsRepository = value;
    }
}
