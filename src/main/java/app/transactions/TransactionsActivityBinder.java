package app.transactions;

import nl.qualadex.parkeren.ui.transactions.TransactionsActivity;

/**
 * Injects the presenter into a {@link TransactionsActivity}.
 */
public final class TransactionsActivityBinder {
    /**
     * Writes the activity's presenter field directly; this must run before the activity uses it.
     */
    public static void bindPresenter(TransactionsActivity activity, TransactionsPresenter presenter) {
        activity.presenter = presenter;
    }
}
