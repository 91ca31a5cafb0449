package appupdate;

import java.util.Set;

import app.melvemex.BasePresenter;
import auth.AuthRepository;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import parking3.ParkingService;
import rx.Observable;
import tagging.TagActions;
import tagging.TagService;

/**
 * One-time step after the app was updated: when the version code stored by the last run is older
 * than this one, the stored cards are fetched again and their push tags set anew. Emits whether
 * that was needed.
 */
public class AppUpdateRepository extends BasePresenter {

    /** The version code that SplashPresenterImpl stores after this step. */
    private static final int CURRENT_VERSION_CODE = 137;

    private final TagService tagService;
    private final ParkingService parkingService;
    private final AuthRepository authRepository;
    private int previousVersionCode;

    public AppUpdateRepository(TagService tagService, ParkingService parkingService, AuthRepository authRepository,
                               ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.tagService = tagService;
        this.parkingService = parkingService;
        this.authRepository = authRepository;
    }

    /**
     * Sets the version code of the last run (0 when none was stored); subscribe runs the check.
     */
    public AppUpdateRepository checkUpdate(int previousVersionCode) {
        this.previousVersionCode = previousVersionCode;
        return this;
    }

    @Override
    protected Observable createObservable() {
        return Observable.defer(() -> {
            Set<String> cookies = authRepository.getCardCookies();
            if (previousVersionCode >= CURRENT_VERSION_CODE || cookies.isEmpty()) {
                return Observable.just(false);
            }
            return parkingService.updateCards(cookies)
                    .flatMap(Observable::from)
                    .doOnNext(TagActions.createLoginAction(tagService))
                    .toList()
                    .map(cards -> true);
        });
    }
}
