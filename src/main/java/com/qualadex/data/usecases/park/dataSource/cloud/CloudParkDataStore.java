/*
 * Declares the cloud side of parking: starting a session for a plate yields a ParkResponseEntity
 * stream, and stopping one yields a StopParkResponseEntity stream, both sent with a user cookie.
 */
package com.qualadex.data.usecases.park.dataSource.cloud;

import com.qualadex.data.usecases.park.entities.ParkResponseEntity;
import com.qualadex.data.usecases.park.entities.StopParkResponseEntity;

import rx.Observable;

public interface CloudParkDataStore {
    Observable<ParkResponseEntity> park(String userCookie, String licensePlate, String sellingPointId, String suggestedSellingpointId, double latitude, double longitude, String usageId, double gpsAccuracy);
    Observable<StopParkResponseEntity> stopPark(String userCookie, String licensePlate, double gpsAccuracy);
}
