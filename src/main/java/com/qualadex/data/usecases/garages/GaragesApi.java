/*
 * Declares three Retrofit GET calls: details of one garage, a garage's capacity, and a list of
 * garages near a point. Each call is wrapped in an RxJava Observable of Retrofit's Result.
 */
package com.qualadex.data.usecases.garages;

import com.qualadex.data.usecases.garages.entities.ParkingCapacityEntity;
import com.qualadex.data.usecases.garages.entities.ParkingGarageDetailEntity;
import com.qualadex.data.usecases.garages.entities.ParkingGaragesResponseEntity;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface GaragesApi {
    @GET
    Observable<Result<ParkingGarageDetailEntity>> getGarage(@Url String baseUrl);
    @GET
    Observable<Result<ParkingCapacityEntity>> getGarageCapacity(@Url String baseUrl);
    /**
     * Latitude and longitude are appended to the given URL as the latitude and longitude query
     * parameters.
     */
    @GET
    Observable<Result<ParkingGaragesResponseEntity>> getGarages(@Url String baseUrl, @Query("latitude") double lat, @Query("longitude") double lng);

}
