package zoneinfo;

import app.i18n.Translator;

/**
 * Sets the translations of the zone sheet.
 */
public final class ZoneInfoFragmentInjector {
    public static void setTranslations(ZoneInfoFragment instance, Translator value) {
        instance.translationsRepository = value;
    }
}
