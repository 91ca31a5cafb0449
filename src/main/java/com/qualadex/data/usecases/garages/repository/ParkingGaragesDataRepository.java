/*
 * Implements the garage repository by calling the cloud data store and mapping its entities into
 * domain objects. A new cloud store is requested from the factory on each call. The mapper
 * converts each emission through map, so mapping runs per item inside the Observable chain.
 */
package com.qualadex.data.usecases.garages.repository;

import garages.ParkingGaragesRepository;

import com.qualadex.data.Utils;
import com.qualadex.data.usecases.garages.datasource.ParkingGarageDatastoreFactory;
import com.qualadex.data.usecases.garages.entities.ParkingCapacityEntity;
import com.qualadex.data.usecases.garages.mapper.ParkingGarageDataMapper;

import java.util.List;

import rx.functions.Func1;

import rx.Observable;

import garages.ParkingGarage;
import parking.ParkingGarageDetail;

public class ParkingGaragesDataRepository implements ParkingGaragesRepository {

    private final ParkingGarageDatastoreFactory mParkingGarageDatastoreFactory;
    private final ParkingGarageDataMapper mParkingGarageDataMapper;

    public ParkingGaragesDataRepository(ParkingGarageDatastoreFactory garageDatastoreFactory,
                                        ParkingGarageDataMapper parkingGarageDataMapper) {
        this.mParkingGarageDatastoreFactory = garageDatastoreFactory;
        this.mParkingGarageDataMapper = parkingGarageDataMapper;
    }

    /**
     * Emits the detail mapped by the mapper's single-entity transform; a null entity from the
     * store becomes a null emission.
     */
    @Override
    public Observable<ParkingGarageDetail> getGarage(String id) {
        return mParkingGarageDatastoreFactory
                .createCloudDataStore().getGarage(id)
                .map(mParkingGarageDataMapper::transform);
    }

    @Override
    public Observable<Integer> getGarageAvailability(String id) {
        // Reduces the capacity entity to its available-capacity number, so subscribers see only
        // the current free count.
        return mParkingGarageDatastoreFactory
                .createCloudDataStore()
                .getGarageAvailability(id)
                .map(new Func1<ParkingCapacityEntity, Integer>() {
                    @Override
                    public Integer call(ParkingCapacityEntity parkingCapacityEntity) {
                        return parkingCapacityEntity.getAvailableCapacity();
                    }
                });
    }

    @Override
    public Observable<List<ParkingGarage>> getGarages(double lat, double lng) {
        // Both coordinates pass through Utils.round with the argument 4 before the request, so the
        // store receives those values rather than the raw doubles. Each emitted entity list is
        // then mapped with the list transform, which drops null elements.
        return mParkingGarageDatastoreFactory
                .createCloudDataStore()
                .getGarages(Utils.round(lat, 4), Utils.round(lng, 4))
                .map(mParkingGarageDataMapper::transform);
    }
}
