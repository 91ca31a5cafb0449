/*
 * Contract the settings presenter drives: showCards receives the mapped card list, and
 * showCardDetails one result plus its stored geo-notification flag.
 */
package nl.qualadex.parkeren.ui.settings;

import java.util.List;

import api.model.VehicleLookupResult;
import app.mvp.FragmentUi;
import nl.qualadex.parkeren.ui.cardManagement.CardItem;

public interface SettingsView extends FragmentUi {
    void showCards(List<CardItem> cards);

    void showCardDetails(VehicleLookupResult vehicleLookupResult, boolean geoNotificationEnabled);
}
