/*
 * Runs the parking map screen. It gets a Google map from a draggable map fragment, draws the
 * garage, selling-point and charging-point markers that the injected presenter sends, and passes
 * camera moves, marker taps, search input and drawer choices back to that presenter. Any work that
 * needs the map goes through runWhenMapReady, which queues it in pendingActions until onMapReady
 * stores the map and replays the queue in order. Markers are told apart by cluster group: garages
 * use 1, selling points 2 and charging points 3. The shared interactionBlocked flag freezes marker
 * refreshes while a zoomed-in selection is shown. onCreate must inject and attach the presenter
 * before anything else, then builds the views and acts on the launching intent's extras.
 */
package nl.qualadex.parkeren.ui.map

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import zones.ParkingZone
import app.map.Notification
import api.model.Vehicle
import ev.charging.ChargingPoint
import map.model.Availability
import com.androidmapsextensions.Marker
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.hardsoftstudio.widget.AnchorSheetBehavior
import com.google.android.material.snackbar.Snackbar
import app.log.ErrorLogger
import ui.DebouncedClickListener
import ui.FontCache
import injection.BaseView
import dialogs.InfoDialogFragment
import com.androidmapsextensions.GoogleMap
import com.androidmapsextensions.MarkerOptions
import com.androidmapsextensions.TileOverlayOptions
import com.androidmapsextensions.OnMapReadyCallback
import garages.ParkingGarage
import app.di.MapComponent
import app.di.AppComponent2
import mapsheet.DetailFragment
import mapscreen.MapPopups
import mapsheet.MapPresenter
import mapsheet.MapView
import app.log.ClusterHelper
import markers.MarkerIconCache
import nl.qualadex.parkeren.R
import nl.qualadex.parkeren.ui.base.BaseActivity
import nl.qualadex.parkeren.ui.base.map.DraggableMapFragment
import nl.qualadex.parkeren.ui.base.map.DraggableMapLayout
import nl.qualadex.parkeren.ui.map.sessionDetails.SessionDetailsArgs
import nl.qualadex.parkeren.ui.passwordset.PasswordSetActivity
import nl.qualadex.parkeren.utils.CustomTypefaceSpan
import nl.qualadex.parkeren.views.component.ProgressWheel
import nl.qualadex.parkeren.views.custom.CustomPopupDialog
import nl.qualadex.parkeren.views.custom.NotificareUnreadCounterView
import nl.qualadex.parkeren.views.textviews.TextViewBold
import nl.qualadex.parkeren.views.textviews.TextViewRegular
import notifications.NotificationHelper
import places.PlaceDetails
import places.PlaceSuggestion
import re.notifica.Notificare
import app.sessiondetails.SessionDetailsDialog
import parking4.CurrentParkFragment
import app.filter.MapFilterDialog
import app.parkstatus.MapFilterParams
import app.obleria.VehicleListFragment
import app.tiles.WmsTiles
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Implements the presenter's MapView and the map, drag, click and vehicle-list callbacks itself,
 * so every listener that this class registers on the map or on views is this activity.
 */
