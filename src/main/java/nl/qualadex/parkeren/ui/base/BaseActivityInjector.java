/*
 * Sets a BaseActivity's translations field from outside, for the injection done in onCreate.
 */
package nl.qualadex.parkeren.ui.base;

import app.i18n.Translator;

public final class BaseActivityInjector {

    public static void injectTranslations(BaseActivity activity, Translator translations) {
        activity.translations = translations;
    }
}
