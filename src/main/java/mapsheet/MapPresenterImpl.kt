/*
 * Mediates between a MapView and many use cases: camera moves go through a location check whose
 * callbacks load selling-point zones and parking garages, while animateToBounds loads charging
 * points for the visible bounds. The presenter keeps state shared by these flows: the loaded
 * MapFilter, the last bounds and zoom, the last garage location, the selected garage and the
 * default selling point. refreshState reloads the filter and then replays the bounds and garage
 * loads. attachView has to come first, because it stores the view and creates the
 * ParkStatusReceiver that the start, stop and update parking services report to through
 * onReceiveResult. Many outcomes end in loadCards, which rebuilds the detail fragment and then
 * loads the active vehicle.
 */
package mapsheet

import app.account.ActiveVehicleGuardAction
import app.account.LoadCardsUseCase
import app.account.SetActiveVehicleAction
import app.account.UnregisterAllUsersAction
import android.location.Location
import android.os.Bundle
import android.os.Handler
import api.model.Vehicle
import api.model.VehicleLookupResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.qualadex.data.location.LocationException
import com.qualadex.data.monitoring.MonitoringDataRepository
import com.qualadex.data.usecases.places.mapper.toDomain
import app.log.AppPreferences
import app.log.ErrorLogger
import app.log.GeofenceManager
import app.ev.search.GetChargingPointsUseCase
import ev.charging.ChargingPoint
import map.model.FilterCriterion
import map.model.LocationType
import map.model.MapFilter
import garages.ParkingGarage
import garages.ParkingGaragesUseCase
import app.filter2.MapFilterUseCase
import app.map.filter.FilterMapper
import app.map.filter.StationFilter
import app.location.LocationCheckUseCase
import app.location.NearbyParkingUseCase
import nl.qualadex.parkeren.services.ParkStatusReceiver
import nl.qualadex.parkeren.services.StartParkingService
import nl.qualadex.parkeren.services.StopParkingService
import nl.qualadex.parkeren.services.UpdateParkingStatusService
import nl.qualadex.parkeren.ui.map.sessionDetails.SessionDetailsArgs
import app.location2.CoordinatesObserver
import observers.SellingPointsObserver
import places.PlaceDetails
import places.PlaceSuggestion
import places.PlaceDetailsUseCase
import places.PlacesUseCase
import rx.Subscriber
import rx.Subscription
import app.melvemex.ErrorSubscriber
import repository.ApiSettingsRepository
import app.rx.ConfirmSubscriber
import app.rx.ListSubscriber
import zones.ParkingZone

/**
 * Also a ParkStatusReceiver listener, so service results arrive in onReceiveResult. Every view
 * call goes through view?., so those calls do nothing before attachView and after onClear.
 */
class MapPresenterImpl : MapPresenter, ParkStatusReceiver.Listener {
    /**
     * Set by setDistance just before a stop request. The next loadCards call only clears it and
     * returns, so exactly one card reload is skipped.
     */
    private var skipNextCardsLoad = false
    /**
     * Current location subscription from refreshLocation, kept so that a new request or onClear
     * can cancel it.
     */
    private var subscription: Subscription? = null
    /**
     * Created in attachView and handed to every parking service call, so their results come back
     * to onReceiveResult. It is null until then.
     */
    private var parkStatusReceiver: ParkStatusReceiver? = null
    /**
     * Last zone found whose selling point is marked default. A later list without a default leaves
     * it unchanged. showZoneAt sends its selling point id, or an empty string when none was found.
     */
    private var selectedSellingPoint: ParkingZone? = null
    /**
     * Set by selectParkingGarage. On each garage load, garages with the same id get isSelected
     * true and all others get false.
     */
    private var selectedGarage: ParkingGarage? = null
    /**
     * With mapBounds, records the last arguments of animateToBounds, so refreshState can repeat
     * that call after the filter reloads.
     */
    private var zoomLevel: Float? = null
    private var mapBounds: LatLngBounds? = null
    /**
     * Last point a garage fetch was started for. It is only set after the filter and zero checks
     * pass, and refreshState reuses it.
     */
    private var lastLocation: LatLng? = null
    /**
     * Loaded asynchronously by loadMapFilter. While it is null, the type checks compare null to
     * false and fail, so no garage or charging-point fetch is skipped.
     */
    private var mapFilter: MapFilter? = null
    private var view: MapView? = null
    private val fetchCards: LoadCardsUseCase
    private val logAllOut: UnregisterAllUsersAction
    private val apiSettingsRepository: ApiSettingsRepository
    private val fetchSellingPoints: NearbyParkingUseCase
    private val fetchParkingGarages: ParkingGaragesUseCase
    private val fetchActiveVehicle: ActiveVehicleGuardAction
    private val locationRepository: GeofenceManager
    /**
     * Optional. When it is null, LocationSubscriber skips the location update but still moves the
     * camera.
     */
    private val monitoringDataRepository: MonitoringDataRepository?
    private val coordinatesDistance: LocationCheckUseCase
    private val setActiveVehicle: SetActiveVehicleAction
    private val fetchEvPoints: GetChargingPointsUseCase
    private val getMapFilterUseCase: MapFilterUseCase
    private val getPlaces: PlacesUseCase
    private val getPlaceDetailsUseCase: PlaceDetailsUseCase

