/*
 * Swaps the fragment in the map screen's bottom sheet among garage details, zone information and
 * charging point details, and wires the sheet's behaviour for each. Each public show method finds
 * or creates its fragment and queues content loading with runWhenReady. It then hands the fragment
 * to showSheet, which replaces the container, routes sheet state changes to the fragment and
 * recomputes the peek height on layout changes. One fragment of each kind is cached, and it is
 * reused only while the fragment manager still holds a fragment with the matching tag. State
 * shared with MapActivity includes interactionBlocked, its layout listener and its bottom sheet
 * behaviour.
 */
package mapsheet

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Placeholder
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.log.ResourceIds
import app.map.Notification
import com.google.android.gms.maps.model.LatLng
import com.hardsoftstudio.widget.AnchorSheetBehavior
import ev.detail.EvPointDetailFragment
import garages.ParkingGarage
import nl.qualadex.parkeren.R
import nl.qualadex.parkeren.ui.map.MapActivity
import parking.garage.view.GarageFragment
import zoneinfo.ZoneInfoFragment
import zones.ParkingZone

/** Controls bottom sheet content. */
class MapSheetController(private val mapActivity: MapActivity) {

    /**
     * Cached garage sheet; it is replaced by a new instance when no fragment tagged GARAGE_TAG
     * remains in the fragment manager.
     */
    private var garageFragment: GarageFragment? = null
    private var zoneFragment: ZoneInfoFragment? = null
    /**
     * Camera target recorded by showParkingGarage and compared against the next garage position
     * passed in.
     */
    private var lastPosition: LatLng? = null
    private var pointDetailFragment: EvPointDetailFragment? = null

