package app.di;

import nl.qualadex.parkeren.ui.transactions.TransactionsActivity;

/**
 * The transactions screen's graph (TransactionsComponent).
 */
public interface TransactionsInjector {

    void injectTransactions(TransactionsActivity instance);
}
