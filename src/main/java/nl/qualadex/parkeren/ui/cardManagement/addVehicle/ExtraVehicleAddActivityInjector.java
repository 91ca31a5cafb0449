/*
 * Static setters that assign the activity's translator and presenter fields from outside the
 * class.
 */
package nl.qualadex.parkeren.ui.cardManagement.addVehicle;

import app.i18n.Translator;

public final class ExtraVehicleAddActivityInjector {

    public static void setTranslations(ExtraVehicleAddActivity target, Translator translator) {
        target.translations = translator;
    }

    public static void setPresenter(ExtraVehicleAddActivity target, ExtraVehiclePresenter presenterImpl) {
        target.presenter = presenterImpl;
    }
}
