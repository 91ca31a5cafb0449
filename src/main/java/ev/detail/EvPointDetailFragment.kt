/*
 * Renders one EV charging point's details inside a bottom-sheet content pane. onCreate injects the
 * presenter and translator and attaches this fragment as its view, so loadPoint only works after
 * onCreate; the presenter then calls back showPointDetail and setFavoriteChecked. showPointDetail
 * fills the header (marker icon, operator, address, distance and access), the provider and phone
 * rows, and rebuilds one plug row per PlugGroup through bindPlugGroups and addPlugRow, whose
 * tariff lists are opened and closed by toggleGroup. Every view lookup goes through the nullable
 * view, so binding while no view exists changes nothing on screen. The navigate button hands the
 * point's coordinates to whichever CoordinatesListener the host registered last.
 */
package ev.detail

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager

import app.di.AppComponent2
import app.i18n.Translator

import com.google.android.material.bottomsheet.BottomSheetBehavior

import ev.charging.ChargingPointDetail
import ev.charging.ConnectorDetail
import ev.charging.PlugGroup
import ev.charging.PlugType
import ev.charging.TariffPriceComponent

import java.text.DecimalFormat
import java.util.Locale

import javax.inject.Inject

import mapsheet.SheetContent

import nl.qualadex.parkeren.R
import nl.qualadex.parkeren.ui.base.BaseActivity
import nl.qualadex.parkeren.views.DividerView

import ui.ContentTransition
import ui.DebouncedClickListener
import ui.InfoDialog

class EvPointDetailFragment : SheetContent(), EvPointDetailView {

    /**
     * Callback for the navigate button; the fragment holds at most one, and each
     * setCoordinatesListener call replaces the previous one.
     */
    interface CoordinatesListener {
        fun onCoordinates(lat: Double, lng: Double)
    }

    @Inject
    lateinit var presenter: EvPointDetailPresenter

    @Inject
    lateinit var translationsRepository: Translator

    /**
     * Stays null until the host registers one; a navigate tap with no listener does nothing.
     */
    private var listener: CoordinatesListener? = null

    /**
     * Lazy because resources need an attached context; both sizes are first read while
     * showPointDetail builds the marker icon.
     */
    private val markerSizePx: Int by lazy { resources.getDimensionPixelOffset(R.dimen.marker_size) }
    private val spacingPx: Int by lazy { resources.getDimensionPixelOffset(R.dimen.spacing_50) }
    /**
     * Shows kilometres with at most one decimal and no trailing zero: 2000 m gives "2" and 1234 m
     * gives "1.2". The separator follows the default locale.
     */
    private val decimalFormat = DecimalFormat("0.#")

    /**
     * The collapsed sheet peeks exactly the header container's height; this is 0 before layout or
     * when there is no view.
     */
    override val peekHeight get() = view?.findViewById<View>(R.id.DETAIL_CONTAINER)?.height ?: 0
    override val anchorView: View? get() = view?.findViewById<View>(R.id.DETAIL_CONTAINER)?.findViewById<ImageView>(R.id.ANCHOR_VIEW)

    /**
     * Only forwards the id, and the result arrives later through showPointDetail. It needs
     * onCreate to have run, because presenter is a lateinit field set by injection.
     */
    fun loadPoint(id: String) =
        presenter.loadPoint(id)