    /**
     * dimen, when given, is a dimension resource added as extra peek padding; without it the
     * padding is 0.
     */
    private fun showSheet(sheet: SheetContent, tag: String, dimen: Int? = null) {
        val fm = mapActivity.supportFragmentManager
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, at the cost of the change possibly being lost on restore.
        fm.beginTransaction()
            .replace(
                R.id.bottomsheet_fragment_container,
                sheet,
                tag,
            )
            .commitAllowingStateLoss()
        mapActivity.findViewById<CoordinatorLayout>(ResourceIds.RES_ID_SHEET_CONTAINER).visibility = View.VISIBLE
        // The callback is replaced on every call, so only the most recently shown sheet receives
        // state changes.
        mapActivity.bottomSheetBehavior?.setAnchorSheetCallback(object : AnchorSheetBehavior.AnchorSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                sheet.onStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        sheet.runWhenReady {
            sheet.anchorView?.setOnClickListener { onSheetClicked(it) }
            val constraintLayout = mapActivity.findViewById<ConstraintLayout>(ResourceIds.RES_ID_SHEET_LAYOUT).apply {
                // Removing the previous listener first keeps a single peek-height listener on the
                // layout; otherwise every sheet shown would stack another listener holding a stale
                // sheet and padding.
                removeOnLayoutChangeListener(mapActivity.listener)
            }
            // Use resource dimension lazily only when needed.
            val resourcePadding = dimen?.let { mapActivity.resources.getDimensionPixelSize(it) } ?: 0
            mapActivity.listener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onSheetLayoutChanged(sheet, resourcePadding, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
            constraintLayout.addOnLayoutChangeListener(mapActivity.listener)
            // Every newly shown sheet starts in state 4, the same state onSheetClicked returns to.
            mapActivity.bottomSheetBehavior?.setState(4)
        }
        mapActivity.resetSearchBar()
        mapActivity.setMyLocationActive(true)
        // Hides the zone panel for every sheet; showZone turns it back on after this call.
        mapActivity.findViewById<ConstraintLayout>(ResourceIds.RES_ID_ZONE_PANEL).visibility = View.GONE
        mapActivity.findViewById<TextView>(ResourceIds.RES_ID_MAP_LABEL).visibility = View.GONE
    }

    // Toggles the sheet state on click.
    private fun onSheetClicked(view: View) {
        // From state 4 a click moves to 3, and from 3 or 6 it moves back to 4; any other state, or
        // a null behaviour, leaves the sheet unchanged.
        if (mapActivity.bottomSheetBehavior?.getState() == 4) {
            mapActivity.bottomSheetBehavior?.setState(3)
        } else if (mapActivity.bottomSheetBehavior?.getState() == 3
            ||
            mapActivity.bottomSheetBehavior?.getState() == 6
        ) {
            mapActivity.bottomSheetBehavior?.setState(4)
        }
    }

    /**
     * The inflated header view stays in the container until the next removeAllViews in
     * showPointDetail.
     */
    private fun onCloseClicked(view: View) {
        mapActivity.mPresenter.reloadSessions()
        mapActivity.findViewById<LinearLayout>(ResourceIds.RES_ID_HEADER_CONTAINER).visibility = View.GONE
    }

    private fun onSheetLayoutChanged(
        sheet: SheetContent,
        padding: Int,
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // For example, a sheet peekHeight of 200, a placeholder height of 48 and padding 0 give a
        // peek height of 248 px.
        mapActivity.bottomSheetBehavior?.setPeekHeight(sheet.peekHeight + mapActivity.findViewById<Placeholder>(ResourceIds.RES_ID_PLACEHOLDER).height + padding)
    }

    /**
     * Does nothing until showZone has created a zone fragment; each notification is reduced to its
     * value before being passed on.
     */
    fun setNotifications(notifications: List<Notification>) {
        val fragment = zoneFragment ?: return
        fragment.runWhenReady { fragment.showNotifications(notifications.map { notification -> notification.value }) }
    }

    /**
     * Blocks map interaction, hides the header and shows the charging point sheet with extra
     * padding from spacing_150; when parking is active, it also shows a header pop-up carrying
     * headerPopUpText.
     */
    fun showPointDetail(id: String, headerPopUpText: String) {
        val zoneTag = EvPointDetailFragment::class.java.simpleName
        val zone =
            mapActivity.supportFragmentManager.fragments.firstOrNull { fragment -> fragment.tag == zoneTag }
        mapActivity.interactionBlocked = true
        mapActivity.findViewById<LinearLayout>(ResourceIds.RES_ID_HEADER_CONTAINER).visibility = View.GONE
        // A new fragment is created if none is cached or no fragment with this tag is still
        // attached, so a removed fragment is not reused.
        if (pointDetailFragment == null || zone == null) {
            pointDetailFragment = EvPointDetailFragment().apply {
                setCoordinatesListener(object : EvPointDetailFragment.CoordinatesListener {
                    override fun onCoordinates(latitude: Double, longitude: Double) {
                        mapActivity.openNavigation(latitude, longitude, "d")
                    }
                })
            }
        }

        // loadPoint is queued before showSheet attaches the fragment, and it runs once the
        // fragment is ready.
        pointDetailFragment?.let { detailFragment ->
            detailFragment.runWhenReady { detailFragment.loadPoint(id) }
            showSheet(detailFragment, EvPointDetailFragment::class.java.simpleName, R.dimen.spacing_150)
            if (mapActivity.mPresenter.isParkingActive()) {
                // Clearing first means repeated calls show a single pop-up; the view is inflated
                // without attaching and is then added at index 0.
                mapActivity.findViewById<LinearLayout>(ResourceIds.RES_ID_HEADER_CONTAINER).removeAllViews()
                LayoutInflater.from(mapActivity).inflate(R.layout.header_pop_up, mapActivity.findViewById<LinearLayout>(ResourceIds.RES_ID_HEADER_CONTAINER), false).apply {
                    findViewById<TextView>(ResourceIds.RES_ID_HEADER_TEXT).text = headerPopUpText
                    findViewById<ImageView>(ResourceIds.RES_ID_HEADER_CLOSE).setOnClickListener { view ->
                        onCloseClicked(view)
                    }
                    mapActivity.findViewById<LinearLayout>(ResourceIds.RES_ID_HEADER_CONTAINER).addView(this, 0)
                    mapActivity.findViewById<LinearLayout>(ResourceIds.RES_ID_HEADER_CONTAINER).visibility = View.VISIBLE
                }
            }
        }
    }

    fun showParkingGarage(position: LatLng, parkingGarage: ParkingGarage) {
        val garageTag = GARAGE_TAG
        val fragment =
            mapActivity.supportFragmentManager.fragments.firstOrNull { it.tag == garageTag }
        mapActivity.interactionBlocked = true
        mapActivity.findViewById<LinearLayout>(ResourceIds.RES_ID_HEADER_CONTAINER).visibility = View.GONE
        if (garageFragment == null || fragment == null) {
            garageFragment = GarageFragment().apply {
                setListener(object : GarageFragment.GarageListener {
                    override fun onAvailabilityUpdated() {
                        // Re-applies state 4 only when the sheet is already in state 4, leaving
                        // every other state alone.
                        if (mapActivity.bottomSheetBehavior?.getState() == 4) {
                            mapActivity.bottomSheetBehavior?.setState(4)
                        }
                    }

                    override fun onNavigate(latitude: Double, longitude: Double) {
                        mapActivity.openNavigation(latitude, longitude, "d")
                    }
                })
            }
        }

        mapActivity.selectGarage(parkingGarage)
        garageFragment?.let { garageFragment ->
            garageFragment.runWhenReady { garageFragment.showGarage(parkingGarage) }
            showSheet(garageFragment, GARAGE_TAG)
        }
        val googleMap = mapActivity.googleMap
        // Both coordinates must differ for the update to happen, and a null lastPosition counts as
        // different. For example, a garage that shares only its latitude with lastPosition leaves
        // it unchanged. The value stored is the camera target, not position.
        if (googleMap != null && lastPosition?.latitude != position.latitude && lastPosition?.longitude != position.longitude) {
            lastPosition = googleMap.cameraPosition.target
        }
    }

    /**
     * Unlike the other show methods, this one neither blocks interaction nor hides the header.
     */
    fun showZone(parkingZone: ParkingZone?, name: String?) {
        val zoneTag = ZONE_TAG
        val zone =
            mapActivity.supportFragmentManager.fragments.firstOrNull { fragment -> fragment.tag == zoneTag }
        if (zoneFragment == null || zone == null) {
            zoneFragment = ZoneInfoFragment()
        }

        zoneFragment?.let { zoneInfoFragment ->
            zoneInfoFragment.runWhenReady {
                zoneInfoFragment.setZone(
                    parkingZone,
                    name,
                )
            }
            showSheet(zoneInfoFragment, ZONE_TAG)
            // This must come after showSheet, which sets this panel to GONE.
            mapActivity.findViewById<ConstraintLayout>(ResourceIds.RES_ID_ZONE_PANEL).visibility = View.VISIBLE
        }
    }

    /**
     * The tags are used both to place the fragments and to look them up again in the fragment
     * manager.
     */
    companion object {
        private const val GARAGE_TAG = "fragment_parking_garage_info"
        private const val ZONE_TAG = "fragment_zone_info"
    }
}
