/*
 * Declares the charging-point queries, each returning an Observable. getClusters and getEVPoints
 * take a latitude/longitude box plus filter strings and an optional value range, and getClusters
 * also takes the map zoom. getEVPointDetail fetches one point by id.
 */
package ev

import ev.charging.ChargingPoint
import ev.charging.ChargingPointDetail
import rx.Observable

/**
 * Charging points and clusters in a box, and the details of one point.
 */
interface EVRepository {

    /**
     * Maximum bounds come before minimum ones. operatorIds, minValue and maxValue may be null, but
     * the option strings may not.
     */
    fun getClusters(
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
    ): Observable<List<ChargingPoint>>

    fun getEVPointDetail(id: String): Observable<ChargingPointDetail>

    /**
     * The parameter order differs from getClusters: here operatorIds follows the accessibility
     * options, so positional calls must be checked per method.
     */
    fun getEVPoints(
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
    ): Observable<List<ChargingPoint>>
}
