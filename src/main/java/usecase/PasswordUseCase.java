package usecase;

import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import parking3.ParkingService;
import rx.Observable;

/**
 * Sets a card's password and emits whether the server took it. Unlike SetCardPasswordUseCase it
 * does not log in afterwards.
 */
public class PasswordUseCase extends BasePresenter {

    private final ParkingService cardRepository;
    private String cardNumber;
    private String password;
    private String passwordRepeat;

    public PasswordUseCase(ParkingService cardRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.cardRepository = cardRepository;
    }

    /**
     * Must be called before subscribe, which reads the three values when it builds the chain.
     */
    public PasswordUseCase changePassword(String cardNumber, String password, String passwordRepeat) {
        this.cardNumber = cardNumber;
        this.password = password;
        this.passwordRepeat = passwordRepeat;
        return this;
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return cardRepository.setPassword(cardNumber, password, passwordRepeat);
    }
}
