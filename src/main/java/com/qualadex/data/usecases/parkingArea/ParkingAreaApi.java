/*
 * Retrofit interface for the parking area endpoints: a GET that looks up the area for a
 * coordinate, and a form-encoded POST that reports a municipality. Both take the full endpoint
 * through @Url, so callers build the address themselves.
 */
package com.qualadex.data.usecases.parkingArea;

import com.qualadex.data.net.TomResponse;
import com.qualadex.data.usecases.parkingArea.entities.AreaEntity;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ParkingAreaApi {

    /**
     * Result wraps each outcome, including network failures, so the caller has to unpack it into
     * the entity.
     */
    @GET
    Observable<Result<AreaEntity>> getParkingArea(@Url String endPoint, @Query("latitude") double latitude, @Query("longitude") double longitude);

    @FormUrlEncoded
    @POST
    Observable<Result<TomResponse>> reportCity(@Url  String endPoint, @Field("latitude") double latitude, @Field("longitude") double longitude, @Field("municipality") String municipality);
}
