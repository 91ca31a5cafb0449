/*
 * Builds the observable that loads charging-point clusters or single points for the bounds and
 * filters set through the chainable setters. Each createObservable call snapshots the fields into
 * a Parameters object stored in responseCache under the current millisecond. It then either
 * fetches at once or waits for the next 2 ms boundary and fetches only if no newer call arrived.
 * fetchPoints asks for clusters when a zoom level is set and for points otherwise. Point results
 * are checked against currentParams, which tracks the two latest search keys, so results of older
 * searches are dropped.
 */
package app.ev.search

import ev.EVRepository
import executor.PostExecutionThread
import executor.ThreadExecutor
import app.melvemex.BasePresenter
import ev.charging.ChargingPoint
import map.model.ChargerProperty
import map.model.ConnectorType
import rx.Observable
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Loads charging points or clusters for the current bounds and filters; responses of outdated searches are dropped.
 */
class GetChargingPointsUseCase(
    private val repository: EVRepository,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : BasePresenter(threadExecutor, postExecutionThread) {

    /**
     * Snapshots are keyed by request time in ms. Two calls in the same millisecond share a key, so
     * the later one overwrites the earlier.
     */
    private val responseCache: MutableMap<Long?, Parameters?> = HashMap<Long?, Parameters?>()
    /**
     * Time of the newest scheduled request; a delayed fetch runs only if its time still equals
     * this.
     */
    private var latestRequestTime: Long = 0
    private val cacheDurationMs: Long = 2
    /**
     * End of the current 2 ms window, set by fetchPoints. Calls at or before it fetch immediately
     * instead of waiting.
     */
    private var expiresAt: Long = 0

    /**
     * Keys from buildParamsKey: first is the newest point search, second the one before it. Null
     * means no search is pending in that slot.
     */
    private var currentParams: Pair<String?, String?> =
        Pair<String?, String?>(null, null)

    private var minLatitude: Double? = null
    private var minLongitude: Double? = null
    private var maxLatitude: Double? = null
    private var maxLongitude: Double? = null
    private var zoomLevel: Int? = null

    private var powerTypeOptions: Array<out ChargerProperty> = arrayOf(
        ChargerProperty.PUBLIC,
        ChargerProperty.SEMI_PUBLIC
    )

    private var accessibilityOptions: Array<out ChargerProperty> =
        arrayOf(
            ChargerProperty.PUBLIC,
            ChargerProperty.SEMI_PUBLIC
        )

    private var availabilityOptions: Array<out ChargerProperty> =
        arrayOf()

    private var connectorOptions: Array<out ConnectorType> =
        arrayOf(
            ConnectorType.CCS,
            ConnectorType.CHAdeMO,
            ConnectorType.TYPE2
        )

    private var powerRange: Pair<Double, Double> =
        Pair(3.0, 351.0)

    /**
     * The spread copies each array, so the snapshot keeps its own array instances even when a
     * setter later replaces a field.
     */
    private fun createRequestParams(): Parameters {
        return Parameters(
            minLatitude,
            minLongitude,
            maxLatitude,
            maxLongitude,
            arrayOf(*powerTypeOptions),
            arrayOf(*accessibilityOptions),
            arrayOf(*availabilityOptions),
            arrayOf(*connectorOptions),
            powerRange,
            zoomLevel
        )
    }

    // Generate a string representation of the current search parameters
    private fun buildParamsKey(): String {
        // Built from the live fields, not from the snapshot. Arrays add their identity string
        // rather than their contents, so any setter call with a new array changes the key even if
        // the values are equal.
        return "" + this.maxLatitude + this.maxLongitude + this.minLatitude + this.minLongitude +
                this.powerTypeOptions + this.accessibilityOptions + this.availabilityOptions +
                this.connectorOptions + this.powerRange + this.zoomLevel
    }

    /**
     * Based on [Parameters] get clusters or points.
     * If response aren't comming back until the recall of a new search, the last search expect is canceled
     */
    private fun fetchPoints(time: Long): Observable<List<ChargingPoint>> {
        // A time already removed by removeCacheEntry or fetchAfterDelay yields nothing instead of
        // a request.
        val searchParameters = responseCache.get(time) ?: return Observable.empty<List<ChargingPoint>>()

        this.expiresAt = getNextAllowedTimeMs(time)

        val currentParamsReference = buildParamsKey()
        val currentParamsFirst = currentParams.first

        // A non-blank newest key moves into second place, so only the two latest point searches
        // are tracked and any older one is forgotten.
        this.currentParams = if (currentParamsFirst != null && !currentParamsFirst.isBlank()) {

            // This search overwrites the last current, so FIFO caching
            // We only want to know the last 2 current searches
            Pair(currentParamsReference, currentParams.first)
        } else {
            // No current exists, register this current
            Pair<String?, String?>(currentParamsReference, null)
        }

        val minMaxPower = FilterUtils.roundRange(searchParameters.minMaxPower)

        val zoom = searchParameters.zoom

        // Any zoom level from setZoomLevel requests clusters. Cluster results skip the
        // currentParams check, even though currentParams was updated above.
        return zoom?.let {
            // The bounds use !!, so setBounds must be called before the first subscription or a
            // NullPointerException is thrown.
            repository.getClusters(
                searchParameters.southWestLatitude!!,
                searchParameters.southWestLongitude!!,
                searchParameters.northEastLatitude!!,
                searchParameters.northEastLongitude!!,
                FilterUtils.joinPowerTypeNames(searchParameters.availabilityOptions),
                FilterUtils.joinConnectorCodes(searchParameters.connectorOptions),
                FilterUtils.joinPowerTypeCodes(searchParameters.accessibilityOptions),
                minMaxPower.first,
                minMaxPower.second,
                it
            )
                .doAfterTerminate { this.removeCacheEntry(time) }
        } ?: run {
            // Without a zoom level, single points are loaded. debounce drops any list that is
            // followed by another emission of this request within 3 seconds, and switchMap then
            // checks what remains against currentParams.
            repository.getEVPoints(
                searchParameters.southWestLatitude!!,
                searchParameters.southWestLongitude!!,
                searchParameters.northEastLatitude!!,
                searchParameters.northEastLongitude!!,
                FilterUtils.joinPowerTypeCodes(searchParameters.powerTypeOptions),
                FilterUtils.joinPowerTypeCodes(searchParameters.accessibilityOptions),
                FilterUtils.joinPowerTypeNames(searchParameters.availabilityOptions),
                FilterUtils.joinConnectorCodes(searchParameters.connectorOptions),
                minMaxPower.first,
                minMaxPower.second
            )
                .debounce(3, TimeUnit.SECONDS)
                .doAfterTerminate { this.removeCacheEntry(time) }
                .switchMap { points: List<ChargingPoint> ->
                    this.resolveCachedPoints(
                        currentParamsReference,
                        points
                    )
                }
        }
    }

    private fun removeCacheEntry(key: Long) {
        responseCache.remove(key)
    }

    /**
     * Emits only for a tracked search. The newest key clears both slots, the older key clears only
     * the second, and any other key gives an empty observable. Example: with (B, A), a result for
     * A emits and leaves (B, null); a later result for B emits and leaves (null, null).
     */
    private fun resolveCachedPoints(
        currentParamsReference: String,
        points: List<ChargingPoint>
    ): Observable<List<ChargingPoint>> {
        val currentParameters = this.currentParams

        val isCurrent = currentParamsReference == currentParameters.first
        if (isCurrent) {
            // Not pending any more
            this.currentParams =
                Pair<String?, String?>(
                    null,
                    null
                )

            return Observable.just<List<ChargingPoint>>(points)
        } else {
            // We have current parameters
            val isPending = currentParamsReference == currentParameters.second

            if (isPending) {
                // Not pending any more
                this.currentParams = Pair(currentParameters.first, null)
            } else {
                // No actual none valid request anymore
                return Observable.empty<List<ChargingPoint>>()
            }
        }

        return Observable.just<List<ChargingPoint>>(points)
    }

    /**
     * Waits until the next 2 ms boundary, 0 or 1 ms away. fetchAfterDelay then either fetches or,
     * if a newer request superseded this one, discards its snapshot.
     */
    private fun scheduleFetch(time: Long): Observable<List<ChargingPoint>> {
        latestRequestTime = time

        // Execute request after delay
        // When it executes, only execute if its the latest request
        return Observable.timer(getNextAllowedTimeMs(time) - time, TimeUnit.MILLISECONDS)
            .switchMap { tick: Long? ->
                this.fetchAfterDelay(
                    time,
                    tick
                )
            }
    }

    private fun fetchAfterDelay(time: Long, tick: Long?): Observable<List<ChargingPoint>> {
        if (time == latestRequestTime) {
            return this.fetchPoints(time)
        } else {
            responseCache.remove(time)
            return Observable.empty<List<ChargingPoint>>()
        }
    }

    /**
     * Integer round-up to a multiple of cacheDurationMs: 1001 gives 1002 and 1000 stays 1000.
     */
    private fun getNextAllowedTimeMs(current: Long): Long {
        // Rounds current time UP to the next cache window
        return ((current + cacheDurationMs - 1) / cacheDurationMs) * cacheDurationMs
    }

    override fun createObservable(): Observable<List<ChargingPoint>> {
        val requestParams = createRequestParams()
        val time = System.currentTimeMillis()

        responseCache.put(time, requestParams)

        // Past the current window the request is delayed and may be dropped by a newer call;
        // inside the window the fetch starts at once.
        if (time > expiresAt) {
            return this.scheduleFetch(time)
        } else {
            return this.fetchPoints(time)
        }
    }

    fun getClusterLevel(): Int {
        return zoomLevel ?: 0
    }

    fun setAccessibilityOptions(
        vararg accessibilityOptions: ChargerProperty
    ): GetChargingPointsUseCase {
        this.accessibilityOptions = accessibilityOptions
        return this
    }

    fun setAvailabilityOptions(vararg availabilityOptions: ChargerProperty): GetChargingPointsUseCase {
        this.availabilityOptions = availabilityOptions
        return this
    }

    fun setConnectorOptions(vararg connectorOptions: ConnectorType): GetChargingPointsUseCase {
        // An empty call keeps the previous connectors, unlike the other option setters, which
        // accept an empty array.
        if (connectorOptions.isNotEmpty()) {
            this.connectorOptions = connectorOptions
        }
        return this
    }

    fun setBounds(
        minLatitude: Double,
        minLongitude: Double,
        maxLatitude: Double,
        maxLongitude: Double
    ): GetChargingPointsUseCase {
        this.minLatitude = minLatitude
        this.minLongitude = minLongitude
        this.maxLatitude = maxLatitude
        this.maxLongitude = maxLongitude
        return this
    }

    fun setPowerRange(minMaxPower: Pair<Double, Double>): GetChargingPointsUseCase {
        this.powerRange = minMaxPower
        return this
    }

    fun setPowerTypeOptions(vararg powerTypeOptions: ChargerProperty): GetChargingPointsUseCase {
        this.powerTypeOptions = powerTypeOptions
        return this
    }

    /**
     * Maps map zoom to a cluster level: 9.5 gives 4 and 12.0 gives 5. Anything above 12 gives
     * null, which makes fetchPoints load single points.
     */
    fun setZoomLevel(zoomLevel: Float): GetChargingPointsUseCase {
        this.zoomLevel = if (zoomLevel <= 4.0f) {
            2
        } else if (zoomLevel <= 7.0f) {
            3
        } else if (zoomLevel <= 10.0f) {
            4
        } else if (zoomLevel <= 12.0f) {
            5
        } else {
            null
        }

        return this
    }
}
