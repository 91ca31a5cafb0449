/*
 * Drives the settings screen: loadSettings turns each VehicleLookupResult from the
 * LoadCardsUseCase into a CardItem for the attached view, loadSettingsForCard fetches one result
 * through the GetClientAction and shows it with its geo-notification flag, and saveSettings stores
 * that flag and starts UpdateSettingsIntentService. Every view call is guarded by a null check on
 * the shared view field, which attachView sets and onClear drops after ending both subscriptions,
 * so results arriving after onClear are discarded.
 */
package nl.qualadex.parkeren.ui.settings;

import java.util.ArrayList;
import java.util.List;

import app.rx.ListSubscriber;
import app.account.GetClientAction;
import app.account.LoadCardsUseCase;
import app.log.AppPreferences;
import app.log.ErrorLogger;
import api.model.Vehicle;
import api.model.VehicleLookupResult;
import nl.qualadex.parkeren.ui.cardManagement.CardItem;
import app.melvemex.ErrorSubscriber;
import util.StringUtils;

public class SettingsPresenterImpl implements SettingsPresenter {
    private final GetClientAction cardRepository;
    private LoadCardsUseCase settingsRepository;
    private SettingsView view;

    public SettingsPresenterImpl(GetClientAction cookieRepository, LoadCardsUseCase settingsRepository) {
        this.cardRepository = cookieRepository;
        this.settingsRepository = settingsRepository;
    }

    /**
     * Maps results one to one in list order, so an empty list yields an empty list; name, card
     * number and extra info come from the sanitized reference, message and date.
     */
    private List<CardItem> toCardItems(List<VehicleLookupResult> itemList) {
        List<CardItem> cards = new ArrayList<>();
        for (VehicleLookupResult item : itemList) {
            CardItem card = new CardItem();
            card.setName(StringUtils.sanitize(item.getReference()));
            card.setCardNumber(StringUtils.sanitize(item.getMessage()));
            card.setExtraInfo(StringUtils.sanitize(item.getDate()));

            // The plate is overwritten for each non-electric vehicle, so the last one wins: for
            // non-electric A, electric B, non-electric C the card shows C's plate, and with only
            // electric vehicles no plate is set.
            for (Vehicle vehicle : item.getVehicles()) {
                if (!vehicle.isElectric()) {
                    card.setLicensePlate(vehicle.getFormattedLicensePlate());
                }
            }
            cards.add(card);
        }
        return cards;
    }

    @Override
    public void saveSettings(final String cardCookie, boolean isGeoNotificationActive, boolean isAlert1, boolean isAlert2, boolean isAlert3, boolean isAlert4, int selectedInterval, String sString) {
        // The flag is stored under cardCookie even when no view is attached; only the service
        // start needs the view's context.
        AppPreferences.setGeoNotificationEnabled(isGeoNotificationActive, cardCookie);
        if (view != null) {
            UpdateSettingsIntentService.start(view.getContext(), cardCookie,
                    isAlert1,
                    isAlert2,
                    isAlert3,
                    isAlert4,
                    selectedInterval,
                    sString,
                    isGeoNotificationActive
            );
        }
    }

    @Override
    public void attachView(SettingsView view) {
        this.view = view;
    }

    @Override
    public void loadSettings() {
        settingsRepository.subscribe(new ListSubscriber() {
            @Override
            protected void onListLoaded(List<VehicleLookupResult> itemList) {
                if (view != null) {
                    view.showCards(toCardItems(itemList));
                }
            }

            @Override
            protected void onEmpty() {
                super.onEmpty();
            }
        });
    }

    @Override
    public void loadSettingsForCard(final String cardCookie) {
        if (view != null) {
            view.showLoading();
        }
        // Both onNext and onError hide the spinner shown above, as long as a view is still
        // attached.
        cardRepository.setUserId(cardCookie).subscribe(new ErrorSubscriber<VehicleLookupResult>() {
            @Override
            public void onNext(VehicleLookupResult vehicleLookupResult) {
                super.onNext(vehicleLookupResult);
                if (view != null) {
                    view.hideLoading();
                    // The flag is looked up by the result's message, the same value toCardItems
                    // shows as card number.
                    view.showCardDetails(vehicleLookupResult, AppPreferences.isGeoNotificationEnabled(vehicleLookupResult.getMessage()));
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorLogger.log(e);
                super.onError(e);
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void onClear() {
        cardRepository.unsubscribe();
        settingsRepository.unsubscribe();
        view = null;
    }
}