    fun setCoordinatesListener(listener: CoordinatesListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because presenter is unset until this call fills
        // it.
        getComponent(AppComponent2::class.java).injectEvPointDetail(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ev_point_detail, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachView call in onCreate, so the presenter is released only when the
        // fragment itself is destroyed, not when its view is.
        presenter.onClear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The details group starts hidden when the view is created.
        view.findViewById<Group>(R.id.DETAILS_GROUP)?.visibility = View.GONE
        view.findViewById<View>(R.id.DETAIL_CONTAINER)?.findViewById<TextView>(R.id.NAVIGATE_BUTTON)?.text =
            translationsRepository.getTranslation("MKB_GarageNavigate")
        view.findViewById<TextView>(R.id.FAVORITE_LABEL)?.text =
            translationsRepository.getTranslation("MKB_MapChargingPointSetFavoriteLabel")
    }

    /**
     * Removes the listener before setting the state so that a presenter-driven update does not
     * echo back into presenter.setFavorite, then puts it back so later user taps are reported.
     */
    override fun setFavoriteChecked(checked: Boolean) {
        view?.findViewById<CheckBox>(R.id.FAVORITE_CHECKBOX)?.setOnCheckedChangeListener(null)
        view?.findViewById<CheckBox>(R.id.FAVORITE_CHECKBOX)?.isChecked = checked
        view?.findViewById<CheckBox>(R.id.FAVORITE_CHECKBOX)
            ?.setOnCheckedChangeListener { _, isChecked -> presenter.setFavorite(isChecked) }
    }

    override fun showPointDetail(evPointDetail: ChargingPointDetail) {
        // Four icons from two flags: fast charging selects the fast variant and affiliation
        // selects blue over gray, so a fast unaffiliated point gets the fast gray icon.
        val iconId: Int = if (evPointDetail.fastCharging) {
            if (evPointDetail.affiliated) R.drawable.ic_charging_point_fast_filter_blue else R.drawable.ic_charging_point_fast_filter_gray
        } else {
            if (evPointDetail.affiliated) R.drawable.ic_charging_point_filter_blue else R.drawable.ic_charging_point_filter_gray
        }

        val inflater = layoutInflater
        val anchor = view?.findViewById<View>(R.id.DETAIL_CONTAINER)
            ?.findViewById<FrameLayout>(R.id.ICON_CONTAINER)
        // Inflated against the icon container so its layout params fit, but not attached yet; it
        // is added below after the old marker is removed.
        val markerView = inflater.inflate(R.layout.marker_charging_point, anchor, false)

        // The marker layout is reused only as an icon here, so its price bubble is hidden and the
        // icon is resized to markerSizePx square.
        markerView.findViewById<LinearLayout>(R.id.PRICE_CONTAINER).visibility = View.GONE

        markerView.findViewById<ImageView>(R.id.PRICE_ICON)
            .setImageResource(iconId)
        markerView.findViewById<ImageView>(R.id.PRICE_ICON).let { icon ->
            (icon.layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.width = markerSizePx
                params.height = markerSizePx
                icon.layoutParams = params
            }
        }
        markerView.findViewById<LinearLayout>(R.id.PRICE_CONTAINER)
            .setPadding(0, spacingPx, 0, 0)

        // The listener captures this evPointDetail, so each new point replaces the previous
        // handler. A tap is ignored while either coordinate is null.
        view?.findViewById<View>(R.id.DETAIL_CONTAINER)
            ?.findViewById<TextView>(R.id.NAVIGATE_BUTTON)
            ?.setOnClickListener {
                val lat = evPointDetail.lat ?: return@setOnClickListener
                val lng = evPointDetail.lng ?: return@setOnClickListener
                listener?.onCoordinates(lat, lng)
            }

        view?.findViewById<View>(R.id.DETAIL_CONTAINER)
            ?.findViewById<FrameLayout>(R.id.ICON_CONTAINER)
            ?.run {
                // Clearing first keeps repeated showPointDetail calls from stacking several
                // markers in the container.
                removeAllViews()
                addView(markerView)
            }

        view?.findViewById<View>(R.id.DETAIL_CONTAINER)
            ?.findViewById<TextView>(R.id.SHORT_INFO)
            ?.text = evPointDetail.cpoName

        bindDistance(evPointDetail)

        // An affiliated point hides the operator label and shows the divider. An unaffiliated
        // point does the reverse and fills the label with the translated unaffiliated text.
        if (evPointDetail.affiliated) {
            view?.findViewById<View>(R.id.DETAIL_CONTAINER)
                ?.findViewById<TextView>(R.id.OPERATOR)
                ?.visibility = View.GONE
            view?.findViewById<View>(R.id.DETAIL_CONTAINER)
                ?.findViewById<DividerView>(R.id.OPERATOR_DIVIDER)
                ?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.DETAIL_CONTAINER)
                ?.findViewById<TextView>(R.id.OPERATOR)
                ?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.DETAIL_CONTAINER)
                ?.findViewById<DividerView>(R.id.OPERATOR_DIVIDER)
                ?.visibility = View.GONE
            view?.findViewById<View>(R.id.DETAIL_CONTAINER)
                ?.findViewById<TextView>(R.id.OPERATOR)
                ?.text = translationsRepository.getTranslation("MKB_ChargingPointUnaffiliatedLabel")
        }

