/*
 * Screen callbacks the presenter drives: a loading indicator shown and hidden around searches,
 * plus the card, transaction and missing-card-warning displays.
 */
package app.transactions;

import model.Transaction;

import app.mvp.FragmentUi;

import java.util.List;

import nl.qualadex.parkeren.ui.cardManagement.CardItem;

public interface TransactionsView extends FragmentUi
{
    void showLoading2();

    void showCards(List<CardItem> cardItems);

    void showTransactions(List<Transaction> transactions);

    void showMissingCardWarning();

    void hideLoading2();
}
