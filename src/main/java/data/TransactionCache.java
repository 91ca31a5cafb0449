package data;

import app.i18n.Translator;
import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import parking3.ParkingService;
import rx.Observable;
import transactions.TransactionsRepository;

/**
 * Loads the parking history of a card: the card number is turned into the card's session cookie,
 * with which the history is fetched. Emits a List of model.Transaction.
 */
public class TransactionCache extends BasePresenter {

    private final TransactionsRepository transactionsRepository;
    private final ParkingService parkingService;
    private String cardNumber;

    /**
     * The translator is not needed here: the subscriber turns errors into text.
     */
    public TransactionCache(TransactionsRepository transactionsRepository, ParkingService parkingService,
                            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                            Translator translator) {
        super(threadExecutor, postExecutionThread);
        this.transactionsRepository = transactionsRepository;
        this.parkingService = parkingService;
    }

    /**
     * Returns this, so that subscribe can follow.
     */
    public TransactionCache search(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    @Override
    protected Observable createObservable() {
        return parkingService.getCardCookie(cardNumber)
                .flatMap(cookie -> transactionsRepository.fetchTransactions(cookie));
    }

    public void clear() {
        unsubscribe();
    }
}