        view?.findViewById<View>(R.id.DETAIL_CONTAINER)
            ?.findViewById<TextView>(R.id.ADDRESS_LABEL)
            ?.text = evPointDetail.address

        view?.findViewById<View>(R.id.PROVIDER_CONTAINER)
            ?.findViewById<TextView>(R.id.LABEL)
            ?.text = translationsRepository.getTranslation("MKB_MapChargingPointProvider")
        view?.findViewById<View>(R.id.PROVIDER_CONTAINER)
            ?.findViewById<TextView>(R.id.VALUE)
            ?.text = evPointDetail.provider

        // A null or blank number hides the phone row. Otherwise the number is shown formatted for
        // the default locale's country, while a tap dials the raw string through ACTION_CALL once
        // the host BaseActivity grants call permission. The cast requires the activity to be a
        // BaseActivity.
        evPointDetail.phoneNumber?.let { phone ->
            if (!phone.isBlank()) {
                view?.findViewById<View>(R.id.PHONE_CONTAINER)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.PHONE_CONTAINER)
                    ?.findViewById<TextView>(R.id.LABEL)
                    ?.text = translationsRepository.getTranslation("MKB_MapChargingPointPhoneNumer")
                view?.findViewById<View>(R.id.PHONE_CONTAINER)
                    ?.findViewById<TextView>(R.id.VALUE)
                    ?.text = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country)
                view?.findViewById<View>(R.id.PHONE_CONTAINER)
                    ?.findViewById<TextView>(R.id.VALUE)
                    ?.setOnClickListener {
                        (requireActivity() as BaseActivity).requestCallPermission(object : BaseActivity.CallPermissionListener {
                            // A denied permission leaves the screen unchanged and places no call.
                            override fun onCallPermissionDenied() {
                                // ignore
                            }

                            override fun onCallPermissionGranted() {
                                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
                            }
                        })
                    }
            } else {
                view?.findViewById<View>(R.id.PHONE_CONTAINER)?.visibility = View.GONE
            }
        } ?: run {
            view?.findViewById<View>(R.id.PHONE_CONTAINER)?.visibility = View.GONE
        }

        // Rebuilds the plug rows from scratch each time a point is shown.
        bindPlugGroups(evPointDetail.connectorDetail)

        // Both info icons only open a static translated dialog with an OK button; their clicks go
        // through DebouncedClickListener.
        view?.findViewById<View>(R.id.PLUG_CONTAINER)
            ?.findViewById<ImageView>(R.id.REFRESH_INFO_ICON)
            ?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    InfoDialog.create(requireContext(), translationsRepository.getTranslation("MKB_MapChargingPointRefreshRateDialogLabel"), translationsRepository.getTranslation("MKB_GeneralOk"))
                        .show()
                }
            })

        view?.findViewById<View>(R.id.PLUG_CONTAINER)
            ?.findViewById<ImageView>(R.id.PRICE_INFO_ICON)
            ?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    InfoDialog.create(requireContext(), translationsRepository.getTranslation("MKB_MapChargingPointPriceDialogLabel"), translationsRepository.getTranslation("MKB_GeneralOk"))
                        .show()
                }
            })
    }

    /**
     * Sets the three column headers, empties the row container, and then appends one row per plug
     * group in list order.
     */
    private fun bindPlugGroups(connectorDetail: ConnectorDetail) {
        view?.findViewById<View>(R.id.PLUG_CONTAINER)
            ?.findViewById<TextView>(R.id.PLUG_CHARGING_POINT_TEXT)
            ?.text = translationsRepository.getTranslation("MKB_ChargingPointChargingPointLabel")

        view?.findViewById<View>(R.id.PLUG_CONTAINER)
            ?.findViewById<TextView>(R.id.PLUG_POWER_TEXT)
            ?.text = translationsRepository.getTranslation("MKB_ChargingPointPowerLabel")

        view?.findViewById<View>(R.id.PLUG_CONTAINER)
            ?.findViewById<TextView>(R.id.PLUG_PRICE_TEXT)
            ?.text = translationsRepository.getTranslation("MKB_ChargingPointPriceLabel")

        view?.findViewById<LinearLayout>(R.id.PLUG_GROUPS_CONTAINER)?.removeAllViews()

        // Each call gets the whole list plus the index, so a row's click handler can later pass
        // both to toggleGroup.
        connectorDetail.plugGroups.forEachIndexed { i, _ ->
            addPlugRow(connectorDetail.plugGroups, i)
        }
    }

    private fun addPlugRow(plugGroups: List<PlugGroup>, position: Int) {
        val plugGroup = plugGroups[position]
        val inflater = layoutInflater
        // Inflated with no parent, so the row root's XML layout params are dropped and the
        // container's defaults apply when it is added.
        val rootView = inflater.inflate(R.layout.layout_charging_point_detail_plug_row, null)

        // set plug icon
        rootView.findViewById<ImageView>(R.id.PLUG_ICON).setImageResource(
            when (plugGroup.plugType) {
                // Every plug type other than CHAdeMO and CCS, including any unrecognised one, gets
                // the Type 2 icon.
                PlugType.CHADEMO -> R.drawable.ic_plug_type_chademo
                PlugType.CCS -> R.drawable.ic_plug_type_ccs
                else -> R.drawable.ic_plug_type_type_2
            }
        )

        // set charging spots
        if (plugGroup.statusList?.all { it == "UNKNOWN" } == true) {
            rootView.findViewById<TextView>(R.id.AVAILABLE_CHARGING_SPOTS).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.CHARGING_SPOTS_COUNT)
                .text = plugGroup.totalChargingSpots.toString()
        } else {
            var availabilityColor: Int
            plugGroup.availableChargingSpots.let {
                // Zero free spots turns the number red, any other count turns it green. For
                // example, 2 of 4 free shows a green "2" next to the separator text and " 4".
                availabilityColor = if (it == 0) {
                    ContextCompat.getColor(requireContext(), R.color.unavailable_red)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.available_green)
                }

                rootView.findViewById<TextView>(R.id.AVAILABLE_CHARGING_SPOTS).text = it.toString()
            }

            rootView.findViewById<TextView>(R.id.CHARGING_SPOTS_COUNT)
                .text = translationsRepository.getTranslation("MKB_MapChargingPointAvailableConnectionsSeparator") + " " + plugGroup.totalChargingSpots
            rootView.findViewById<TextView>(R.id.AVAILABLE_CHARGING_SPOTS)
                .setTextColor(availabilityColor)

            // The tint is applied in a later main-loop message. It targets the left compound
            // drawable, and a row without one is skipped.
            Handler().post {
                val drawable = rootView.findViewById<TextView>(R.id.AVAILABLE_CHARGING_SPOTS).compoundDrawables.firstOrNull()
                drawable?.setTint(availabilityColor)
            }
        }

        // set max power
        rootView.findViewById<TextView>(R.id.MAX_POWER).text =
            "${Math.floor(plugGroup.maxPower).toInt()}${translationsRepository.getTranslation("MKB_MapChargingPointPowerUnit")}"

        // set price
        if (plugGroup.tariff != null && plugGroup.affiliated) {
            if (plugGroup.dutch) {
                // Dutch groups show one figure: the highest price among all elements' price
                // components. For example, 0.35 and 0.59 EUR give "€ 0.59".
                var highestPrice: Double? = plugGroup.tariff?.elements?.let { it ->
                    val priceList = arrayListOf<TariffPriceComponent>()
                    it.forEach {
                        priceList.addAll(it.prices)
                    }

                    // maxByOrNull returns null when no element has any price, which leads to the
                    // unknown-price text below.
                    priceList.maxByOrNull { it.price }?.price
                }

                val text = if (highestPrice == null) {
                    translationsRepository.getTranslation("MKB_MapChargingPointUnknownPriceValue")
                } else {
                    formatPrice(highestPrice, plugGroup.tariff?.currency)
                }

                rootView.findViewById<TextView>(R.id.PRICE).text = text
            } else {
                // Other groups list only the first element's price components, as rows inside this
                // row's hidden TARIFF_CONTAINER. The PRICE cell then becomes an accent-coloured
                // button, and tapping the price row toggles the list.
                plugGroup.tariff?.elements?.firstOrNull()?.prices?.forEach { priceComponent ->
                    val tariffRow = inflater.inflate(R.layout.layout_charging_point_detail_plug_tariff_row, null)

                    // The title falls back to the raw component type when the translation is empty
                    // or equals the lookup key itself.
                    val titleKey = "MKB_ChargingPointTariff_${priceComponent.type}"
                    val translation = translationsRepository.getTranslation(titleKey)
                    tariffRow.findViewById<TextView>(R.id.TITLE).text =
                        if (translation.isEmpty() || translation == titleKey) priceComponent.type else translation
                    tariffRow.findViewById<TextView>(R.id.TARIFF_PRICE).text = formatPrice(priceComponent.price, plugGroup.tariff?.currency)
                    rootView.findViewById<LinearLayout>(R.id.TARIFF_CONTAINER)
                        .addView(tariffRow)
                }

                rootView.findViewById<TextView>(R.id.PRICE).text = translationsRepository.getTranslation("MKB_ChargingPointPriceButton")
                rootView.findViewById<TextView>(R.id.PRICE).setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorAccent)
                )
                rootView.findViewById<ImageView>(R.id.OPEN_CLOSE_ICON).visibility = View.VISIBLE

                rootView.findViewById<ConstraintLayout>(R.id.PRICE_ROW)
                    .setOnClickListener {
                        toggleGroup(plugGroups, position)
                    }
            }
        } else {
            rootView.findViewById<TextView>(R.id.PRICE).text = translationsRepository.getTranslation("MKB_MapChargingPointUnknownPriceValue")
        }

        // Rows are appended at the end, which keeps each row's child index equal to its position
        // in plugGroups.
        view?.findViewById<LinearLayout>(R.id.PLUG_GROUPS_CONTAINER)?.addView(rootView)
    }

    /**
     * Builds "distance - access", for example "1.2km - " followed by the access label. Distances
     * under 1000 m are truncated to whole metres, so 999.7 m gives "999m - ". Without a user
     * location or point coordinates the distance part is empty.
     */
    private fun bindDistance(chargingPoint: ChargingPointDetail) {
        val userLocation = presenter.currentLocation()
        val deviceDistanceTextValue = if (userLocation == null) {
            ""
        } else {
            // The provider name given to Location is only a label; only latitude and longitude
            // feed distanceTo, which returns metres.
            val chargingLocation = if (chargingPoint.lat != null && chargingPoint.lng != null) Location(ChargingPointDetail::class.simpleName).apply {
                latitude = chargingPoint.lat!!
                longitude = chargingPoint.lng!!
            } else {
                null
            }

            chargingLocation?.let {
                val distance = userLocation.distanceTo(it).toDouble()
                if (distance >= 1000) {
                    val kmValue = (distance / 1000)
                    "${decimalFormat.format(kmValue)}${translationsRepository.getTranslation("MKB_GeneralKilometerAbbreviation")} - "
                } else {
                    "${distance.toInt()}${translationsRepository.getTranslation("MKB_GeneralMeterAbbreviation")} - "
                }
            } ?: ""
        }

        // The access enum's label is used as a translation key; a null access adds nothing.
        val accesLabelTextValue = chargingPoint.getAccess()?.let {
            translationsRepository.getTranslation(it.label)
        } ?: ""

        // The line is hidden only when both the distance and the access text are blank.
        if (deviceDistanceTextValue.isBlank() && accesLabelTextValue.isBlank()) {
            view?.findViewById<View>(R.id.DETAIL_CONTAINER)
                ?.findViewById<TextView>(R.id.DISTANCE_AND_ACCESS)
                ?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.DETAIL_CONTAINER)
                ?.findViewById<TextView>(R.id.DISTANCE_AND_ACCESS)
                ?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.DETAIL_CONTAINER)
                ?.findViewById<TextView>(R.id.DISTANCE_AND_ACCESS)
                ?.text = "$deviceDistanceTextValue$accesLabelTextValue"
        }
    }

    /**
     * Maps known currency codes to symbols and shows any other code as given. ("NOK", 3.5) gives
     * "kr 3.50". A null or blank currency leaves just a space before the amount. The two-decimal
     * amount uses the default locale's decimal separator.
     */
    private fun formatPrice(price: Double, currency: String?): String {
        val currencyValue = when (currency) {
            "EUR" -> "€"
            "GBP" -> "£"
            "RON" -> "lei"
            "CZK" -> "Kč"
            "HRK" -> "kn"
            "CHF" -> "CHF"
            "NOK", "ISK", "SEK", "DKK" -> "kr"
            else -> currency
        }

        val priceValue = String.format("%.2f", price)

        return "${if (currencyValue.isNullOrBlank()) "" else currencyValue} $priceValue"
    }

    /**
     * Expands the row at this position and collapses every other one, so at most one tariff list
     * is open at a time. The child index of PLUG_GROUPS_CONTAINER is used as the position in
     * plugGroups, which holds only because bindPlugGroups clears the container and adds rows in
     * list order. The open state lives in PlugGroup.expanded, not in the views.
     */
    private fun toggleGroup(plugGroups: List<PlugGroup>, position: Int) {
        // Starting the transition before any change lets the rotation and visibility updates below
        // animate together.
        TransitionManager.beginDelayedTransition(requireView() as ViewGroup, ContentTransition())

        // Tapping the open row only closes it; no other row changes.
        if (plugGroups[position].expanded) {
            plugGroups[position].expanded = false
            view?.findViewById<LinearLayout>(R.id.PLUG_GROUPS_CONTAINER)
                ?.getChildAt(position)
                ?.run {
                    findViewById<ImageView>(R.id.OPEN_CLOSE_ICON).rotation = 0f
                    findViewById<LinearLayout>(R.id.TARIFF_CONTAINER).visibility = View.GONE
                }

            return
        }

        // Closes whichever other row is open. The tapped row cannot match here, because it is
        // known to be closed at this point.
        plugGroups.forEachIndexed { index, plugGroup ->
            if (plugGroup.expanded) {
                plugGroup.expanded = false
                view?.findViewById<LinearLayout>(R.id.PLUG_GROUPS_CONTAINER)
                    ?.getChildAt(index)
                    ?.run {
                        findViewById<ImageView>(R.id.OPEN_CLOSE_ICON).rotation = 0f
                        findViewById<LinearLayout>(R.id.TARIFF_CONTAINER).visibility = View.GONE
                    }
            }
        }

        // The model flag and the view state are updated together, so the next tap reads a correct
        // expanded value.
        plugGroups[position].expanded = true
        view?.findViewById<LinearLayout>(R.id.PLUG_GROUPS_CONTAINER)
            ?.getChildAt(position)
            ?.run {
                findViewById<ImageView>(R.id.OPEN_CLOSE_ICON).rotation = 180f
                findViewById<LinearLayout>(R.id.TARIFF_CONTAINER).visibility = View.VISIBLE
            }
    }

    /**
     * The anchor arrow is flipped to 180 degrees only in the collapsed state; every other sheet
     * state, including dragging and settling, sets it back to 0.
     */
    override fun onStateChanged(newState: Int) {
        super.onStateChanged(newState)
        view?.findViewById<View>(R.id.DETAIL_CONTAINER)
            ?.findViewById<ImageView>(R.id.ANCHOR_VIEW)?.let { anchorIcon ->
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    anchorIcon.rotation = 180f
                } else {
                    anchorIcon.rotation = 0f
                }
            }
    }
}
