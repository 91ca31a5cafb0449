package search;

import java.util.List;

import app.melvemex.ErrorSubscriber;
import model.Transaction;

/**
 * Receives the parking history of one card: the list goes to onSuccess, a failure to onError as
 * the text to show.
 */
public abstract class SearchSubscriber extends ErrorSubscriber<List<Transaction>> {

    @Override
    public void onNext(List<Transaction> transactions) {
        onSuccess(transactions);
    }

    @Override
    protected void showError(String reason) {
        onError(reason);
    }

    protected abstract void onError(String message);

    protected abstract void onSuccess(List<Transaction> transactions);
}
