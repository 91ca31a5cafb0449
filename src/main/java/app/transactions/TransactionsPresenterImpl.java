/*
 * Presents cards and transaction searches to an attached TransactionsView. loadCards subscribes to
 * the card use case and turns each lookup result into a CardItem; searchTransactions shows a
 * loading state, runs the cache search and reports either the result list or an error message. The
 * view is held only between attachView and onClear, and every callback that touches it checks for
 * null, so results that arrive after onClear are dropped. onClear also clears the cache and
 * unsubscribes the use case.
 */
package app.transactions;

import java.util.ArrayList;
import java.util.List;

import data.TransactionCache;

import app.account.LoadCardsUseCase;
import app.log.AppPreferences;
import app.rx.ListSubscriber;

import api.model.Vehicle;
import api.model.VehicleLookupResult;

import model.Transaction;

import search.SearchSubscriber;

import util.StringUtils;

import nl.qualadex.parkeren.ui.cardManagement.CardItem;

public class TransactionsPresenterImpl implements TransactionsPresenter {

    private TransactionsView              view;
    private LoadCardsUseCase repository;
    private final TransactionCache        cache;

    public TransactionsPresenterImpl(LoadCardsUseCase repository, TransactionCache cache) {
        this.repository = repository;
        this.cache = cache;
    }

    @Override
    public void attachView(TransactionsView view) {
        this.view = view;
    }

    @Override
    public void loadCards() {
        repository.subscribe(new ListSubscriber() {
            @Override protected void onListLoaded(List<VehicleLookupResult> vehicleLookupResults) {
                // A list delivered after onClear finds view null and is ignored.
                if(view!=null){
                    view.showCards(mapToCardModels(vehicleLookupResults));
                }
            }

            // An empty result only runs the base handler; showCards is not called, so the view
            // keeps whatever cards it already shows.
            @Override protected void onEmpty() {
                super.onEmpty();

            }
        });
    }

    private List<CardItem> mapToCardModels(List<VehicleLookupResult> vehicles) {
        final List<CardItem> cards = new ArrayList<>();

        for (final VehicleLookupResult vehicle : vehicles) {
            final CardItem card = new CardItem();

            // Null reference, message or date become empty strings, so a card never carries those
            // fields as null.
            card.setName(StringUtils.orEmpty(vehicle.getReference()));
            card.setCardNumber(StringUtils.orEmpty(vehicle.getMessage()));
            card.setExtraInfo(StringUtils.orEmpty(vehicle.getDate()));

            // Each non-electric vehicle overwrites the plate, so the card keeps the last one; e.g.
            // vehicles [A, electric, B] leave plate B.
            for (final Vehicle vehicleProperties : vehicle.getVehicles()) {
                if ( ! vehicleProperties.isElectric())
                    card.setLicensePlate(vehicleProperties.getFormattedLicensePlate());
                else if(view!=null&&!AppPreferences.isOnboardingShown()){
                    view.showMissingCardWarning();
                    AppPreferences.setOnboardingShown(true);
                }
            }

            cards.add(card);
        }

        return cards;
    }

    @Override
    public void searchTransactions(String params) {
        if (view != null) {
            view.showLoading2();
        }

        // Both outcomes hide the loading indicator that was shown above, so it never stays on
        // after a result or an error.
        cache.search(params).subscribe(new SearchSubscriber() {
            @Override
            protected void onError(String message) {
                if (view != null) {
                    view.hideLoading2();
                    view.showConfirm("", message);
                }
            }

            @Override
            protected void onSuccess(List<Transaction> transactions) {
                if (view != null) {
                    view.hideLoading2();
                    view.showTransactions(transactions);
                }
            }
        });
    }

    @Override
    public void onClear() {
        cache.clear();
        repository.unsubscribe();
        // Dropping the view last means any later callback sees null and does nothing.
        view = null;
    }
}