    /**
     * Only stores the dependencies. No request starts until attachView, onStart or a view event.
     */
    constructor(
        mFetchCards: LoadCardsUseCase, mLogAllOut: UnregisterAllUsersAction, mApiSettingsRepository: ApiSettingsRepository,
        mFetchSellingPoints: NearbyParkingUseCase, mFetchParkingGarages: ParkingGaragesUseCase, mFetchActiveVehicle: ActiveVehicleGuardAction,
        mLocationRepository: GeofenceManager, mCoordinatesDistance: LocationCheckUseCase, monitoringDataRepository: MonitoringDataRepository?,
        mSetActiveVehicle: SetActiveVehicleAction, mFetchEVPoints: GetChargingPointsUseCase,
        mGetMapFilter: MapFilterUseCase, getPlaces: PlacesUseCase, getPlaceDetails: PlaceDetailsUseCase
    ) {
        fetchCards = mFetchCards
        logAllOut = mLogAllOut
        apiSettingsRepository = mApiSettingsRepository
        fetchSellingPoints = mFetchSellingPoints
        fetchParkingGarages = mFetchParkingGarages
        fetchActiveVehicle = mFetchActiveVehicle
        locationRepository = mLocationRepository
        coordinatesDistance = mCoordinatesDistance
        this.monitoringDataRepository = monitoringDataRepository
        setActiveVehicle = mSetActiveVehicle
        fetchEvPoints = mFetchEVPoints
        getMapFilterUseCase = mGetMapFilter
        this.getPlaces = getPlaces
        getPlaceDetailsUseCase = getPlaceDetails
    }

    /**
     * Fetches garages around a point and shows them, marking the selected one. If the loaded
     * filter lacks the garage type, an empty list is shown instead and no fetch is made.
     */
    private fun loadParkingGarages(lat: Double, lng: Double) {
        if (
            mapFilter?.showLocationTypes?.contains(LocationType.GARAGE) == false) {
            view?.showGarages(emptyList())
            return
        }
        // A zero latitude or longitude counts as no location: nothing is fetched and lastLocation
        // keeps its old value.
        if (lat == 0.0 || lng == 0.0) return
        lastLocation = LatLng(lat, lng)
        fetchParkingGarages.fetch(lat, lng).subscribe(object : ErrorSubscriber<List<ParkingGarage>>() {
            override fun onNext(parkingGarages: List<ParkingGarage>) {
                super.onNext(parkingGarages)
                val garagesList = ArrayList<ParkingGarage>()
                garagesList.addAll(parkingGarages)

                // A local copy lets the smart cast hold inside the lambda. map sets isSelected on
                // the fetched objects themselves; for example, a selected id of 7 with garages 5
                // and 7 gives false and true.
                val selected = selectedGarage
                if (selected != null) {
                    // The copy is refilled with the same garages in the same order, now carrying
                    // their isSelected flags.
                    garagesList.clear()
                    val selectedGarages = parkingGarages.map { selectedGarage ->
                        selectedGarage.isSelected = selectedGarage.id == selected.id
                        selectedGarage
                    }
                    garagesList.addAll(selectedGarages)
                }

                // StationFilter applies the filter's location types to the list before it is
                // shown.
                view?.showGarages(StationFilter.filterParkingGarages(garagesList, mapFilter?.showLocationTypes))
            }
        })
    }

