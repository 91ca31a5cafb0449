/*
 * Presenter contract for the transactions screen: card loading and transaction search.
 */
package app.transactions;

import app.mvp.Listener;

public interface TransactionsPresenter extends Listener<TransactionsView> {

    void loadCards();
    void searchTransactions(String params);

}
