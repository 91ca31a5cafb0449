/*
 * Declares Retrofit GET endpoints for electric-vehicle charging points, each taking its full URL
 * from the caller through @Url rather than a fixed path. Results come back as RxJava Observables
 * wrapping Retrofit's Result, so HTTP and network failures arrive as values instead of stream
 * errors.
 */
package com.qualadex.data.usecases.ev

import com.qualadex.data.usecases.ev.entities.ChargingStationDetailDTO
import com.qualadex.data.usecases.ev.entities.EVPointEntity
import retrofit2.adapter.rxjava.Result
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import rx.Observable

interface EVApi {
    /**
     * Retrofit leaves null query values out of the request, so status, access type and the power
     * bounds act as optional filters. Box, connector and country are always sent.
     */
    @GET
    fun getEVPoints(@Url path: String,
                    @Query("box") box: String,
                    @Query("status") status: String?,
                    @Query("connector") connector: String,
                    @Query("access_type") access: String?,
                    @Query("min_power") power_min: Double? = null,
                    @Query("max_power") power_max: Double? = null,
                    @Query("country") country: String): Observable<Result<List<EVPointEntity>>>

    /**
     * Takes the same filters as getEVPoints, plus zoom_level and platform. zoom_level defaults to
     * null and is then left off the query.
     */
    @GET
    fun getClusteredChargingPoints( @Url path: String,
                                    @Query("box") box: String,
                                    @Query("status") status: String?,
                                    @Query("connector") connector: String,
                                    @Query("access_type") access: String?,
                                    @Query("min_power") power_min: Double? = null,
                                    @Query("max_power") power_max: Double? = null,
                                    @Query("zoom_level") zoom_level: Int? = null,
                                    @Query("country") country: String,
                                    @Query("platform") platform: String): Observable<Result<List<EVPointEntity>>>


    /**
     * Only the URL is passed, so any station identifier must already be part of the path.
     */
    @GET
    fun getEVPointDetail(@Url path: String): Observable<Result<ChargingStationDetailDTO>>


}
