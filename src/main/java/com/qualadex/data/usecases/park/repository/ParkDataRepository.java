/*
 * Implements the park repository over the cloud datastore. Each call creates a cloud park
 * datastore, sends the request, and maps the response entity through ParkDataMapper into the
 * domain model. Stopping a park also clears the cached park on the card repository once a result
 * arrives.
 */
package com.qualadex.data.usecases.park.repository;

import com.qualadex.data.Utils;
import com.qualadex.data.usecases.cards.repository.CardDataRepository;
import com.qualadex.data.usecases.park.dataSource.ParkDatastoreFactory;
import com.qualadex.data.usecases.park.entities.ParkResponseEntity;
import com.qualadex.data.usecases.park.entities.StopParkResponseEntity;
import com.qualadex.data.usecases.park.mapper.ParkDataMapper;

import parking.ParkModel;
import parking.StopParkModel;

import park.ParkRepository;

import rx.functions.Action1;

import rx.Observable;

public class ParkDataRepository implements ParkRepository {

    private final ParkDatastoreFactory mParkDatastoreFactory;
    private final ParkDataMapper mParkDataMapper;
    private final CardDataRepository cardDataRepository;

    public ParkDataRepository(final ParkDatastoreFactory parkDatastoreFactory, final ParkDataMapper parkDataMapper, CardDataRepository cardDataRepository) {
        mParkDatastoreFactory = parkDatastoreFactory;
        mParkDataMapper = parkDataMapper;
        this.cardDataRepository = cardDataRepository;
    }

    @Override
    public Observable<ParkModel> startParking(String areaId, String areaManagerId, String rightId, String vehicleId, double latitude, double longitude, String weight, double noticeOfChangeTimeDifference) {
        // Latitude and longitude go through Utils.round with 4 before they are sent; the other
        // arguments are passed unchanged. A null response entity maps to a null model.
        return mParkDatastoreFactory
                .createCloudParkDataStore()
                .park(areaId, areaManagerId, rightId, vehicleId, Utils.round(latitude, 4), Utils.round(longitude, 4), weight, noticeOfChangeTimeDifference)
                .flatMap(parkResponseEntity -> Observable.just(mParkDataMapper.transform(parkResponseEntity)));
    }

    @Override
    public Observable<StopParkModel> stopParking(final String areaId, final String licensePlate, double timeStamp) {
        return mParkDatastoreFactory
                .createCloudParkDataStore()
                .stopPark(areaId, licensePlate, timeStamp)
                .flatMap(stopParkResponseEntity -> Observable.just(mParkDataMapper.transform(stopParkResponseEntity)))
                .doOnNext(new Action1<StopParkModel>() {
                    @Override
                    public void call(StopParkModel stopParkModel) {
                        cardDataRepository.evictPark(licensePlate);
                    }
                });
    }
}
