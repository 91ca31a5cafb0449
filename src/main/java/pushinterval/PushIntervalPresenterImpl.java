package pushinterval;

import java.util.ArrayList;

import api.model.VehicleLookupResult;
import app.account.GetClientAction;
import app.melvemex.ErrorSubscriber;

/**
 * Asks the server for the card of the given cookie and shows the interval options it carries,
 * the card's current one flagged as selected. Every view call is null-checked because onClear
 * drops the view while the request may still be running.
 */
public class PushIntervalPresenterImpl implements PushIntervalPresenter {
    private final GetClientAction getClientAction;
    private PushIntervalView view;

    public PushIntervalPresenterImpl(GetClientAction getClientAction) {
        this.getClientAction = getClientAction;
    }

    @Override
    public void attachView(PushIntervalView view) {
        this.view = view;
    }

    @Override
    public void loadForCookie(String cookie) {
        getClientAction.setUserId(cookie).subscribe(new ErrorSubscriber<VehicleLookupResult>() {
            @Override
            public void onNext(VehicleLookupResult card) {
                if (view != null) {
                    view.showIntervals(card.getAttachments() != null ? card.getAttachments() : new ArrayList<>());
                }
            }

            @Override
            protected void showError(String reason) {
                if (view != null) {
                    view.showAlert(null, reason);
                }
            }
        });
    }

    @Override
    public void onClear() {
        getClientAction.unsubscribe();
        view = null;
    }
}