    /**
     * Loads selling-point zones around a point through SellingPointsObserver callbacks. The
     * loading message key is shown first only when calledWithCoordinates is false. Errors and the
     * no-fares case go to showSessionStarted, and a load failure goes to a toast.
     */
    private fun loadSellingPoints(lat: Double, lng: Double, calledWithCoordinates: Boolean) {
        if (lat == 0.0 || lng == 0.0) return
        if (!calledWithCoordinates) view?.showSessionStarted("MKB_MapSellingPointsLoadingMessage")
        fetchSellingPoints.setLocation(lat, lng).subscribe(object : SellingPointsObserver() {
            override fun showError(error: String) {
                view?.showSessionStarted(error)
            }

            override fun onNoFares(flag: Boolean, lat: Double, lng: Double, msg: String) {
                view?.showSessionStarted("MKB_MapNoFares")
            }

            override fun onSellingPointsError(error: String) {
                // Both error paths reactivate the location check, as onMapLoaded does, before
                // reporting.
                coordinatesDistance.activate()
                view?.showSessionStarted(error)
            }

            override fun onSellingPointsLoaded(sellingPoints: List<ParkingZone>?) {
                view?.onSessionExpired()
                view?.showZones(sellingPoints)

                // Keeps the first zone whose selling point has isDefault true. A null or empty
                // list, or one without a default, leaves the earlier choice.
                if (!sellingPoints.isNullOrEmpty()) {
                    for (sellingPoint in sellingPoints) {
                        if (sellingPoint.sellingPoint?.isDefault == true) {
                            selectedSellingPoint = sellingPoint
                            break
                        }
                    }
                }
            }

            override fun onLoadFailed(error: String) {
                coordinatesDistance.activate()
                view?.showToast(error)
            }
        })
    }

    /**
     * Stores the loaded filter and only then runs andThen, so callers that need the filter chain
     * their work here. andThen runs only from onNext, never on error.
     */
    private fun loadMapFilter(andThen: (() -> Unit)? = null) {
        getMapFilterUseCase.subscribe(object : ErrorSubscriber<MapFilter>() {
            override fun onNext(mapFilter: MapFilter) {
                super.onNext(mapFilter)
                this@MapPresenterImpl.mapFilter = mapFilter
                andThen?.invoke()
            }
        })
    }

    /**
     * Builds a new DetailFragment from the card list and then loads the active vehicle. An empty
     * list navigates back and clears the session, and errors are logged before the base handling.
     */
    private fun loadCards() {
        if (skipNextCardsLoad) {
            skipNextCardsLoad = false
            return
        }
        fetchCards.subscribe(object : ListSubscriber() {
            override fun onListLoaded(cards: List<VehicleLookupResult>) {
                val fragment = DetailFragment()

                // The fragment takes its counts as strings. Example: two cards with 3 and 2
                // vehicles, one of them parked, give card count "2", vehicle count "5" and
                // parked count "1". Only vehicles with isValid are added to the fragment.
                fragment.setCardCount(cards.size.toString())

                var vehicleCount = 0
                var parkedCount = 0
                val vehicles = arrayListOf<Vehicle>()

                for (card in cards) {
                    val subvehicle = card.vehicles
                    vehicles.addAll(subvehicle)

                    vehicleCount += subvehicle.size

                    for (item in subvehicle) {
                        if (item.technicalData.isParked) ++parkedCount

                        if (item.isValid) fragment.addVehicle(item)
                    }
                }

                fragment.setVehicleCount(vehicleCount.toString())

                fragment.setParkedCount(parkedCount.toString())

                view?.showDetailFragment(fragment)

                // The active vehicle is only loaded after a card list arrives, so a failed or
                // empty card load never reaches loadActiveVehicle from here.
                loadActiveVehicle()
            }

            override fun onEmpty() {
                view?.onNavigateBack()
                view?.showSession(null)
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
                super.onError(e)
            }
        })
    }

