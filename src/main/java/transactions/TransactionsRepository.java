package transactions;

import java.util.List;

import model.Transaction;
import rx.Observable;

/**
 * The parking history of the card whose cookie is given.
 */
public interface TransactionsRepository {

    Observable<List<Transaction>> fetchTransactions(String cookie);
}
