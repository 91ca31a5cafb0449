/*
 * Binds the transactions presenter interface to its implementation by returning the argument
 * unchanged.
 */
package app.di2;

import app.transactions.TransactionsPresenter;
import app.transactions.TransactionsPresenterImpl;

public class ReminderModule {
    TransactionsPresenter bindReminderContract(TransactionsPresenterImpl presenter) {
        return presenter;
    }
}
