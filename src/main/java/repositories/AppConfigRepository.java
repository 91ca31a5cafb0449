package repositories;

import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import repository.ApiSettingsRepository;
import rx.Observable;

/**
 * The version check: asks the server what it says about this app version.
 */
public class AppConfigRepository extends BasePresenter {

    private final ApiSettingsRepository repository;
    private String versionName;

    public AppConfigRepository(ApiSettingsRepository repository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * Sets the version to check; subscribe starts the check.
     */
    public AppConfigRepository checkVersion(String versionName) {
        this.versionName = versionName;
        return this;
    }

    @Override
    protected Observable createObservable() {
        return repository.getAppVersion(versionName);
    }
}
