/*
 * Static setters that write the fragment's presenter and translation fields directly; they must
 * run before the fragment reads those fields.
 */
package ev.detail;

import app.i18n.Translator;

/**
 * Sets the fields that EvPointDetailFragment reads after onCreate.
 */
public final class EvPointDetailInjector {
    public static void setPresenter(EvPointDetailFragment instance, EvPointDetailPresenter value) {
        instance.presenter = value;
    }

    public static void setTranslations(EvPointDetailFragment instance, Translator value) {
        instance.translationsRepository = value;
    }
}
