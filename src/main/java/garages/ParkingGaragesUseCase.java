package garages;

import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import rx.Observable;

/**
 * Loads the parking garages around a position.
 */
public class ParkingGaragesUseCase extends BasePresenter {

    private final ParkingGaragesRepository repository;

    /**
     * Both stay 0 until fetch is called.
     */
    private double latitude = 0;
    private double longitude = 0;

    public ParkingGaragesUseCase(ParkingGaragesRepository repository, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * Returns this so the call can be chained before subscribe.
     */
    public ParkingGaragesUseCase fetch(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    @Override
    protected Observable createObservable() {
        return repository.getGarages(latitude, longitude);
    }
}
