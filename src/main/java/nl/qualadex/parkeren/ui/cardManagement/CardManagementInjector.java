/*
 * Static setters that store a presenter and a translator into a CardManagementActivity's
 * package-visible fields. Nothing here checks for null or for a repeated call.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import app.i18n.Translator;

public final class CardManagementInjector
{

    public static void setPresenter(CardManagementActivity instance, CardManagementPresenter value)
    {
        instance.presenter = value;
    }

    public static void setTranslations(CardManagementActivity instance, Translator value)
    {
        instance.translations = value;
    }

}