class MapActivity : BaseActivity(), BaseView<AppComponent2>, MapView, View.OnClickListener,
    VehicleListFragment.Listener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraChangeListener, GoogleMap.OnCameraMoveListener, OnMapReadyCallback,
    DraggableMapLayout.DragStateListener {

    /**
     * Set by initComponent, which onCreate calls before super.onCreate. Reading it earlier throws
     * because it is lateinit.
     */
    @Inject
    lateinit var mPresenter: MapPresenter

    /**
     * True while the vehicle panel opened from share_feature_menu_item is shown.
     * resetToolbarButtons, onBackPressed and the menu item's own toggle branch on it.
     */
    private var panelExpanded: Boolean = false
    /**
     * onCameraChange moves this forward only after a zoom change larger than 0.9, so it trails the
     * camera in steps. It starts at 0, so the first camera change at any zoom above 0.9 passes.
     */
    private var lastZoom: Float = 0f
    /**
     * Absolute difference between the latest camera zoom and lastZoom, written on every
     * onCameraChange.
     */
    private var zoomDelta: Float = 0f
    /**
     * Created once in onViewsReady. It is added when the panel opens and removed by
     * closeDetailsPanel, which does nothing while this is null.
     */
    private var bottomFragment: VehicleListFragment? = null
    /**
     * Created on the first showCurrentPark that gets past the early return, then reused for every
     * later session.
     */
    private var infoFragment: CurrentParkFragment? = null
    private var mapFragment: DraggableMapFragment? = null
    /**
     * The zone flagged isNearest in the latest showZones list. A list with no nearest zone keeps
     * the old value. showSessionStarted resets it to null, and clearSelection keeps the marker at
     * its exact coordinates fully opaque.
     */
    private var nearestSellingPoint: ParkingZone? = null
    /**
     * Kept so that the logout dialog's positive-button listener, built before create() returns,
     * can dismiss the dialog.
     */
    private var logoutDialog: CustomPopupDialog? = null
    /**
     * When null, showTariffs uses 13.8 as the zoom at which charging markers become fully opaque.
     */
    private var minClusterZoom: Float? = null
    /**
     * Overwritten by each addSellingPoint call, so it holds the icon built for the most recently
     * added selling point.
     */
    private var sellingPointIcon: BitmapDescriptor? = null
    /**
     * Rendered once in onViewsReady from the selling-point marker layout, with the id text hidden
     * and the garage image set. addGarage uses it for every garage marker.
     */
    private var defaultMarkerIcon: BitmapDescriptor? = null

    /**
     * Attached to the bottom_sheet view in onViewsReady. It stays null before that, so every use
     * goes through a safe call.
     */
    var bottomSheetBehavior: AnchorSheetBehavior<View>? = null
        private set

    var listener: View.OnLayoutChangeListener? = null

    /**
     * Stays null until onMapReady. runWhenMapReady tests whether it is null to decide between
     * running an action now and queuing it.
     */
    var googleMap: GoogleMap? = null
        private set

    /**
     * Besides the rules at zoomToMarker, a true value also makes addSellingPoint draw new selling
     * points at half alpha. The my-location buttons and clearSelection reset it to false.
     */
    var interactionBlocked: Boolean = false

    /**
     * Set by onMarkerClick for taps that are not charging clusters. showTariffs resets it to null
     * after it redraws the charging points.
     */
    var selectedMarker: Marker? = null

    /**
     * Filled from the location extras in handleIntentExtras. When it is set, setupMap opens the
     * camera there at zoom 15.375 instead of at the user's fix, and onMapLoaded passes false as
     * the second argument of refreshLocation.
     */
    var targetLocation: LatLng? = null

    private lateinit var mMapActivityComponent: AppComponent2
    /**
     * Time of the last onZoomSettled call that was allowed through. Later calls within
     * minClickInterval of it are dropped.
     */
    private var lastClickTime: Long = 0L
    /**
     * The last mode that applyMapMode applied, starting at 1. setupMap applies it again once the
     * map exists, and requestMyLocation does nothing while it is 0.
     */
    private var mapMode: Int = 1

    private val mapPopups by lazy { MapPopups(this) }
    private val cutoutRadius by lazy { resources.getDimensionPixelOffset(R.dimen.map_cutout_radius) }

    /**
     * These three hold the toolbar button visibilities saved when the vehicle panel opens, and
     * restoreToolbarButtons writes them back. They start at 8.
     */
    private var savedBackIconVisibility: Int = 8
    private var savedInfoButtonVisibility: Int = 8
    private var savedSearchButtonVisibility: Int = 8

    init {
        Handler()
    }

    /**
     * A getter, so each read builds a fresh MarkerOptions and no position, icon or alpha carries
     * over from one marker to the next.
     */
    private val markerOptionsFactory: MarkerOptions get() = MarkerOptions()
    private val spacing by lazy { resources.getDimensionPixelOffset(R.dimen.spacing_500) }
    /**
     * Actions deferred by runWhenMapReady while googleMap is null. onMapReady runs them in
     * insertion order, then empties the list.
     */
    private val pendingActions = ArrayList<() -> Unit>()
    private val minClickInterval: Long = 500L
    private val brownColor by lazy { ContextCompat.getColor(this, R.color.identity_brown_dark) }
    private val beigeColor by lazy { ContextCompat.getColor(this, R.color.identity_beige_medium) }
    /**
     * Shows at most one decimal. For example, 1234 m becomes 1.234 and is shown as "1.2", and 2000
     * m becomes "2".
     */
    private val distanceFormat by lazy { DecimalFormat("#.#") }

    // Searches while typing, biased to the user's location and the visible map area
    private val searchTextWatcher = object : TextWatcher {
        // Passes the user's fix only when location permission is granted and the map has a fix,
        // otherwise null, together with the visible bounds. submitSearch also calls this directly.
        override fun afterTextChanged(editable: Editable?) {
            val location = if (hasLocationPermission() && googleMap?.myLocation != null) {
                googleMap?.myLocation
            } else {
                null
            }
            mPresenter.showLocationBounds(
                editable.toString(),
                location,
                googleMap?.projection?.visibleRegion?.latLngBounds
            )
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    // 0 disables map interaction, 1 clears extra markers and enables it, 2 enables it
    private fun applyMapMode(mode: Int) {
        // mapMode is assigned only when the action runs. On a late map, setupMap first applies the
        // old mode, and the queued calls then replay and override it in order.
        runWhenMapReady {
            mapMode = mode
            when (mode) {
                0 -> detachMapListeners()
                1 -> {
                    // Extra markers are removed before the listeners return, so the map is back to
                    // group 0 only when taps are handled again.
                    removeNonDefaultMarkers()
                    attachMapListeners()
                }
                2 -> attachMapListeners()
            }
        }
    }

    /**
     * Icons are drawn white with the point's cluster count, using 0 when the count is null.
     * Opacity depends on the camera zoom against minZoom. For example, zoom 13.0 with minZoom 13.8
     * gives alpha 0.5, and zoom 14.0 gives 1.0.
     */
    private fun addChargingPoint(chargingPoint: ChargingPoint, zoom: Float, minZoom: Float) {
        runWhenMapReady {
            googleMap?.addMarker(
                markerOptionsFactory.position(LatLng(chargingPoint.lat, chargingPoint.lng))
                    .icon(
                        ClusterHelper.chargingPointIcon(
                            this, R.color.white, chargingPoint.fastCharging == true,
                            chargingPoint.clusterCount ?: 0L, chargingPoint.affiliated == true
                        )
                    )
                    .data(chargingPoint)
                    .clusterGroup(3)
                    .alpha(if (zoom >= minZoom) 1.0f else 0.5f)
            )
        }
    }

    /**
     * Called only from onMapReady after googleMap is stored. It enables the my-location layer only
     * with permission, then sets the starting camera.
     */
    private fun setupMap() {
        googleMap?.let { map ->
            map.setMyLocationEnabled(hasLocationPermission())
            map.setOnMapLoadedCallback {
                onMapLoaded()
                // Top padding is the toolbar height. Bottom padding is the top_error height minus
                // half the disabled location button, for example 120 - 96 / 2 = 72 px. map_overlay
                // gets the same padding so it lines up with the map.
                map.setPadding(
                    0, findViewById<Toolbar>(R.id.toolbar).height, 0,
                    findViewById<TextView>(R.id.top_error).height - findViewById<ImageView>(R.id.my_location_disabled).height / 2
                )
                findViewById<View>(R.id.map_overlay).setPadding(
                    0, findViewById<Toolbar>(R.id.toolbar).height, 0,
                    findViewById<TextView>(R.id.top_error).height - findViewById<ImageView>(R.id.my_location_disabled).height / 2
                )
            }
            // Applies the current mapMode now that the map exists, so listeners and gestures match
            // the mode chosen before the map arrived.
            applyMapMode(mapMode)
            // The camera opens at the intent's target at 15.375 if there is one. Otherwise it uses
            // the user's fix at 15.375, and without permission or a fix it uses defaultLocation at
            // 8.4.
            targetLocation?.let {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15.375f))
            } ?: run {
                val (target, zoom) = if (hasLocationPermission() && map.myLocation != null) {
                    Pair(LatLng(map.myLocation.latitude, map.myLocation.longitude), 15.375f)
                } else {
                    Pair(defaultLocation, 8.4f)
                }
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
            }
        }
    }

    /**
     * Stores the garage as marker data in group 1, so onMarkerClick and zoomToMarker can cast it
     * back to ParkingGarage.
     */
    private fun addGarage(garage: ParkingGarage) {
        runWhenMapReady {
            googleMap?.addMarker(
                markerOptionsFactory.position(LatLng(garage.latitude, garage.longitude))
                    .icon(defaultMarkerIcon)
                    .data(garage)
                    .clusterGroup(1)
            )
        }
    }

    private fun addSellingPoint(sellingPointInfo: ParkingZone) {
        runWhenMapReady {
            // The icon is built from the selling point's id and cached in sellingPointIcon.
            sellingPointIcon = ClusterHelper.sellingPointIcon(this, sellingPointInfo.sellingPoint.id, -1)
            // The z-index of 98 draws selling points above markers that keep the default z-index.
            // The anchor at x 0.125 and y 1.0 puts the point's position at the bottom edge of the
            // icon, an eighth of the way in from the left.
            googleMap?.addMarker(
                markerOptionsFactory.position(
                    LatLng(sellingPointInfo.sellingPoint.latitude, sellingPointInfo.sellingPoint.longitude)
                )
                    .icon(sellingPointIcon)
                    .data(sellingPointInfo)
                    .zIndex(98.0f)
                    .anchor(0.125f, 1.0f)
                    .clusterGroup(2)
                    .alpha(if (!sellingPointInfo.sellingPoint.isNearest || interactionBlocked) 0.5f else 1.0f)
            )
        }
    }

    // Runs the action now, or queues it until the map has been loaded
    private fun runWhenMapReady(action: (() -> Unit)? = null) {
        // While there is no map, each call makes sure the fragment exists, queues the action and
        // asks for the map again. A null action, as from onPermissionsUpdated or showZones, only
        // starts the request. If fragment creation throws, the exception is printed and logged,
        // and the action is not queued.
        if (googleMap == null) {
            try {
                ensureMapFragment()
                if (action != null) {
                    pendingActions.add(action)
                }
                mapFragment?.getExtendedMapAsync(this)
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.log(e)
            }
        } else {
            // With a map present the action runs at once on the caller's thread.
            action?.invoke()
        }
    }

    /**
     * Ends a selection. It unblocks interaction, reports the current camera to the presenter with
     * the last flag true (loadMarkersAt passes false), and dims every garage and charging marker
     * to 0.5.
     */
    private fun clearSelection() {
        interactionBlocked = false
        googleMap?.let { map ->
            mPresenter.onCameraMoved(
                map.cameraPosition.target.latitude, map.cameraPosition.target.longitude,
                map.cameraPosition.zoom.toDouble(), true
            )
            for (marker in map.markers) {
                if (marker.clusterGroup == 1 || marker.clusterGroup == 3) {
                    marker.setAlpha(0.5f)
                }
                // A marker of any group whose longitude and then latitude both exactly equal the
                // nearest selling point's is set back to full alpha.
                val nearest = nearestSellingPoint
                if (nearest == null || marker.position.longitude != nearest.sellingPoint.longitude) {
                    continue
                }
                if (marker.position.latitude == nearest.sellingPoint.latitude) {
                    marker.setAlpha(1.0f)
                }
            }
        }
    }

    /**
     * Called for the stop-action intent extra. It hands the plate and the current fix accuracy
     * (0.0 without a fix) to presenter.setDistance, then closes the drawer if it is open.
     */
    fun stopParking(carPlate: String) {
        hideLoading()
        mPresenter.setDistance(carPlate, accuracyValue())
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(8388611)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(8388611)
        }
    }

    private fun setupSearchBar() {
        // The search box and its result list are raised above their sibling views so they stay
        // visible over the map.
        findViewById<View>(R.id.search_container).bringToFront()
        findViewById<LinearLayout>(R.id.bottom_results).bringToFront()
        findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field).hint =
            mTranslationsRepository.getTranslation("MKB_MapSearchHint")
        // The clear button empties the query and drops all result rows without closing the search
        // bar.
        findViewById<View>(R.id.search_container).findViewById<ImageView>(R.id.clear_search).setOnClickListener {
            findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field).setText("")
            findViewById<LinearLayout>(R.id.bottom_results).removeAllViews()
            findViewById<LinearLayout>(R.id.bottom_results).visibility = View.GONE
        }
        // Editor action id 3 runs submitSearch and consumes the event. Any other action id is left
        // to the default handling.
        findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == 3) {
                    submitSearch()
                    true
                } else {
                    false
                }
            }
        // Toggles the search bar. Opening clears the old text and rows before it attaches
        // searchTextWatcher, so clearing does not start a search. The watcher is attached only
        // while the bar is open, because resetSearchBar removes it.
        findViewById<ImageView>(R.id.search_button).setOnClickListener {
            bottomSheetBehavior?.setState(4)
            if (findViewById<View>(R.id.search_container).visibility == View.VISIBLE) {
                resetSearchBar()
            } else {
                findViewById<ImageView>(R.id.search_button).setImageResource(R.drawable.ic_menu_search_close)
                findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field).setText("")
                findViewById<LinearLayout>(R.id.bottom_results).removeAllViews()
                findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field)
                    .addTextChangedListener(searchTextWatcher)
                findViewById<View>(R.id.search_container).visibility = View.VISIBLE
                findViewById<View>(R.id.cutoutView).visibility = View.VISIBLE
                resetToolbarButtons()
            }
        }
    }

    /**
     * Reuses a DraggableMapFragment already in R.id.map. Otherwise it adds a new one with
     * commitNow, so the fragment is attached before runWhenMapReady calls getExtendedMapAsync on
     * it.
     */
    private fun ensureMapFragment() {
        val supportFragmentManager = supportFragmentManager
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? DraggableMapFragment
        if (mapFragment == null) {
            val fragment = DraggableMapFragment()
            mapFragment = fragment
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.map, fragment)
            transaction.commitNow()
        }
    }

    // Puts back the toolbar buttons that expanding the details panel saved and hid.
    private fun restoreToolbarButtons() {
        findViewById<ImageView>(R.id.back_icon).visibility = savedBackIconVisibility
        findViewById<ImageView>(R.id.info_button).visibility = savedInfoButtonVisibility
        findViewById<ImageView>(R.id.search_button).visibility = savedSearchButtonVisibility
    }

    /**
     * Does nothing until bottomFragment exists. It restarts the presenter, turns the arrow back,
     * removes the panel fragment and shows placeDetailsContainer again. The toolbar buttons are
     * restored by the caller, and onBackPressed and the menu item both call restoreToolbarButtons
     * first.
     */
    private fun closeDetailsPanel() {
        val fragment = bottomFragment
        if (fragment != null) {
            mPresenter.onStart()
            panelExpanded = false
            findViewById<ImageView>(R.id.end_icon).rotation = 0.0f
            findViewById<ImageView>(R.id.end_icon)
                .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down))
            setLightToolbar(false)
            showFragmentIn(findViewById<FrameLayout>(R.id.placeDetailsContainer), fragment)
            findViewById<View>(R.id.cutoutView).visibility = View.GONE
        }
    }

    /**
     * Replaces any rows with a single row holding the translated search-error text, and shows the
     * list and divider.
     */
    private fun showSearchErrorResult() {
        findViewById<LinearLayout>(R.id.bottom_results).visibility = View.VISIBLE
        findViewById<View>(R.id.horizontal_divider).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.bottom_results).removeAllViews()
        val result = layoutInflater.inflate(R.layout.search_result_row_item, null) as TextView
        result.text = mTranslationsRepository.getTranslation("MKB_MapSearchError")
        findViewById<LinearLayout>(R.id.bottom_results).addView(result)
    }

    /**
     * Fills the not-found template with the query and styles the first case-insensitive match of
     * the query. For example, with "No results for %s" and query "dam", the span covers 15 to 18.
     * Rows are appended, so the caller clears the list first.
     */
    private fun showNotFoundResult() {
        val query = findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field).text.toString()
        val result = layoutInflater.inflate(R.layout.search_result_row_item, null) as TextView
        val translation = mTranslationsRepository.getTranslation("MKB_MapSearchNotFound")
        val message = String.format(translation, query)
        val index = message.indexOf(query, ignoreCase = true)
        val spannableString = SpannableString(message)
        // A template that does not repeat the query gives index -1, and the text is then left
        // unstyled.
        if (index != -1) {
            spannableString.setSpan(ForegroundColorSpan(brownColor), index, query.length + index, 33)
            spannableString.setSpan(
                CustomTypefaceSpan("sans-serif", FontCache.regularFont), index, query.length + index, 33
            )
        }
        result.text = spannableString
        findViewById<LinearLayout>(R.id.bottom_results).addView(result)
    }

    private fun showChargingPointPopup(chargingPointId: String) {
        mapPopups.showChargingPointPopup(
            chargingPointId,
            mTranslationsRepository.getTranslation("MKB_MapChargingPointPopUpLabel")
        )
    }

    /**
     * Each row reads "primary, city - distance", where city is the first comma-separated part of
     * secondaryText. A click asks the presenter for that place's details, and a divider follows
     * every row.
     */
    private fun showSearchSuggestions(places: List<PlaceSuggestion>) {
        val query = findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field).text.toString()
        for (place in places) {
            val city = place.secondaryText.split(",").firstOrNull()
            val cityLabel = if (city == null) null else ", $city"
            val name = place.primaryText + (cityLabel ?: "")
            val result = layoutInflater.inflate(R.layout.search_result_row_item, null) as TextView
            val distance = place.distance
            val distanceLabel = if (distance != null) {
                // Distance is cut to whole meters before formatting. For example, 850.9 becomes
                // "850" with the meter label, and 1530.7 becomes 1530 and is shown as "1.5" with
                // the kilometer label.
                val meters = distance.toInt()
                val value = meters.toDouble()
                if (value >= 1000.0) {
                    " - " + distanceFormat.format(value / 1000.0) +
                        mTranslationsRepository.getTranslation("MKB_GeneralKilometerAbbreviation")
                } else {
                    " - " + meters + mTranslationsRepository.getTranslation("MKB_GeneralMeterAbbreviation")
                }
            } else {
                null
            }
            val text = name + (distanceLabel ?: "")
            val spannableString = SpannableString(text)
            // The match is searched for only in primaryText, so a query that appears only in the
            // city or distance part gets no highlight.
            val index = place.primaryText.indexOf(query, ignoreCase = true)
            if (index != -1) {
                spannableString.setSpan(
                    CustomTypefaceSpan("sans-serif", FontCache.boldFont), index, query.length + index, 33
                )
                spannableString.setSpan(ForegroundColorSpan(brownColor), index, query.length + index, 33)
                spannableString.setSpan(
                    CustomTypefaceSpan("sans-serif", FontCache.regularFont), index, query.length + index, 33
                )
            }
            // Everything after primaryText, meaning the city and the distance, is drawn in the
            // muted beige color.
            spannableString.setSpan(ForegroundColorSpan(beigeColor), place.primaryText.length, text.length, 33)
            result.text = spannableString
            result.setOnClickListener { mPresenter.getPlaceDetails(place.placeId) }
            findViewById<LinearLayout>(R.id.bottom_results).addView(result)
            layoutInflater.inflate(R.layout.layout_divider, findViewById<LinearLayout>(R.id.bottom_results))
        }
    }

    private fun showInfoDialog() {
        // showNow commits at once and uses the class's simple name as the fragment tag.
        InfoDialogFragment().showNow(supportFragmentManager, InfoDialogFragment::class.simpleName)
    }

    // The keyboard's search key searches for the text at once.
    private fun submitSearch() {
        searchTextWatcher.afterTextChanged(
            findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field).text
        )
    }

    /** Closes the panel's fragment (the vehicle chooser) and shows the container it had hidden again. */
    private fun showFragmentIn(container: FrameLayout, fragment: Fragment) {
        // commitAllowingStateLoss lets the removal run even after the activity's state is saved,
        // and the change is then not kept in that saved state.
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        container.visibility = View.VISIBLE
    }

    private fun addFragment(containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
    }

    /**
     * A null message shows as empty text. The indefinite flag keeps the bar up until it is acted
     * on or dismissed. Otherwise it shows for the long duration.
     */
    private fun showSnackbar(message: String?, actionText: String, indefinite: Boolean, action: View.OnClickListener) {
        Snackbar.make(findViewById(R.id.drawer_layout), message ?: "",
            if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
            .setAction(actionText, action)
            .show()
    }

    // The last action on the map is a start of parking: the start button asks again.
    private fun retryLastAction() {
        findViewById<TextView>(R.id.start_button).performClick()
    }

    /**
     * Ignored while a selection blocks interaction. It translates the key, shows it in the top
     * banner, swaps in the disabled location button and hides the whole bottom sheet.
     */
    private fun setTopError(key: String) {
        if (interactionBlocked) {
            return
        }
        findViewById<TextView>(R.id.top_error).text = mTranslationsRepository.getTranslation(key)
        setMyLocationActive(false)
        findViewById<TextView>(R.id.top_error).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.bottom_sheet_content).visibility = View.GONE
        findViewById<CoordinatorLayout>(R.id.bottom_sheet_coordinator).visibility = View.GONE
    }

    private fun selectGarageAt(position: LatLng, garage: ParkingGarage) {
        mapPopups.showGaragePopup(position, garage)
    }

    private fun showSellingPointPopup(sellingPointInfo: ParkingZone, priceLabel: String?) {
        mapPopups.showSellingPointPopup(sellingPointInfo, priceLabel)
    }

    /**
     * Only zones with hasVignette get a price label. For all others the popup receives null.
     */
    private fun getPriceLabel(sellingPointInfo: ParkingZone): String? {
        return if (sellingPointInfo.hasVignette) mTranslationsRepository.getTranslation("MKB_MapPriceVignette") else null
    }

    /**
     * Clears this activity's map listeners and disables every gesture. The camera-change listener
     * set in onMapReady stays registered.
     */
    private fun detachMapListeners() {
        runWhenMapReady {
            mapFragment?.setDragListener(null)
            googleMap?.let {
                it.setOnMarkerClickListener(null)
                it.setOnMapClickListener(null)
                it.setOnCameraMoveListener(null)
                it.setOnInfoWindowClickListener(null)
                it.uiSettings.setAllGesturesEnabled(false)
                it.setOnMapLongClickListener(null)
            }
        }
    }

    /**
     * Returns the fix's accuracy from the my-location layer as a Double. It returns 0.0 when
     * permission is missing, there is no fix, or reading it throws.
     */
    private fun accuracyValue(): Double {
        var accuracy = 0.0
        try {
            if (hasLocationPermission()) {
                if (googleMap?.myLocation != null) {
                    val location = googleMap?.myLocation
                    if (location != null) {
                        accuracy = location.accuracy.toDouble()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return accuracy
    }

    /**
     * Registers this activity for drags, marker taps, map taps and camera moves. Rotation and tilt
     * stay off, and only scroll and zoom gestures are turned back on, not every gesture that
     * detachMapListeners disabled.
     */
    private fun attachMapListeners() {
        runWhenMapReady {
            mapFragment?.setDragListener(this)
            googleMap?.let {
                it.setOnMarkerClickListener(this)
                it.setOnMapClickListener(this)
                it.setOnCameraMoveListener(this)
                it.uiSettings.setRotateGesturesEnabled(false)
                it.uiSettings.setTiltGesturesEnabled(false)
                it.uiSettings.setScrollGesturesEnabled(true)
                it.uiSettings.setZoomGesturesEnabled(true)
            }
        }
    }

    private fun refreshSellingPointIcon() {
        // Clearing the marker icon cache makes icons be built again after the presenter reacts to
        // the start button.
        MarkerIconCache.clear(getContext())
    }

    private fun loadVisibleBounds(zoom: Float) {
        // Nothing is sent while the map or its projection is missing. Otherwise the presenter gets
        // the visible bounds and the given zoom.
        googleMap?.projection?.visibleRegion?.latLngBounds?.let {
            mPresenter.animateToBounds(it, zoom)
        }
    }

    /**
     * Runs once from onCreate after the layout is set. It wires the panel toggle, the search bar,
     * the buttons and the bottom sheet, renders the garage icon and forwards touches on
     * touch_overlay.
     */
    private fun onViewsReady() {
        findViewById<TextViewBold>(R.id.feature_title).visibility = View.GONE
        bottomFragment = VehicleListFragment()
        findViewById<ConstraintLayout>(R.id.share_feature_menu_item).setOnClickListener {
            resetSearchBar()
            // Opening saves the three toolbar visibilities before hiding them. Saving after would
            // make restoreToolbarButtons write back the hidden state.
            if (!panelExpanded) {
                panelExpanded = true
                findViewById<FrameLayout>(R.id.placeDetailsContainer).visibility = View.GONE
                findViewById<ImageView>(R.id.end_icon).rotation = 180.0f
                findViewById<ImageView>(R.id.end_icon)
                    .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down_dark_red))
                findViewById<View>(R.id.cutoutView).visibility = View.VISIBLE
                bottomSheetBehavior?.setState(4)
                setLightToolbar(true)
                savedBackIconVisibility = findViewById<ImageView>(R.id.back_icon).visibility
                savedInfoButtonVisibility = findViewById<ImageView>(R.id.info_button).visibility
                savedSearchButtonVisibility = findViewById<ImageView>(R.id.search_button).visibility
                findViewById<ImageView>(R.id.back_icon).visibility = View.GONE
                findViewById<ImageView>(R.id.info_button).visibility = View.GONE
                findViewById<ImageView>(R.id.search_button).visibility = View.GONE
                addFragment(R.id.map_fragment_wrap_container, bottomFragment!!)
            } else {
                restoreToolbarButtons()
                closeDetailsPanel()
            }
        }
        setupSearchBar()
        findViewById<ImageView>(R.id.info_button).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                showInfoDialog()
            }
        })
        findViewById<ImageView>(R.id.filter_button).setOnClickListener { MapFilterDialog().show(supportFragmentManager, "filter") }
        // Both location buttons share one handler that unblocks interaction, resets the toolbar
        // and asks for location, so a tap works whichever of the two setMyLocationActive shows.
        val onMyLocationClick: (View) -> Unit = {
            interactionBlocked = false
            resetToolbarButtons()
            requestMyLocation()
        }
        findViewById<ImageView>(R.id.my_location).setOnClickListener(onMyLocationClick)
        findViewById<ImageView>(R.id.my_location_disabled).setOnClickListener(onMyLocationClick)
        findViewById<TextView>(R.id.start_button).text = mTranslationsRepository.getTranslation("MKB_MapStart")
        val behavior = AnchorSheetBehavior.from<View>(findViewById<ConstraintLayout>(R.id.bottom_sheet))
        bottomSheetBehavior = behavior
        // An anchor offset of 0 is set on the sheet at start-up.
        behavior?.setAnchorOffset(0.0f)
        val view = LayoutInflater.from(this).inflate(R.layout.maker_sellingpoint, null, false)
        view.findViewById<TextView>(R.id.marker_sellingpoint_id).visibility = View.GONE
        view.findViewById<ImageView>(R.id.marker_sellingpoint_img).setImageResource(R.drawable.ic_garage_marker)
        defaultMarkerIcon = BitmapDescriptorFactory.fromBitmap(ClusterHelper.createBitmapFromView(view))
        // Forwards touches on the overlay to the map fragment
        findViewById<View>(R.id.touch_overlay).setOnTouchListener { touchedView, event ->
            touchedView.parent.requestDisallowInterceptTouchEvent(true)
            var handled = true
            val mapView = mapFragment?.view
            if (mapView != null) {
                handled = mapView.dispatchTouchEvent(event)
            }
            handled
        }
    }

    /**
     * Both drawer menus start hidden. showDetailFragment later shows the signed-in menu, and
     * onNavigateBack shows the signed-out one. Every item routes to onClick.
     */
    private fun setupDrawerMenu() {
        findViewById<ConstraintLayout>(R.id.menu_button).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(8388611)
        }
        findViewById<View>(R.id.drawer_not_signed_menu)?.visibility = View.GONE
        findViewById<TextViewRegular>(R.id.drawer_not_signed_login).text =
            mTranslationsRepository.getTranslation("MKB_MenuAddCard")
        findViewById<TextViewRegular>(R.id.drawer_not_signed_inbox).text =
            mTranslationsRepository.getTranslation("MKB_InboxTitle")
        findViewById<TextViewRegular>(R.id.drawer_not_signed_about).text =
            mTranslationsRepository.getTranslation("MKB_MenuAbout")
        findViewById<TextViewRegular>(R.id.drawer_not_signed_login).setOnClickListener(this)
        findViewById<TextViewRegular>(R.id.drawer_not_signed_inbox).setOnClickListener(this)
        findViewById<TextViewRegular>(R.id.drawer_not_signed_about).setOnClickListener(this)
        findViewById<View>(R.id.drawer_signed_menu).visibility = View.GONE
        findViewById<TextViewRegular>(R.id.signed_manage_cards).text =
            mTranslationsRepository.getTranslation("MKB_ManageCardsMenu")
        findViewById<TextViewRegular>(R.id.drawer_signed_transactions).text =
            mTranslationsRepository.getTranslation("MKB_MenuTransactions")
        findViewById<TextViewRegular>(R.id.drawer_signed_settings).text =
            mTranslationsRepository.getTranslation("MKB_MenuSettings")
        findViewById<TextViewRegular>(R.id.drawer_signed_inbox).text =
            mTranslationsRepository.getTranslation("MKB_InboxTitle")
        findViewById<TextViewRegular>(R.id.drawer_signed_about).text =
            mTranslationsRepository.getTranslation("MKB_MenuAbout")
        findViewById<TextViewRegular>(R.id.drawer_signed_logout).text =
            mTranslationsRepository.getTranslation("MKB_MenuLogout")
        findViewById<View>(R.id.drawer_vehicle_management_wrapper).setOnClickListener(this)
        findViewById<TextViewRegular>(R.id.drawer_signed_transactions).setOnClickListener(this)
        findViewById<TextViewRegular>(R.id.drawer_signed_about).setOnClickListener(this)
        findViewById<TextViewRegular>(R.id.drawer_signed_settings).setOnClickListener(this)
        findViewById<TextViewRegular>(R.id.drawer_signed_inbox).setOnClickListener(this)
        findViewById<TextViewRegular>(R.id.drawer_signed_logout).setOnClickListener(this)
        // Observed with this activity as lifecycle owner, so each change of the unread count
        // updates all three badges while the activity is active.
        Notificare.shared().inboxManager.observableUnreadCount.observe(this) { count ->
            findViewById<NotificareUnreadCounterView>(R.id.unread_count).setUnreadCount(count)
            findViewById<NotificareUnreadCounterView>(R.id.navigation_drawer_unread_count).setUnreadCount(count)
            findViewById<NotificareUnreadCounterView>(R.id.map_unread_count).setUnreadCount(count)
        }
    }

    /**
     * Builds the map component on the app component, injects this activity, then attaches it to
     * the presenter. Everything that reads mPresenter depends on this having run.
     */
    private fun initComponent() {
        mMapActivityComponent = MapComponent.builder()
            .appComponent(appComponent)
            .build()
        getComponent().injectMap(this)
        mPresenter.attachView(this)
    }

    /**
     * Deferred until the map exists, and applied either animated or at once.
     */
    private fun moveCameraTo(position: LatLng, zoom: Float, animate: Boolean) {
        runWhenMapReady {
            if (animate) {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom))
            } else {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom))
            }
        }
    }

    private fun requestMyLocation() {
        // Does nothing in map mode 0. After permission is granted it enables the map's location
        // layer and asks the presenter to refresh, but only if the map exists at that moment. A
        // denial is ignored.
        if (mapMode != 0) {
            requestLocationPermission(object : BaseActivity.LocationPermissionListener {
                override fun onLocationPermissionGranted() {
                    googleMap?.let {
                        it.setMyLocationEnabled(hasLocationPermission())
                        mPresenter.refreshLocation(true, true)
                    }
                }

                override fun onLocationPermissionDenied() {}
            })
        }
    }

    /**
     * Zooms onto a tapped marker. It caps the map's maximum zoom at 16.5 for all later camera
     * moves as well, and highlights the marker before the move starts.
     */
    private fun zoomToMarker(marker: Marker, chargingPoint: ChargingPoint?) {
        val map = googleMap
        if (map != null) {
            map.setMaxZoomPreference(16.5f)
            ClusterHelper.highlightMarker(marker, map)
            // Garages go to 16.5. A charging point at presenter zoom level 5 with a boundary fits
            // that boundary, padded by the blue marker background's minimum height. Other charging
            // points zoom in by one level and other groups by two. For example, from 12 these give
            // 13 and 14.
            val update: CameraUpdate = when (marker.clusterGroup) {
                1 -> {
                    val position = CameraPosition.Builder().target(marker.position).zoom(16.5f).build()
                    CameraUpdateFactory.newCameraPosition(position)
                }
                3 -> {
                    val bounds = chargingPoint?.boundary
                    if (mPresenter.getZoomLevel() == 5 && bounds != null) {
                        val latLngBounds = LatLngBounds.Builder()
                            .include(LatLng(bounds.minLat, bounds.minLng))
                            .include(LatLng(bounds.maxLat, bounds.maxLng))
                            .build()
                        CameraUpdateFactory.newLatLngBounds(
                            latLngBounds,
                            resources.getDrawable(R.drawable.ic_charging_point_marker_background_blue, null)
                                .minimumHeight
                        )
                    } else {
                        val position = CameraPosition.Builder().target(marker.position)
                            .zoom(map.cameraPosition.zoom + 1).build()
                        CameraUpdateFactory.newCameraPosition(position)
                    }
                }
                else -> {
                    val position = CameraPosition.Builder().target(marker.position)
                        .zoom(map.cameraPosition.zoom + 2).build()
                    CameraUpdateFactory.newCameraPosition(position)
                }
            }
            // interactionBlocked is set once the animation finishes and stays true until
            // clearSelection runs. While it is true, showGarages and showZones ignore new data and
            // setTopError is suppressed. onCancel does nothing, so a cancelled animation leaves it unset.
            map.animateCamera(update, object : GoogleMap.CancelableCallback {
                // Only after arrival does it reload markers for the new camera, show the garage or
                // charging popup, and raise the matching marker to full alpha.
                override fun onFinish() {
                    interactionBlocked = true
                    loadMarkersAt(
                        map.cameraPosition.target.latitude, map.cameraPosition.target.longitude,
                        map.cameraPosition.zoom.toDouble()
                    )
                    when (marker.clusterGroup) {
                        1 -> {
                            selectGarageAt(marker.position, marker.getData<Any>() as ParkingGarage)
                            map.markers.firstOrNull { it.position == marker.position }?.setAlpha(1.0f)
                        }
                        3 -> {
                            chargingPoint?.pointId?.let { showChargingPointPopup(it) }
                            map.markers.firstOrNull { it.position == marker.position }?.setAlpha(1.0f)
                        }
                    }
                    // Recolors charging markers for the final zoom, using the tapped point's data
                    // as the condition.
                    updateMarkerColors(map.cameraPosition.zoom, chargingPoint)
                }

                override fun onCancel() {}
            })
        }
    }

    private fun onMapLoaded() {
        mPresenter.onMapLoaded()
        onZoomSettled()
        if (hasLocationPermission()) {
            mPresenter.refreshLocation(false, targetLocation == null)
        }
        mPresenter.getWmsUrl()
    }

    private fun handleIntentExtras() {
        val intent: Intent? = this.intent
        if (intent != null) {
            if (intent.hasExtra("nl.qualadex.parkeren.ui.map.extra.stop_action_car_plate")) {
                val carPlate = intent.getStringExtra("nl.qualadex.parkeren.ui.map.extra.stop_action_car_plate")
                if (carPlate != null) {
                    stopParking(carPlate)
                }
                intent.removeExtra("nl.qualadex.parkeren.ui.map.extra.stop_action_car_plate")
            }
            if (intent.hasExtra("nl.qualadex.parkeren.ui.map.extra.open_info")) {
                val host = intent.getStringExtra("nl.qualadex.parkeren.ui.map.extra.open_info")
                val originalUri = intent.getStringExtra("nl.qualadex.parkeren.ui.map.extra.open_info_uri")
                mPresenter.showFeedback(host!!, originalUri!!)
                intent.removeExtra("nl.qualadex.parkeren.ui.map.extra.open_info")
            }
            // Both the account id and the plate must be present, because showSessionInfo needs both;
            // intentForCard always supplies them together.
            if (intent.hasExtra("nl.qualadex.parkeren.ui.map.extra.account.id") &&
                intent.hasExtra("nl.qualadex.parkeren.ui.map.extra.car_plate")
            ) {
                val accountId = intent.getStringExtra("nl.qualadex.parkeren.ui.map.extra.account.id")
                val carPlate = intent.getStringExtra("nl.qualadex.parkeren.ui.map.extra.car_plate")
                mPresenter.showSessionInfo(accountId!!, carPlate!!)
                intent.removeExtra("nl.qualadex.parkeren.ui.map.extra.account.id")
                intent.removeExtra("nl.qualadex.parkeren.ui.map.extra.car_plate")
            }
            if (intent.hasExtra("\"nl.qualadex.parkeren.ui.map.extra.location_latitude") &&
                intent.hasExtra("\"nl.qualadex.parkeren.ui.map.extra.location_longitude")
            ) {
                val latitude = intent.getDoubleExtra("\"nl.qualadex.parkeren.ui.map.extra.location_latitude", 0.0)
                val longitude = intent.getDoubleExtra("\"nl.qualadex.parkeren.ui.map.extra.location_longitude", 0.0)
                targetLocation = LatLng(latitude, longitude)
                intent.removeExtra("\"nl.qualadex.parkeren.ui.map.extra.location_latitude")
                intent.removeExtra("\"nl.qualadex.parkeren.ui.map.extra.location_longitude")
            }
        }
    }

    /**
     * Runs only with a map. Charging markers are collected only when the zoom is at most 16.5 and
     * the given point has no cluster count (a null point counts as none). Each collected marker's
     * icon is then redrawn by its own availability.
     */
    private fun updateMarkerColors(zoom: Float, chargingPoint: ChargingPoint?) {
        val map = googleMap
        if (map != null) {
            val markers = ArrayList<Marker>()
            for (marker in map.markers) {
                if (marker.clusterGroup == 3 && zoom <= 16.5f && chargingPoint?.clusterCount == null) {
                    markers.add(marker)
                }
            }
            for (marker in markers) {
                // Group 3 markers must carry ChargingPoint data, as addChargingPoint sets, or this
                // cast throws.
                val point = marker.getData<Any>() as ChargingPoint
                // AVAILABLE becomes green, UNAVAILABLE red and any other status white. The redrawn
                // icon has a cluster count of 0.
                val color = when (point.availabilityStatus) {
                    Availability.AVAILABLE -> R.color.available_green
                    Availability.UNAVAILABLE -> R.color.unavailable_red
                    else -> R.color.white
                }
                marker.setIcon(
                    ClusterHelper.chargingPointIcon(
                        this, color, point.fastCharging == true, 0L, point.affiliated == true
                    )
                )
            }
        }
    }

    private fun removeNonDefaultMarkers() {
        for (marker in googleMap?.markers ?: emptyList()) {
            // Group 0 is the only group left in place. showLoading removes exactly that
            // group.
            if (marker.clusterGroup != 0) {
                marker.remove()
            }
        }
    }

    /**
     * Only makes sure the map is requested after permissions change. No action is queued.
     */
    override fun onPermissionsUpdated() {
        super.onPermissionsUpdated()
        runWhenMapReady()
    }

    override fun showPlaceDetailsError() {
        showSearchErrorResult()
    }

    /**
     * Adds the session dialog with no container, with args under ARGS_SESSION_DETAILS. Null args
     * are stored as null.
     */
    override fun openSessionDetails(args: SessionDetailsArgs?) {
        val fragment: Fragment = SessionDetailsDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS_SESSION_DETAILS", args)
        fragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(fragment, null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * A successful resolution retries the location request. A cancelled one does nothing.
     */
    override fun showResolutionError(status: Status?) {
        startResolution(status, object : BaseActivity.ResolutionListener {
            override fun onResolutionSuccess() {
                requestMyLocation()
            }

            override fun onResolutionCancelled() {}
        })
    }

    fun selectGarage(parkingGarage: ParkingGarage) {
        mPresenter.selectParkingGarage(parkingGarage)
    }

    /**
     * The tag is CurrentParkFragment's simple name, so the lookup finds the instance that this
     * method added earlier.
     */
    override fun showCurrentPark(session: MapFilterParams?, forceShow: Boolean) {
        val supportFragmentManager = supportFragmentManager
        val tag = TAG
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // Without forceShow, a missing or inactive session removes the park fragment if there is
        // one and hides its container. If there is none, nothing changes.
        if (!forceShow && (session == null || !session.isActive)) {
            if (fragment == null) {
                return
            }
            this.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            findViewById<FrameLayout>(R.id.charging_points_content).visibility = View.GONE
            return
        }
        // Showing a session puts the back icon up, hides the info and search buttons, and replaces
        // map_fragment_container with the reused fragment.
        findViewById<ImageView>(R.id.back_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.info_button).visibility = View.GONE
        findViewById<ImageView>(R.id.search_button).visibility = View.GONE
        if (infoFragment == null) {
            infoFragment = CurrentParkFragment()
        }
        findViewById<FrameLayout>(R.id.charging_points_content).visibility = View.VISIBLE
        infoFragment?.let {
            this.supportFragmentManager.beginTransaction().replace(R.id.map_fragment_container, it, tag).commitAllowingStateLoss()
        }
        // A null session makes the fragment fetch the active vehicle itself. Otherwise the given
        // session is shown. Both wait for the fragment through runWhenReady.
        if (session == null) {
            infoFragment?.runWhenReady {
                // Silently: the panel's loader would close a message shown with this refresh.
                infoFragment?.mPresenter?.getActiveVehicle(accuracyValue(), true)
            }
        } else {
            infoFragment?.runWhenReady {
                infoFragment?.showParkStatus(session, accuracyValue())
            }
        }
    }

    override fun onVehiclesChanged() {}

    /**
     * Closes the vehicle panel on every session change without restoring the toolbar buttons. A
     * parked vehicle then forces the park view with a null session, so the fragment loads the
     * vehicle itself.
     */
    override fun onSessionChanged(vehicle: Vehicle) {
        closeDetailsPanel()
        if (vehicle.parkingStatus.isParked) {
            showCurrentPark(null, true)
        }
    }

    override fun onTouchPressed() {}

    override fun onTouchReleased() {}

    override fun onDragStarted() {}

    /**
     * Throttles marker loading. For example, calls at 0, 300 and 700 ms run, are dropped, and run,
     * because 700 - 0 >= 500. Only calls that run update lastClickTime.
     */
    override fun onZoomSettled() {
        if (System.currentTimeMillis() - lastClickTime < minClickInterval) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        // Loads markers for the camera centre and then the visible region. Both use the camera as
        // it is when the call is let through.
        googleMap?.let {
            loadMarkersAt(it.cameraPosition.target.latitude, it.cameraPosition.target.longitude, it.cameraPosition.zoom.toDouble())
            refreshVisibleRegion()
        }
    }

    /**
     * Runs after every showZones. Without a nearest selling point the no-parking banner is shown,
     * otherwise the presenter selects that zone.
     */
    override fun showNearestSellingPoint() {
        val sellingPoint = nearestSellingPoint
        if (sellingPoint == null) {
            setTopError(mTranslationsRepository.getTranslation("MKB_MapNoParkingAllowed"))
        } else {
            mPresenter.onZoneSelected(sellingPoint)
        }
    }

    /**
     * Stores the map, sets it up, hides the built-in location button because the activity draws
     * its own, then runs the queued actions in order.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap?.let {
            setupMap()
            it.uiSettings.setMyLocationButtonEnabled(false)
            for (action in pendingActions) {
                action()
            }
            pendingActions.clear()
        } ?: MapsInitializer.initialize(this)
        // Camera listeners are set after the queue has run. detachMapListeners later removes the
        // move listener but never the change listener.
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnCameraChangeListener(this)
    }

    override fun refreshVisibleRegion() {
        // Uses zoom 1.0 when there is no map.
        loadVisibleBounds(googleMap?.cameraPosition?.zoom ?: 1.0f)
    }

    /**
     * The title is ignored. The message goes into a long snackbar whose retry action calls
     * retryLastAction.
     */
    override fun showTariffInfo(title: String?, message: String?) {
        showSnackbar(
            message,
            mTranslationsRepository.getTranslation("MKB_GeneralAgain"),
            false,
            View.OnClickListener { retryLastAction() }
        )
    }

    /**
     * Shows the signed-in drawer with the counts. Labels are singular only when a count string is
     * exactly "1", so "0" and "2" both use the plural. The feature title shows the selected
     * vehicle's plate, or nothing when there is none.
     */
    override fun showDetailFragment(cardsViewModel: DetailFragment) {
        findViewById<ProgressWheel>(R.id.progress).visibility = View.GONE
        findViewById<View>(R.id.drawer_not_signed_menu).visibility = View.GONE
        findViewById<View>(R.id.drawer_signed_menu).visibility = View.VISIBLE
        findViewById<TextViewBold>(R.id.new_detail_cards_number).text = cardsViewModel.cardCount
        findViewById<TextViewBold>(R.id.new_detail_plates_number).text = cardsViewModel.plateCount
        findViewById<TextViewBold>(R.id.new_detail_parked_cars_number).text = cardsViewModel.parkedCount
        findViewById<TextViewRegular>(R.id.cards).text = if (cardsViewModel.cardCount == "1") {
            mTranslationsRepository.getTranslation("MKB_MenuCard")
        } else {
            mTranslationsRepository.getTranslation("MKB_MenuCards")
        }
        findViewById<TextViewRegular>(R.id.plates).text = if (cardsViewModel.plateCount == "1") {
            mTranslationsRepository.getTranslation("MKB_MenuPlate")
        } else {
            mTranslationsRepository.getTranslation("MKB_MenuPlates")
        }
        findViewById<TextViewRegular>(R.id.parked).text = if (cardsViewModel.parkedCount == "1") {
            mTranslationsRepository.getTranslation("MKB_MenuCarParked")
        } else {
            mTranslationsRepository.getTranslation("MKB_MenuCarsParked")
        }
        findViewById<ConstraintLayout>(R.id.share_feature_menu_item).visibility = View.VISIBLE
        findViewById<TextViewBold>(R.id.feature_title).visibility = View.VISIBLE
        findViewById<TextViewBold>(R.id.feature_title).text = cardsViewModel.selectedVehicle?.licensePlate
    }

    /**
     * Adds a tile overlay from the WMS url, scaled by screen density, once the map exists. Each
     * call adds another overlay.
     */
    override fun showPlaceName(wmsUrl: String) {
        val displayMetrics = resources.displayMetrics
        runWhenMapReady {
            googleMap?.addTileOverlay(
                TileOverlayOptions().tileProvider(WmsTiles.createWmsProvider(wmsUrl, displayMetrics.density))
            )
        }
    }

    /**
     * A tap on the map only matters while a selection blocks interaction. It then clears that
     * selection.
     */
    override fun onMapClick(position: LatLng) {
        if (interactionBlocked) {
            clearSelection()
        }
    }

    override fun showTariffs(evPoints: List<ChargingPoint>) {
        // Unlike showZones, this is not queued: without a map the points are dropped.
        if (googleMap == null) {
            return
        }
        // The map exists here, so the removal runs at once, before any point is added, and all
        // points share one zoom snapshot.
        removeMarkers(3)
        googleMap?.let { map ->
            val zoom = map.cameraPosition.zoom
            for (point in evPoints) {
                addChargingPoint(point, zoom, minClusterZoom ?: 13.8f)
            }
            selectedMarker = null
        }
    }

    fun openNavigation(latitude: Double, longitude: Double, navigationMode: String) {
        // Builds a navigation URI from the coordinates and mode and targets the Google Maps app
        // only. When no activity can handle it, nothing happens.
        val uri = Uri.parse("google.navigation:q=$latitude,$longitude&mode=$navigationMode")
        val intent = Intent("android.intent.action.VIEW", uri)
        intent.setPackage("com.google.android.apps.maps")
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun showDetailsPanel() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_enter_from_top)
        animation.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        animation.setAnimationListener(object : Animation.AnimationListener {
            // The container becomes visible as the slide starts, so the slide-in can be seen. Its
            // duration is the platform's medium animation time.
            override fun onAnimationStart(animation: Animation) {
                findViewById<FrameLayout>(R.id.placeDetailsContainer).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<FrameLayout>(R.id.placeDetailsContainer).startAnimation(animation)
    }

    /**
     * Clears any selection, sets the sheet to state 4 and resets the toolbar buttons.
     */
    override fun showEmptyState() {
        clearSelection()
        bottomSheetBehavior?.setState(4)
        resetToolbarButtons()
    }

    /**
     * An empty list only hides the container and leaves old rows in it. Otherwise all rows are
     * rebuilt.
     */
    override fun showNotifications(notifications: List<Notification>) {
        if (notifications.isEmpty()) {
            findViewById<LinearLayout>(R.id.top_notifications).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.top_notifications).removeAllViews()
        for (notification in notifications) {
            val inflater = LayoutInflater.from(getContext())
            val view = inflater.inflate(
                R.layout.bottomsheet_top_notification,
                findViewById<LinearLayout>(R.id.top_notifications),
                false
            )
            view.findViewById<TextView>(R.id.top_notification_value).text = notification.value
            // Closing a row removes it, and the container hides when its last row goes.
            view.findViewById<View>(R.id.top_notification_close).setOnClickListener {
                findViewById<LinearLayout>(R.id.top_notifications).removeView(view)
                if (findViewById<LinearLayout>(R.id.top_notifications).childCount == 0) {
                    findViewById<LinearLayout>(R.id.top_notifications).visibility = View.GONE
                }
            }
            // Each row is inserted at index 0, so [A, B, C] shows C, B, A from top to bottom.
            findViewById<LinearLayout>(R.id.top_notifications).addView(view, 0)
        }
        findViewById<LinearLayout>(R.id.top_notifications).visibility = View.VISIBLE
    }

    override fun getComponent(): AppComponent2 {
        // Throws if read before initComponent has set the lateinit component.
        return mMapActivityComponent
    }

    fun startParking(amount: Double, startedBy: String) {
        // Sets the sheet to state 4, then hands the amount and origin to
        // presenter.setSearchRadius.
        bottomSheetBehavior?.setState(4)
        mPresenter.setSearchRadius(amount, startedBy)
    }

    /**
     * Closes the search bar and animates to the chosen place at 16.5. A place without latitude or
     * longitude throws at the non-null assertion.
     */
    override fun showVehicle(placeDetails: PlaceDetails) {
        resetSearchBar()
        val builder = CameraPosition.Builder()
        val latitude: Double = placeDetails.location.latitude!!
        val longitude: Double = placeDetails.location.longitude!!
        val position = builder.target(LatLng(latitude, longitude)).zoom(16.5f).build()
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
    }

    /**
     * Exactly one of the two location buttons is visible at a time. Both share the same click
     * handler.
     */
    fun setMyLocationActive(active: Boolean) {
        if (active) {
            findViewById<ImageView>(R.id.my_location).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.my_location_disabled).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.my_location).visibility = View.GONE
            findViewById<ImageView>(R.id.my_location_disabled).visibility = View.VISIBLE
        }
    }

    override fun showSession(session: MapFilterParams?) {
        // Waits for the map, then shows the session without forcing, so an inactive session
        // removes the park view.
        runWhenMapReady {
            showCurrentPark(session, false)
        }
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
        val zoom = cameraPosition.zoom
        val last = lastZoom
        // Compares with the absolute zoom difference. From lastZoom 12, a zoom of 12.5 gives 0.5
        // and changes nothing. A zoom of 13.0 gives 1.0, stores 13 and passes it to the fragment.
        val delta = if (zoom > last) zoom - last else last - zoom
        zoomDelta = delta
        if (delta > 0.9f) {
            lastZoom = zoom
            mapFragment?.setMapZoom(zoom)
        }
    }

    /**
     * Shows the zone popup with its price label and only the notifications that are not warnings.
     */
    override fun showZoneDetail(sellingPointInfo: ParkingZone) {
        showSellingPointPopup(sellingPointInfo, getPriceLabel(sellingPointInfo))
        showNotificationsList(sellingPointInfo.areaInfo.notifications.filter { !it.isWarning })
        // The start button's listener is replaced on every call, so it always acts on the most
        // recent zone. It does nothing without a map, and otherwise passes the zone, camera centre
        // and fix accuracy to the presenter.
        findViewById<TextView>(R.id.start_button).setOnClickListener {
            googleMap?.let { map ->
                refreshSellingPointIcon()
                mPresenter.showZoneAt(
                    sellingPointInfo, map.cameraPosition.target.latitude, map.cameraPosition.target.longitude, accuracyValue()
                )
            }
        }
    }

    override fun showErrorMessage(host: String, originalUri: String) {
        // Routes by deeplink host to a web page, the info url, the drawer, login with the original
        // URI, settings or transactions. Unknown hosts are ignored.
        when (host) {
            "garages" -> startWebViewActivity(this, "http://garages.example/info.html")
            "info" -> startWebViewActivity(this, mPresenter.infoUrl())
            "menu" -> findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(8388611)
            "login" -> startMultiLoginWithUser(this, originalUri)
            "settings" -> startSettingsActivity(this)
            "transactions" -> startTransactionsActivity(this)
            else -> {}
        }
    }

    /**
     * A charging cluster with a count zooms in. Any other marker is highlighted, remembered as
     * selectedMarker and centred at the current zoom.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        googleMap?.let { map ->
            val chargingPoint: ChargingPoint? = if (marker.clusterGroup == 3) marker.getData<ChargingPoint>() else null
            if (chargingPoint?.clusterCount != null) {
                zoomToMarker(marker, chargingPoint)
            } else {
                ClusterHelper.highlightMarker(marker, map)
                selectedMarker = marker
                // The sheet opens once the camera is centred: the centring move would otherwise
                // clear the selection it has just made (onCameraMove).
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, map.cameraPosition.zoom), object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                // Only garages and charging points open a popup here. Selling points are handled
                // below.
                when (marker.clusterGroup) {
                    1 -> selectGarageAt(marker.position, marker.getData<Any>() as ParkingGarage)
                    3 -> chargingPoint?.pointId?.let { showChargingPointPopup(it) }
                }
                    }

                    override fun onCancel() {}
                })
            }
        }
        // Selling point markers (group 2) always notify the presenter, whatever happened above.
        // The data must be a ParkingZone, or the cast throws.
        if (marker.clusterGroup == 2) {
            mPresenter.onZoneSelected(marker.getData<Any>() as ParkingZone)
        }
        // Returning true consumes the tap, so the map does not run its own default marker
        // handling.
        return true
    }

    override fun showLocationDialog() {
        // Starts PasswordSetActivity from this activity.
        PasswordSetActivity.start(this)
    }

    override fun showGarages(parkingGarages: List<ParkingGarage>) {
        // Dropped without a map and while a selection is active. Otherwise the group 1 markers are
        // replaced with the new list.
        if (googleMap == null) {
            return
        }
        if (interactionBlocked) {
            return
        }
        removeMarkers(1)
        for (garage in parkingGarages) {
            addGarage(garage)
        }
    }

    /**
     * Closes search and removes the watcher, so later text changes do not search. It also hides
     * the keyboard. onPause, onBackPressed, the home button and the panel toggle all call it.
     */
    fun resetSearchBar() {
        findViewById<ImageView>(R.id.search_button).setImageResource(R.drawable.ic_menu_search)
        findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field)
            .removeTextChangedListener(searchTextWatcher)
        findViewById<LinearLayout>(R.id.bottom_results).visibility = View.GONE
        findViewById<View>(R.id.horizontal_divider).visibility = View.GONE
        findViewById<View>(R.id.search_container).visibility = View.GONE
        findViewById<View>(R.id.cutoutView).visibility = View.GONE
        hideKeyboard(findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field))
    }

    override fun getContext(): Context {
        // Returns the application context, not the activity. Drawables, inflaters and the icon
        // cache here use it.
        return applicationContext
    }

    override fun showZones(list: List<ParkingZone>?) {
        // Selling points are not refreshed while a selection is active, so the highlighted state
        // is kept. The same rule applies to garages in showGarages.
        if (interactionBlocked) {
            return
        }
        // Starts the map request if there is no map yet. Removal and additions are then queued in
        // this order, so the replay also removes before it adds.
        runWhenMapReady()
        removeMarkers(2)
        if (list != null) {
            for (sellingPointInfo in list) {
                addSellingPoint(sellingPointInfo)
                if (sellingPointInfo.sellingPoint.isNearest) {
                    nearestSellingPoint = sellingPointInfo
                }
            }
        }
        // Runs after every zone update, so the nearest zone is selected again or the no-parking
        // banner is shown.
        showNearestSellingPoint()
    }

    override fun onCameraMove() {
        // zoomToMarker sets the flag only after its animation ends, so that animation does not
        // clear the new selection. The next move does.
        if (interactionBlocked) {
            clearSelection()
        }
    }

    override fun removeMarkers(clusterGroup: Int) {
        // Removes only markers of the given group. It is queued when there is no map.
        runWhenMapReady {
            for (marker in googleMap?.markers ?: emptyList()) {
                if (marker.clusterGroup == clusterGroup) {
                    marker.remove()
                }
            }
        }
    }

    override fun moveCameraTo(latitude: Double, longitude: Double, moveCamera: Boolean) {
        // A latitude or longitude of exactly 0.0 is ignored. For example, (52.1, 0.0) does
        // nothing, while (52.1, 5.3) with moveCamera false skips the jump but still restarts the
        // presenter.
        if (latitude != 0.0 && longitude != 0.0) {
            if (moveCamera) {
                moveCameraTo(LatLng(latitude, longitude), 15.375f, false)
            }
            mPresenter.onStart()
        }
    }

    fun showError(s: String, msg: String) {
        // Both arguments are translation keys, not display text.
        showAlert(mTranslationsRepository.getTranslation(s), mTranslationsRepository.getTranslation(msg))
    }

    override fun onBackPressed() {
        // Always dismisses loading first. It then closes the first open layer in this order:
        // search, vehicle panel, drawer, and a sheet in state 3, which goes to 4. Only with none
        // of these open does the default back run.
        hideLoading()
        if (findViewById<View>(R.id.search_container).visibility == View.VISIBLE) {
            resetSearchBar()
        } else if (panelExpanded) {
            restoreToolbarButtons()
            closeDetailsPanel()
        } else if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(8388611)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(8388611)
        } else if (bottomSheetBehavior != null && bottomSheetBehavior?.getState() == 3) {
            bottomSheetBehavior?.setState(4)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.drawer_not_signed_about, R.id.drawer_signed_about -> startAboutActivity(this, mPresenter.infoUrl())
            R.id.drawer_not_signed_inbox, R.id.drawer_signed_inbox -> startInboxActivity(this)
            R.id.drawer_not_signed_login -> startMultiLoginActivity(this)
            R.id.drawer_signed_logout -> {
                // Logout asks for confirmation first. The positive button calls
                // presenter.requestLocation and dismisses the dialog through logoutDialog.
                val dialog = CustomPopupDialog.PopupBuilder(this)
                    .setTitle(mTranslationsRepository.getTranslation("MKB_GeneralLogout"))
                    .setMessageText(mTranslationsRepository.getTranslation("MKB_GeneralLogoutMessage"))
                    .setPositiveText(mTranslationsRepository.getTranslation("MKB_GeneralYes"))
                    .withOverlay()
                    .withNegativeButton()
                    .setPositiveClickListener(View.OnClickListener {
                        mPresenter.requestLocation()
                        logoutDialog?.dismiss()
                    })
                    .create()
                logoutDialog = dialog
                dialog?.show()
            }
            R.id.drawer_signed_settings -> startSettingsActivity(this)
            R.id.drawer_signed_transactions -> startTransactionsActivity(this)
            R.id.drawer_vehicle_management_wrapper -> startCardManagementActivity(this)
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built and the presenter attached before super.onCreate. If layout setup
        // throws, the activity is finished, but onViewsReady and handleIntentExtras still run
        // after the catch.
        initComponent()
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_map)
            setupToolbar(R.id.toolbar, null, null)
            setupDrawerMenu()
            // Cancels two notifications by their ids when the screen opens.
            NotificationHelper.cancel(this, 1010)
            NotificationHelper.cancel(this, 1011)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
        onViewsReady()
        handleIntentExtras()
    }

    override fun onDestroy() {
        // Clears the presenter before the base class is destroyed.
        mPresenter.onClear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item opens the drawer and closes the search bar. Other items go to the base
        // class.
        if (item.itemId == android.R.id.home) {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(8388611)
            resetSearchBar()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always closes search, and closes the drawer if it is open.
        resetSearchBar()
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(8388611)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(8388611)
        }
    }

    override fun onResume() {
        super.onResume()
        logScreenView(this, getString(R.string.analytics_screen_map))
        // The presenter is cleared and started only when checkPlayServices(false) returns true.
        if (checkPlayServices(false)) {
            mPresenter.clearSelection()
        }
    }

    override fun onStart() {
        super.onStart()
        if (checkPlayServices(false)) {
            mPresenter.onStart()
        }
    }

    fun loadMarkersAt(latitude: Double, longitude: Double, zoom: Double) {
        // Reports the camera to the presenter with the last flag false, unlike clearSelection,
        // which passes true.
        mPresenter.onCameraMoved(latitude, longitude, zoom, false)
    }

    override fun showVehicleOptions(autocompleteSuggestions: List<PlaceSuggestion>) {
        // Old rows are removed first. Empty results with a blank query hide the list. Empty
        // results with text show the not-found row. Otherwise the suggestions are listed.
        findViewById<LinearLayout>(R.id.bottom_results).removeAllViews()
        if (autocompleteSuggestions.isEmpty()) {
            val text = findViewById<View>(R.id.search_container).findViewById<EditText>(R.id.input_field).text
            if (text.isNullOrBlank()) {
                findViewById<LinearLayout>(R.id.bottom_results).visibility = View.GONE
                findViewById<View>(R.id.horizontal_divider).visibility = View.GONE
                return
            }
        }
        if (autocompleteSuggestions.isEmpty()) {
            findViewById<LinearLayout>(R.id.bottom_results).visibility = View.VISIBLE
            findViewById<View>(R.id.horizontal_divider).visibility = View.VISIBLE
            showNotFoundResult()
        } else {
            findViewById<LinearLayout>(R.id.bottom_results).visibility = View.VISIBLE
            findViewById<View>(R.id.horizontal_divider).visibility = View.VISIBLE
            showSearchSuggestions(autocompleteSuggestions)
        }
    }

    override fun showSessionEnded() {
        // Shows the same error row as a failed place lookup.
        showSearchErrorResult()
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun showSessionStarted(error: String) {
        // Forgets the nearest selling point and removes every selling-point marker. The banner is
        // skipped while a selection is active, but the markers are still removed.
        nearestSellingPoint = null
        setTopError(error)
        removeMarkers(2)
    }

    override fun resetToolbarButtons() {
        // Sets the sheet to state 4. Info and search show only while the panel is closed, and the
        // back icon is hidden in both cases with its click listener removed.
        bottomSheetBehavior?.setState(4)
        if (!panelExpanded) {
            findViewById<ImageView>(R.id.info_button).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.search_button).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.back_icon).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.info_button).visibility = View.GONE
            findViewById<ImageView>(R.id.search_button).visibility = View.GONE
            findViewById<ImageView>(R.id.back_icon).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.back_icon).setOnClickListener(null)
    }

    override fun onNavigateBack() {
        // Switches the drawer to the signed-out menu and hides the vehicle panel entry.
        findViewById<ProgressWheel>(R.id.progress).visibility = View.GONE
        findViewById<View>(R.id.drawer_signed_menu)?.visibility = View.GONE
        findViewById<View>(R.id.drawer_not_signed_menu)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.share_feature_menu_item).visibility = View.GONE
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showMessage(title: String?, message: String?) {
        showAlert(mTranslationsRepository.getTranslation(title), mTranslationsRepository.getTranslation(message))
    }

    override fun showLoading() {
        // Removes group 0 markers and clears any active selection before new data arrives.
        removeMarkers(0)
        if (interactionBlocked) {
            clearSelection()
        }
    }

    override fun showNotificationsList(notifications: List<Notification>) {
        mapPopups.showNotifications(notifications)
    }

    override fun onSessionExpired() {}

    override fun showInAppNotification(notification: String) {
    }

    companion object {
        /**
         * Tag under which showCurrentPark adds and later finds the park fragment.
         */
        private val TAG = CurrentParkFragment::class.java.simpleName

        /**
         * Fallback camera target when there is neither an intent location nor a fix. setupMap
         * shows it at zoom 8.4.
         */
        val defaultLocation = LatLng(52.14534, 5.39083)

        /**
         * Wraps intentForCard with request code 0. The flag value depends on the SDK level.
         */
        fun pendingIntentForCard(context: Context, cardNumber: String, licensePlate: String): PendingIntent {
            return PendingIntent.getActivity(
                context, 0, intentForCard(context, cardNumber, licensePlate),
                if (Build.VERSION.SDK_INT >= 23) 201326592 else 134217728
            )
        }

        /**
         * Every intent below starts from these flags.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, MapActivity::class.java)
            intent.flags = 67108864
            intent.addFlags(335544320)
            return intent
        }

        fun notificareIntent(context: Context, runs: Int, fromNotificare: Boolean): Intent {
            val intent = newIntent(context)
            intent.putExtra("nl.qualadex.parkeren.ui.map.extra.notificare", fromNotificare)
            intent.putExtra("nl.qualadex.parkeren.ui.map.extra.amount.runs", runs)
            return intent
        }

        /**
         * handleIntentExtras acts on these two extras only when both are present, and calls
         * showSessionInfo with them.
         */
        fun intentForCard(context: Context, cardNumber: String, plate: String): Intent {
            val intent = newIntent(context)
            intent.putExtra("nl.qualadex.parkeren.ui.map.extra.account.id", cardNumber)
            intent.putExtra("nl.qualadex.parkeren.ui.map.extra.car_plate", plate)
            return intent
        }

        /**
         * These keys must stay identical to those read in handleIntentExtras, which turns them
         * into targetLocation.
         */
        fun locationIntent(context: Context, latitude: Double, longitude: Double): Intent {
            val intent = newIntent(context)
            intent.putExtra("\"nl.qualadex.parkeren.ui.map.extra.location_latitude", latitude)
            intent.putExtra("\"nl.qualadex.parkeren.ui.map.extra.location_longitude", longitude)
            return intent
        }

        /**
         * handleIntentExtras passes this plate to stopParking and then removes the extra.
         */
        fun stopActionIntent(context: Context, carPlate: String): Intent {
            val intent = newIntent(context)
            intent.putExtra("nl.qualadex.parkeren.ui.map.extra.stop_action_car_plate", carPlate)
            return intent
        }

        /**
         * handleIntentExtras passes the host and the URI to showFeedback. Both must be set, or the
         * non-null assertions there throw.
         */
        fun deeplinkIntent(context: Context, deeplinkHost: String, originalUri: String): Intent {
            val intent = newIntent(context)
            intent.putExtra("nl.qualadex.parkeren.ui.map.extra.open_info", deeplinkHost)
            intent.putExtra("nl.qualadex.parkeren.ui.map.extra.open_info_uri", originalUri)
            return intent
        }
    }
}
