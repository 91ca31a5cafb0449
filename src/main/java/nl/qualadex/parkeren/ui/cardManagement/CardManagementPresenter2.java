/*
 * Loads the account's cards, converts each to a CardItem for the view, and passes vehicle and card
 * actions to injected use cases. Each call subscribes a subscriber that reports back to the view.
 * attachView sets the view and onClear drops it, so every callback checks for null before using
 * it. deleteVehicle uses the account id stored by onCardSelected, so that call has to come first,
 * or the stored id is null. onClear unsubscribes the load, add, delete and session actions.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import java.util.ArrayList;
import java.util.List;

import api.model.Vehicle;
import api.model.VehicleLookupResult;
import app.account.AddVehicleAction;
import app.account.DeleteVehicleAction;
import app.account.HasVehicleAction;
import app.account.LoadCardsUseCase;
import app.account.SetActiveVehicleAction;
import app.account.UnregisterUserAction;
import app.log.ErrorLogger;
import app.rx.ConfirmSubscriber;
import app.rx.ListSubscriber;
import app.melvemex.ErrorSubscriber;
import util.StringUtils;

public class CardManagementPresenter2 implements CardManagementPresenter {
    private LoadCardsUseCase loadCardsUseCase;
    private SetActiveVehicleAction cardUpdateUseCase;
    private UnregisterUserAction parkingLogoutUseCase;
    private AddVehicleAction cardSource;
    private DeleteVehicleAction vehicleRepository;
    private HasVehicleAction sessionUseCase;
    private CardManagementView view;
    private String accountId;

    public CardManagementPresenter2(LoadCardsUseCase loadCardsUseCase, AddVehicleAction cardSource,
                                    DeleteVehicleAction vehicleRepository,
                                   UnregisterUserAction parkingLogoutUseCase,
                                   SetActiveVehicleAction cardUpdateUseCase,
                                   HasVehicleAction sessionUseCase) {
        this.loadCardsUseCase = loadCardsUseCase;
        this.cardSource = cardSource;
        this.vehicleRepository = vehicleRepository;
        this.parkingLogoutUseCase = parkingLogoutUseCase;
        this.cardUpdateUseCase = cardUpdateUseCase;
        this.sessionUseCase = sessionUseCase;
    }
    /**
     * The license plate comes from the last non-electric vehicle in the card's list. For example,
     * [petrol AB, electric, petrol CD] gives CD, and a card with only electric vehicles keeps a
     * null plate.
     */
    private List<CardItem> convertToCardItems(List<VehicleLookupResult> cards) {
        List<CardItem> items = new ArrayList<>();

        for (VehicleLookupResult card : cards) {
            CardItem item = new CardItem();
            item.setName(StringUtils.clean(card.getReference()));
            item.setCardNumber(StringUtils.clean(card.getMessage()));
            item.setActive(card.isActive());
            item.setExtraInfo(StringUtils.clean(card.getDate()));

            for(Vehicle vehicle : card.getVehicles()) {
                if(!vehicle.isElectric()) {
                    item.setLicensePlate(vehicle.getFormattedLicensePlate());
                }
            }
            item.setVehicles(card.getVehicles());
            items.add(item);
        }

        return items;
    }

    @Override
    public void onCardLicenseSelected(final String license) {
        // Loading is hidden before the request starts.
        if (view != null) {
            view.hideLoading();
        }
        sessionUseCase.setUserId(license)
                .subscribe(new ErrorSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        if (view != null) {
                            // true shows the logout alert by its text keys, while false passes the
                            // rejected license to showError.
                            if (success) {
                                view.showAlert("MKB_GeneralLogout", "MKB_MapLogoutRunningActionMessage");
                            } else {
                                view.showError(license);
                            }
                        }
                    }
                });
    }



    @Override
    public void attachView(CardManagementView view) {
        this.view = view;
    }



    @Override
    public void loadCards() {
        // Cards reach the view only when the list is non-empty. An empty result just hides
        // loading, so the view is not sent an empty list.
        loadCardsUseCase.subscribe(new ListSubscriber() {
            @Override
            protected void onListLoaded(List<VehicleLookupResult> cards) {
                if (view != null) {
                    view.showCards(convertToCardItems(cards));
                }
            }

            @Override
            protected void onEmpty() {
                super.onEmpty();
                if (view != null) {
                   view.hideLoading3();
                }
            }
        });
    }

    @Override
    public void onCardSelected(String userId) {
        this.accountId = userId;
    }

    @Override
    public void deleteVehicle(String plate) {
        // accountId is whatever onCardSelected stored last.
        vehicleRepository.setUserAndPlate(accountId, plate).subscribe(new ErrorSubscriber<List<Vehicle>>() {
            @Override
            protected void showError(String message) {
                super.showError(message);

                if (view != null) {
                    // A server message is shown as a confirm dialog with no title.
                    view.showConfirm(null, message);
                }
            }
            @Override
            public void onNext(List<Vehicle> vehicles) {
                super.onNext(vehicles);

                if (view != null) {
                    view.onVehicleDeleted();
                }

                // After a delete the card list is fetched again, so the pages reflect the change.
                loadCards();
            }
            @Override
            public void onError(Throwable e) {
                ErrorLogger.log(e);
                super.onError(e);
            }
        });
    }

    @Override
    public void onVehicleSelected(String userId, String licensePlate) {
        // This call takes the user id as an argument instead of the stored accountId.
        cardUpdateUseCase.setUserAndPlate(userId, licensePlate).subscribe(new ErrorSubscriber<Vehicle>() {
            @Override
            public void onNext(Vehicle vehicle) {
                super.onNext(vehicle);

                if (view != null) {
                    view.onVehicleUpdated();
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorLogger.log(e);
                super.onError(e);
            }
        });
    }

    @Override
    public void removeCard(String cardNumber) {
        if (view != null) {
            view.hideLoading();
        }

        // On finish the cards are reloaded. A reset error reaches the view as an alert with the
        // title and message it carries.
        parkingLogoutUseCase.setUserId(cardNumber).subscribe(new ConfirmSubscriber() {
            @Override
            public void onFinished() {
                loadCards();
            }

            @Override
            public void onResetError(String title, String message) {
                if (view != null) {
                    view.showAlert(title, message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ErrorLogger.log(e);
            }
        });
    }

    @Override
    public void onClear() {
        loadCardsUseCase.unsubscribe();
        cardSource.unsubscribe();
        vehicleRepository.unsubscribe();
        sessionUseCase.unsubscribe();
        view = null;
    }
}
