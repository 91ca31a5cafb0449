/*
 * Builds the two place use cases of the map screen, search and details, each as a new object from
 * the same three collaborators it receives: the place repository, the thread executor and the
 * post-execution thread.
 */
package app.di2;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import places.PlaceDetailsUseCase;
import places.PlaceRepository;
import places.PlacesUseCase;

public class ParkingAreaModule {
    /**
     * The place search of the map screen.
     */
    PlacesUseCase provideParkingFlow(PlaceRepository placeRepository, ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        // A new use case per call; the module keeps no instance, so any sharing comes from the
        // arguments passed in.
        return new PlacesUseCase(placeRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The details of a place picked from the search.
     */
    PlaceDetailsUseCase provideParkingAreaFlow(PlaceRepository placeRepository, ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread) {
        return new PlaceDetailsUseCase(placeRepository, threadExecutor, postExecutionThread);
    }
}