    /**
     * Searches places for the query, biased by the user's location and the bounds when they are
     * given. A null result shows an empty list, and an error calls showSessionEnded.
     */
    override fun showLocationBounds(query: String, userLocation: Location?, bounds: LatLngBounds?) {
        getPlaces.search(query, userLocation?.toDomain(), bounds?.toDomain())
            .subscribe(object : ErrorSubscriber<List<PlaceSuggestion>>() {
                override fun onNext(placeList: List<PlaceSuggestion>?) {
                    super.onNext(placeList)
                    view?.showVehicleOptions(placeList ?: emptyList())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showSessionEnded()
                }
            })
    }

    /**
     * Sets the active card and plate, then reloads the cards once the vehicle comes back.
     */
    override fun showSessionInfo(cardNumber: String, plate: String) {
        setActiveVehicle.setUserAndPlate(cardNumber, plate).subscribe(object : ErrorSubscriber<Vehicle>() {
            override fun onNext(vehicle: Vehicle) {
                super.onNext(vehicle)
                loadCards()
            }
        })
    }

    /**
     * Zero coordinates are ignored. Above zoom 14, the location check is configured with the
     * animate flag and the position, and its observer decides which loads run.
     */
    override fun onCameraMoved(lat: Double, lng: Double, zoom: Double, animate: Boolean) {
        if (lat == 0.0 || lng == 0.0) return
        // Zoom 14 or below is rejected before any fetch. The view drops its garage markers (group 1) and gets the
        // zoom error message.
        if (zoom <= 14) {
            view?.removeMarkers(1)
            view?.showSessionStarted("MKB_MapZoomError")
            return
        }

        coordinatesDistance.setEnabled(animate)
            .setLocation(lat, lng, zoom)
            .subscribe(object : CoordinatesObserver() {
                // Loads zones with the loading message, then loads garages.
                override fun onLocation(lat: Double, lng: Double) {
                    loadSellingPoints(lat, lng, false)
                    loadParkingGarages(lat, lng)
                }

                // Acts only when the flag is true: it refreshes the visible region and loads
                // without the loading message. When the flag is false, nothing is loaded.
                override fun onLocationWithFlag(calledWithCoordinates: Boolean, lat: Double, lng: Double) {
                    if (calledWithCoordinates) {
                        view?.refreshVisibleRegion()
                        loadParkingGarages(lat, lng)
                        loadSellingPoints(lat, lng, true)
                    }
                }
            })
    }

    /**
     * Hides loading and asks StopParkingService to stop with this duration and plate, reporting to
     * parkStatusReceiver. setDistance passes its zoneId here as the duration.
     */
    override fun setSearchRadius(duration: Double, carPlate: String?) {
        view?.hideLoading()
        StopParkingService.stop(view?.getViewContext(), parkStatusReceiver, duration, carPlate)
    }

    /**
     * A null zone, or one without details, goes to onSessionExpired. Otherwise the detail is shown
     * with only its warning notifications.
     */
    override fun onZoneSelected(zone: ParkingZone?) {
        if (zone?.details == null) {
            view?.onSessionExpired()
        } else {
            view?.showZoneDetail(zone)

            view?.showNotifications(
                zone.details.notifications.filter { it.isWarning }
            )
        }
    }

    override fun onMapLoaded() {
        coordinatesDistance.activate()
    }

    override fun infoUrl(): String {
        return apiSettingsRepository.infolink
    }

    /**
     * Returns a stored preference flag. reloadSessions resets the same flag to false.
     */
    override fun isParkingActive(): Boolean {
        return AppPreferences.isChargingPointNotificationShown()
    }

