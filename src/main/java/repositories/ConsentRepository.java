package repositories;

import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.PrivacyConsent;
import repository.ApiSettingsRepository;
import rx.Observable;

/**
 * Asks the server for the privacy text that this device has still to accept. Emits null when there
 * is no text, else the text with its id and the address of the privacy statement from the settings.
 */
public class ConsentRepository extends BasePresenter {

    private static final String CONSENT_TYPE = "privacy";

    private final ApiSettingsRepository repository;

    public ConsentRepository(ApiSettingsRepository repository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable createObservable() {
        // Names the device as the accept call does, so the server leaves out a text it already accepted.
        return Observable.defer(() -> repository.getConsent(CONSENT_TYPE + "?device_id=" + repository.getDeviceUUID()))
                .flatMap(text -> text == null
                        ? Observable.just((PrivacyConsent) null)
                        : repository.fetchApiSettings().map(config ->
                                new PrivacyConsent(text.getKey(), text.getValue(), config.getPrivacyStatementUrl())));
    }
}
