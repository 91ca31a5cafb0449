/*
 * Writes CurrentParkFragment's fields directly, so those fields must be visible within the
 * package.
 */
package parking4;

import app.i18n.Translator;

/**
 * Sets the fields that CurrentParkFragment reads after onCreate.
 */
public final class CurrentParkInjector {
    public static void setPresenter(CurrentParkFragment instance, ActiveVehiclePresenterImpl value) {
        instance.mPresenter = value;
    }

    public static void setTranslations(CurrentParkFragment instance, Translator value) {
        instance.translationsRepository = value;
    }
}
