package app.filter;

import app.i18n.Translator;

/**
 * Sets the translations of a filter dialog.
 */
public final class FilterDialogInjector {
    public static void setTranslations(FilterDialogFragment instance, Translator value) {
        instance.translationsRepository = value;
    }
}
