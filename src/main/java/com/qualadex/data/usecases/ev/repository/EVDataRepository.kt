/*
 * Wraps the HTTP service created from the injected generator so the map can load charging points,
 * clusters of them and the detail of a single point. Every request first reads the API settings
 * from a new datastore, then builds the full URL from the base URL in those settings, so each call
 * goes through two steps in order. The response goes through a shared HTTP error transformer and
 * is then mapped to domain objects. The companion helpers build the list and cluster requests and
 * hold the fixed query values.
 */
package com.qualadex.data.usecases.ev.repository

import ev.charging.ChargingPoint
import ev.charging.ChargingPointDetail
import com.qualadex.data.exception.ObservableTransformations
import com.qualadex.data.net.ServiceGenerator
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory
import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity
import com.qualadex.data.usecases.ev.EVApi
import com.qualadex.data.usecases.ev.mapper.toDomain
import ev.EVRepository
import rx.Observable
import rx.schedulers.Schedulers

class EVDataRepository(
    private val apiSettingsDataStoreFactory: ApiSettingsDatastoreFactory,
    serviceGenerator: ServiceGenerator
):EVRepository{

    /**
     * Built once per repository and shared by all three requests.
     */
    private val api = serviceGenerator.createService(EVApi::class.java)

    override fun getClusters(
            maxLatitude: Double,
            minLatitude: Double,
            maxLongitude: Double,
            minLongitude: Double,
            operatorIds: String?,
            connectorOptionsRaw: String,
            accessibilityOptionsRaw: String,
            minValue: Double?,
            maxValue: Double?,
            zoom: Int
    ): Observable<List<ChargingPoint>> {
        // The settings must arrive before the URL can be built, so the request is chained with
        // flatMap after them.
        return apiSettingsDataStoreFactory.create().apiSettings().flatMap {
            // The caller passes the maximum before the minimum, but the helper takes the minimum
            // first, so the arguments are reordered here.
            createClustersRequest(this, minLatitude, maxLatitude, minLongitude, maxLongitude, operatorIds, connectorOptionsRaw, minValue, maxValue, zoom, it)
        }.compose(ObservableTransformations.resultToResponseWithHttpErrorHandling()).map{
            it.toDomain()
        }

    }

    /**
     * Resolves the base URL the same way as the list requests and adds the point id to the path,
     * so with id 42 the path ends in charging-points/42.
     */
    override fun getEVPointDetail(id: String): Observable<ChargingPointDetail> {
        return apiSettingsDataStoreFactory.create().apiSettings()
                .flatMap { api.getEVPointDetail( it.baseUrl + "api/v3/charging-points/" + id) }
                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling())
                .subscribeOn(Schedulers.computation())
                .flatMap {
                    // flatMap rather than map because the mapped detail is turned into an
                    // Observable of its own.
                    it.toDomain().toObservable()
                }
    }


    override fun getEVPoints(
            maxLatitude: Double,
            minLatitude: Double,
            maxLongitude: Double,
            minLongitude: Double,
            powerTypeOptions: String,
            accessibilityOptionsRaw: String,
            operatorIds: String?,
            connectorOptionsRaw: String,
            minValue: Double?,
            maxValue: Double?
    ): Observable<List<ChargingPoint>> {
            // Same chain as getClusters: settings, then request, then error handling, then mapping
            // to domain objects.
            return apiSettingsDataStoreFactory.create().apiSettings().flatMap {
                createEVPointsRequest(this, minLatitude, maxLatitude, minLongitude, maxLongitude, operatorIds,connectorOptionsRaw,accessibilityOptionsRaw, minValue, maxValue, it)
            }.compose(ObservableTransformations.resultToResponseWithHttpErrorHandling()).map{
                it.toDomain()
            }

    }


    /**
     * The helpers live in the companion, so they cannot reach the instance's service and take the
     * repository as an argument.
     */
    companion object {
        @JvmStatic
        private fun createEVPointsRequest(
                repository: EVDataRepository, minLatitude: Double, maxLatitude: Double, minLongitude: Double, maxLongitude: Double,
                operatorIds: String?, connectorOptionsRaw: String, accessibilityOptionsRaw: String, minValue: Double?, maxValue: Double?,
                it: ApiSettingsEntity
        ) =
                repository.api.getEVPoints(
                        it.baseUrl + "api/v3/charging-points",
                        "${minLatitude},${maxLatitude},${minLongitude},${maxLongitude}",
                        operatorIds,
                        connectorOptionsRaw,
                        accessibilityOptionsRaw,
                        minValue,
                        maxValue,
                        "EUR")

        /**
         * Builds the cluster request from the same box string and filters, and adds the zoom level
         * and a fixed platform value.
         */
        @JvmStatic
        private fun createClustersRequest(repository: EVDataRepository, minLatitude: Double, maxLatitude: Double, minLongitude: Double, maxLongitude: Double,
         operatorIds: String?, connectorOptionsRaw: String, minValue: Double?, maxValue: Double?, zoom: Int, it: ApiSettingsEntity) =
                repository.api.getClusteredChargingPoints(
                        it.baseUrl + "api/v3/charging-clusters",
                        "${minLatitude},${maxLatitude},${minLongitude},${maxLongitude}",
                        operatorIds,
                        connectorOptionsRaw,
                        null,
                        minValue,
                        maxValue,
                        zoom,
                        "EUR",
                        "android")
    }



}
