/*
 * Holds a garage id for a request to the repository for that garage's availability. The executors
 * are passed to BasePresenter as given.
 */
package parking.domain;

import app.melvemex.BasePresenter;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import garages.ParkingGaragesRepository;
import rx.Observable;

/**
 * The free places of one garage: set its id with execute, then subscribe; clear stops it.
 */
public class GetParkingGarageAvailability extends BasePresenter {

    private final ParkingGaragesRepository repository;
    private String garageId;

    public GetParkingGarageAvailability(ParkingGaragesRepository repository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * Stores the id that createObservable reads when it is called, so this call must come before
     * the stream is built.
     */
    public GetParkingGarageAvailability execute(String garageId) {
        this.garageId = garageId;
        return this;
    }

    /**
     * Only unsubscribes; the stored id is kept and is used again by the next stream built.
     */
    public void clear() {
        unsubscribe();
    }

    @Override
    protected Observable createObservable() {
        return repository.getGarageAvailability(garageId);
    }
}
