package parking.garage.view;

import app.i18n.Translator;

/**
 * Sets the fields that GarageFragment reads after onCreate.
 */
public final class GarageFragmentInjector {
    public static void setPresenter(GarageFragment instance, GaragePresenter value) {
        instance.presenter = value;
    }

    public static void setTranslations(GarageFragment instance, Translator value) {
        instance.translationsRepository = value;
    }
}
