/*
 * Defines the garage data source contract that CloudParkingGarageDatastore implements. It offers
 * details or current capacity for one garage id, or the garages around a coordinate, each
 * delivered as an RxJava Observable.
 */
package com.qualadex.data.usecases.garages.datasource;

import com.qualadex.data.usecases.garages.entities.ParkingCapacityEntity;
import com.qualadex.data.usecases.garages.entities.ParkingGarageDetailEntity;
import com.qualadex.data.usecases.garages.entities.ParkingGarageEntity;

import java.util.List;

import rx.Observable;

public interface ParkginGaragesDataStore {

    Observable<ParkingGarageDetailEntity> getGarage(String id);

    Observable<ParkingCapacityEntity> getGarageAvailability(String id);

    Observable<List<ParkingGarageEntity>> getGarages(double latitude, double longitude);
}
