package usecase;

import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repository.ApiSettingsRepository;
import rx.Observable;

/**
 * Sends the acceptance of a privacy text for this device. Emits true when the server took it.
 */
public class ConsentUseCase extends BasePresenter {

    private final ApiSettingsRepository repository;
    private String textId;

    public ConsentUseCase(ApiSettingsRepository repository, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * Sets the id of the accepted text; subscribe sends it.
     */
    public ConsentUseCase accept(String textId) {
        this.textId = textId;
        return this;
    }

    @Override
    protected Observable createObservable() {
        // The device id is read from disk, so it is read on the executor, not by the caller.
        return Observable.defer(() -> repository.giveConsent(textId, repository.getDeviceUUID()));
    }

    public void dispose() {
        unsubscribe();
    }
}
