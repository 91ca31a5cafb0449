/*
 * Sets the fragment's package-private presenter and translations fields; setPresenter casts its
 * Object argument, so a value of another type throws ClassCastException.
 */
package app.obleria;

import app.i18n.Translator;

public final class VehicleListFragmentInjector {
    public static void setPresenter(VehicleListFragment injectionHost, Object value) {
        injectionHost.presenter = (VehicleListPresenter) value;
    }

    public static void setTranslations(VehicleListFragment injectionHost, Translator value) {
        injectionHost.translations = value;
    }
}