    /**
     * Handles codes sent back through parkStatusReceiver; other codes are ignored. The repeated
     * bundle check passes when the bundle is null or has at least one entry, so an empty bundle
     * skips the message and, for codes 1 and 2, the card reload.
     */
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        when (resultCode) {
            1 -> {
                coordinatesDistance.activate()

                // A null bundle still passes, which shows the alert with a null message and
                // reloads the cards.
                if (resultData == null || !resultData.isEmpty) {
                    view?.showAlert("", resultData?.getString("extra_error_message"))

                    loadCards()
                }
                // Runs for code 1 whether or not the bundle check passed.
                view?.showCurrentPark(null, true)
            }

            2 -> if (resultData == null || !resultData.isEmpty) {
                // Bundle.getParcelable returns null for a missing key, and the null details are
                // still passed to the view.
                val details: SessionDetailsArgs? =
                    resultData?.getParcelable("extra_session_details")

                view?.openSessionDetails(details)
                view?.showSession(null)

                loadCards()
            }

            3 -> view?.hideLoading()

            // Reloads the cards before calling showLoading, then shows the title and message only
            // when the bundle check passes.
            4 -> {
                loadCards()

                view?.showLoading()

                if (resultData == null || !resultData.isEmpty) {
                    view?.showMessage(
                        resultData?.getString("extra_error_title"),
                        resultData?.getString("extra_error_message")
                    )
                }
            }

            5 -> {
                view?.showLoading()
                loadCards()
            }

            // Same steps as code 4, except the title and message go to showTariffInfo.
            6 -> {
                loadCards()

                view?.showLoading()
                if (resultData == null || !resultData.isEmpty) {
                    view?.showTariffInfo(
                        resultData?.getString("extra_error_title"),
                        resultData?.getString("extra_error_message")
                    )
                }
            }

            7 -> {
                loadCards()
                view?.showLoading()
                view?.showLocationDialog()
            }
        }
    }

    /**
     * Cancels a running location request before starting a new one, so only the latest reaches the
     * view. screen becomes showInfo and date becomes useCamera in LocationSubscriber.
     */
    override fun refreshLocation(screen: Boolean, date: Boolean) {
        subscription?.let {
            if (!it.isUnsubscribed) it.unsubscribe()
        }
        subscription = locationRepository.getLocation().subscribe(LocationSubscriber(screen, this, date))
    }

    /**
     * Shows the empty state, reloads the filter, and then repeats the last charging-point load and
     * the last garage load. Each is repeated only if it has run before.
     */
    override fun refreshState() {
        view?.showEmptyState()

        loadMapFilter(andThen = {
            if (mapBounds != null && zoomLevel != null) {
                animateToBounds(mapBounds!!, zoomLevel!!)
            }
            if (lastLocation != null) {
                loadParkingGarages(lastLocation!!.latitude, lastLocation!!.longitude)
            }
        })
    }

    /**
     * Starts UpdateParkingStatusService with the receiver, then reloads the filter.
     */
    override fun clearSelection() {
        UpdateParkingStatusService.start(view?.getViewContext(), parkStatusReceiver)

        loadMapFilter()
    }

    override fun getWmsUrl() {
        view?.showPlaceName(apiSettingsRepository.wmsUrl)
    }

    /**
     * Only records the garage. The isSelected flag appears on the next garage load.
     */
    override fun selectParkingGarage(parkingGarage: ParkingGarage) {
        selectedGarage = parkingGarage
    }

    /**
     * Must run before any parking service starts, since it creates the receiver they report to.
     * Handler() binds to the calling thread's looper, so this needs a thread with a looper.
     */
    override fun attachView(view: MapView) {
        this.view = view

        // Register as listener, so the receiver forwards status changes
        parkStatusReceiver = ParkStatusReceiver(Handler())
        parkStatusReceiver?.setListener(this)

        // Starts loading the filter so that later loads can apply it.
        loadMapFilter()
    }

    /**
     * Loads charging points for the bounds and zoom using the filter's options. The bounds and
     * zoom are stored first, even when the filter excludes charging stations and an empty list is
     * shown, so refreshState can replay them.
     */
    override fun animateToBounds(bounds: LatLngBounds, zoomLevel: Float) {
        this.zoomLevel = zoomLevel
        mapBounds = bounds
        if (mapFilter?.showLocationTypes?.contains(LocationType.CHARGING_STATION) == false) {
            view?.showTariffs(emptyList())
            return
        }

        // Without a filter, every option setter gets no values and the power range gets the
        // default pair 3.0 to 351.0.
        val chargerTypes = mapFilter?.fastOrRegularProperties ?: emptyArray()
        val accessTypes = mapFilter?.publicProperties ?: emptyArray()
        val availabilityTypes = mapFilter?.availableProperties ?: emptyArray()
        val connectorOptions = mapFilter?.connectors ?: emptyArray()
        val kwhPowerOptions = mapFilter?.powerRange ?: (3.0 to 351.0)

        // The bounds are passed as northeast latitude and longitude, then southwest latitude and
        // longitude.
        fetchEvPoints.setZoomLevel(zoomLevel)
            .setBounds(
                bounds.northeast.latitude,
                bounds.northeast.longitude,
                bounds.southwest.latitude,
                bounds.southwest.longitude
            )
            .setPowerTypeOptions(*chargerTypes)
            .setAccessibilityOptions(*accessTypes)
            .setAvailabilityOptions(*availabilityTypes)
            .setConnectorOptions(*connectorOptions)
            .setPowerRange(kwhPowerOptions)
            .subscribe(object : ErrorSubscriber<List<ChargingPoint>>() {
                override fun onNext(tariffs: List<ChargingPoint>?) {
                    super.onNext(tariffs)
                    // Clustered results are shown as they are, single stations are filtered
                    view?.showTariffs(
                        if (tariffs?.firstOrNull()?.clusterCount != null) {
                            tariffs
                        } else {
                            StationFilter.filterStations(tariffs, mapFilter?.showLocationTypes)
                        }
                    )
                }

                override fun onError(e: Throwable) {
                    ErrorLogger.log(e)
                    super.onError(e)

                    // A failed charging-point load also reloads the cards.
                    loadCards()
                }
            })
    }

    /**
     * Starts both loads on each start. Neither waits for the other.
     */
    override fun onStart() {
        loadCards()
        loadMapFilter()
    }

    /**
     * Called after each successful card list. It maps the vehicle to filter params, shows loading
     * when they are not active, and passes them to showCurrentPark and showSession.
     */
    fun loadActiveVehicle() {
        fetchActiveVehicle.subscribe(object : ErrorSubscriber<Vehicle>() {
            override fun onSessionExpired() {
                super.onSessionExpired()

                // Guard against the view being detached
                if (view != null) {
                    view?.onNavigateBack()
                    view?.showSession(null)
                }
            }

            override fun onNext(vehicle: Vehicle) {
                super.onNext(vehicle)

                val result = FilterMapper.toMapFilterParams(vehicle)

                if (!result.isActive()) {
                    view?.showLoading()
                }

                view?.showCurrentPark(result)
                view?.showSession(result)
            }

            // Errors are logged, and loading is shown before the base handling.
            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
                view?.showLoading()
                super.onError(e)
            }
        })
    }

    /**
     * Sets the plate as active, then issues a stop request with zoneId as the duration. A failure
     * through showError or onError reloads the cards instead.
     */
    override fun setDistance(carPlate: String, zoneId: Double) {
        setActiveVehicle.setPlate(carPlate).subscribe(object : ErrorSubscriber<Vehicle>() {
            override fun showError(message: String) {
                super.showError(message)
                loadCards()
            }

            override fun onNext(vehicle: Vehicle) {
                super.onNext(vehicle)
                // The plate comes from the returned vehicle, not from the argument it shadows. A
                // null technicalData gives a null plate.
                val carPlate = vehicle.technicalData?.plate
                // Set before the stop request, so the next loadCards call is skipped.
                skipNextCardsLoad = true
                setSearchRadius(zoneId, carPlate)

                view?.showLoading()
            }

            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
                super.onError(e)
                loadCards()
            }
        })
    }

    /**
     * Resets the flag that isParkingActive reads.
     */
    override fun reloadSessions() {
        AppPreferences.setChargingPointNotificationShown(false)
    }

    /**
     * Does nothing while the view is detached, since view?.run skips the block. Otherwise it
     * starts StartParkingService with the point, both selling point ids, the zone code, the
     * receiver and the hours.
     */
    override fun showZoneAt(sellingPointInfo: ParkingZone, latitude: Double, longitude: Double, selectedHours: Double) {
        view?.run {
            hideLoading()
            // The stored default selling point's id, or an empty string when no default was found.
            val sellingPoint = selectedSellingPoint?.sellingPoint?.id ?: ""
            StartParkingService.start(
                getViewContext(),
                latitude,
                longitude,
                sellingPointInfo.sellingPoint.id,
                sellingPoint,
                sellingPointInfo.zoneCode,
                parkStatusReceiver,
                selectedHours
            )
        }
    }

    /**
     * Unsubscribes each use case and the location subscription, then drops the view, so later
     * callbacks skip their view calls.
     */
    override fun onClear() {
        fetchParkingGarages.unsubscribe()
        coordinatesDistance.unsubscribe()
        fetchActiveVehicle.unsubscribe()
        fetchCards.unsubscribe()
        logAllOut.unsubscribe()
        setActiveVehicle.unsubscribe()
        subscription?.unsubscribe()
        fetchEvPoints.unsubscribe()
        getMapFilterUseCase.unsubscribe()
        fetchSellingPoints.unsubscribe()
        getPlaces.unsubscribe()
        getPlaceDetailsUseCase.unsubscribe()

        view = null
    }

    /**
     * Returns the cluster level reported by the charging-point use case.
     */
    override fun getZoomLevel(): Int {
        return fetchEvPoints.getClusterLevel()
    }

    /**
     * For the hosts "settings" and "transactions", the message is shown only once the card list
     * loads; onEmpty shows nothing. Any other host shows it at once.
     */
    override fun showFeedback(host: String, originalUri: String) {
        val result = host
        if (result == "settings" || result == "transactions") {
            fetchCards.subscribe(object : ListSubscriber() {
                override fun onListLoaded(cards: List<VehicleLookupResult>) {
                    view?.showErrorMessage(host, originalUri)
                }

                override fun onError(e: Throwable) {
                    ErrorLogger.log(e)
                    super.onError(e)
                }

                override fun onEmpty() {}
            })
        } else {
            view?.showErrorMessage(host, originalUri)
        }
    }

    /**
     * Runs the unregister-all action. ParkingErrorHandler reloads the cards when it finishes and
     * shows an alert on a reset error.
     */
    override fun requestLocation() {
        logAllOut.subscribe(ParkingErrorHandler())
    }

    /**
     * Loads details for the place id and passes them to showVehicle. An error shows the place
     * details error.
     */
    override fun getPlaceDetails(id: String) {
        getPlaceDetailsUseCase.getDetails(id)
            .subscribe(object : ErrorSubscriber<PlaceDetails>() {
                override fun onNext(placeDetails: PlaceDetails) {
                    super.onNext(placeDetails)

                    view?.showVehicle(placeDetails)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showPlaceDetailsError()
                }
            })
    }

    /**
     * Inner, so it can reach the presenter's view and loadCards.
     */
    private inner class ParkingErrorHandler : ConfirmSubscriber() {
        override fun onFinished() {
            loadCards()
        }

        override fun onResetError(title: String, errorMessage: String) {
            view?.showAlert(title, errorMessage)
        }
    }

    /**
     * Nested but not inner, so it reaches the presenter through the explicit reference.
     */
    private class LocationSubscriber(
        private val showInfo: Boolean,
        private val presenter: MapPresenterImpl,
        private val useCamera: Boolean
    ) : Subscriber<Location>() {
        override fun onCompleted() {}

        override fun onError(e: Throwable) {
            ErrorLogger.log(e)
            // Only a LocationException shows its status, and only when showInfo is set. Other
            // errors are just logged.
            if (e is LocationException && showInfo) {
                presenter.view?.showResolutionError(e.status)
            }
        }

        override fun onNext(location: Location?) {
            if (location != null) {
                // The repository update is skipped when the repository is null. The camera still
                // moves, using useCamera.
                presenter.monitoringDataRepository?.updateLocation(location.latitude, location.longitude)
                presenter.view?.moveCameraTo(location.latitude, location.longitude, useCamera)
            } else {
                // A null location shows the resolution error without a status.
                presenter.view?.showResolutionError(null)
            }
        }
    }
}

/** What the filter shows: the location types (charging stations, garages) and the stations' properties. */
private val MapFilter.showLocationTypes: List<FilterCriterion>
    get() = showProperties

/**
 * Short forms for the filter getters, read by animateToBounds.
 */
private val MapFilter.fastOrRegularProperties get() = getFastOrRegularProperties()
private val MapFilter.publicProperties get() = getPublicProperties()
private val MapFilter.availableProperties get() = getAvailableProperties()
private val MapFilter.connectors get() = getConnectors()
private val MapFilter.powerRange get() = getPowerRange()
