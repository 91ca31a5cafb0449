/*
 * Retrofit interface for the parking endpoints: starting a park session, polling park status and
 * stopping a session. Every method takes its endpoint as a @Url argument, so the annotations carry
 * no path and the caller chooses the URL, for example one per park type. Start and stop send the
 * vehicle id together with device, app and location details as form fields. Status is a GET that
 * passes the vehicle id as a query parameter.
 */
package com.qualadex.data.usecases.park;

import com.qualadex.data.usecases.park.entities.ParkResponseEntity;
import com.qualadex.data.usecases.park.entities.StopParkResponseEntity;
import com.qualadex.data.usecases.park.entities.status.ParkStatusEntity;

import retrofit2.Call;
import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ParkApi {

    /**
     * Form-encoded POST. Retrofit writes each double and boolean in its string form, so a latitude
     * of 52.1 goes out as latitude=52.1 and a rooted flag as jailbroken=true. Wrapping the body in
     * Result makes HTTP and network failures arrive as emitted values to inspect, rather than as
     * onError.
     */
    @FormUrlEncoded()
    @POST()
    Observable<Result<ParkResponseEntity>> park(@Url String parkType,
                                                @Field("vehicle_id") String vehicleId,
                                                @Field("sellingpoint_id") String sellingPointId,
                                                @Field("suggested_sellingpoint_id") String suggestedSellingPointId,
                                                @Field("latitude") double selectedSellingPointLatitude,
                                                @Field("longitude") double selectedSellingPointLongitude,
                                                @Field("usage_id") String usage,
                                                @Field("app_version") String appVersionCode,
                                                @Field("app_platform") String platformName,
                                                @Field("device_name") String manufacturerModelName,
                                                @Field("os_version") String osVersion,
                                                @Field("device_token") String deviceToken,
                                                @Field("user_latitude") double userLatitude,
                                                @Field("user_longitude") double userLongitude,
                                                @Field("gps_accuracy") double gpsAccuracy,
                                                @Field("gps_access") boolean locationEnabled,
                                                @Field("jailbroken") boolean phoneIsRooted,
                                                @Field("free_memory") double freeMemory,
                                                @Field("total_memory") double totalMemory,
                                                @Field("connection_type") String connectionType);

    /**
     * Reactive status poll that returns the same ParkStatusEntity as the Call variant, but wrapped
     * in Result.
     */
    @GET()
    Observable<Result<ParkStatusEntity>> updateParkStatus(@Url String parkStatusUrl, @Query("vehicle_id") String vehicleId);

    /**
     * Plain Call version of the same request, for callers that execute or enqueue it directly.
     * Here HTTP errors appear on the Response, and network failures are thrown or passed to
     * onFailure.
     */
    @GET()
    Call<ParkStatusEntity> updateParkStatusCall(@Url String parkStatusUrl, @Query("vehicle_id") String vehicleId);

    /**
     * Carries the same device and location fields as park but no selling point or usage fields, so
     * stopping needs only the vehicle id plus device details.
     */
    @FormUrlEncoded()
    @POST()
    Observable<Result<StopParkResponseEntity>> stopPark(@Url String parkType,
                                                        @Field("vehicle_id") String vehicleId,
                                                        @Field("app_version") String appVersionCode,
                                                        @Field("app_platform") String platformName,
                                                        @Field("device_name") String manufacturerModelName,
                                                        @Field("os_version") String osVersion,
                                                        @Field("device_token") String deviceToken,
                                                        @Field("user_latitude") double userLatitude,
                                                        @Field("user_longitude") double userLongitude,
                                                        @Field("gps_accuracy") double gpsAccuracy,
                                                        @Field("gps_access") boolean locationEnabled,
                                                        @Field("jailbroken") boolean phoneIsRooted,
                                                        @Field("free_memory") double freeMemory,
                                                        @Field("total_memory") double totalMemory,
                                                        @Field("connection_type") String connectionType);
}
