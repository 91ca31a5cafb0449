/*
 * Runs the map filter dialog, which has location switches, access and availability switches, three
 * plug-type toggles and a range slider, and turns their state into one presenter call. onCreate
 * injects the presenters, and onViewCreated attaches this view to the presenter, fills the texts
 * and wires the switch listeners. bindFilter copies a MapFilterViewModel into the widgets. Plug
 * selection sets the allowed slider span in minRange and maxRange, which rangeListener enforces.
 * submitFilters reads every widget and maps slider stops to power values from plug_power_array,
 * and it is handed to setOnDismiss once the availability state is bound.
 */
package app.filter

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.di.AppComponent2
import app.log.ResourceIds.charging_point_filters
import app.log.ResourceIds.filter_charging_station
import app.log.ResourceIds.filter_garage
import app.log.ResourceIds.filter_location_icon
import app.log.ResourceIds.filter_location_subtitle
import app.log.ResourceIds.filter_location_switch
import app.log.ResourceIds.filter_location_title
import app.log.ResourceIds.filter_only_available
import app.log.ResourceIds.filter_only_favorites
import app.log.ResourceIds.filter_option_switch
import app.log.ResourceIds.filter_option_title
import app.log.ResourceIds.filter_plug_ccs
import app.log.ResourceIds.filter_plug_chademo
import app.log.ResourceIds.filter_plug_type2
import app.log.ResourceIds.filter_public
import app.log.ResourceIds.filter_range_title
import app.log.ResourceIds.filter_reset
import app.log.ResourceIds.filter_semi_public
import app.log.ResourceIds.filter_title
import app.log.ResourceIds.plug_icon
import app.log.ResourceIds.plug_title
import app.log.ResourceIds.range_slider
import app.log.ResourceIds.range_slider_labels
import com.google.android.material.slider.RangeSlider
import javax.inject.Inject
import map.model.ChargerProperty
import map.model.ConnectorType
import map.model.LocationType
import mapsheet.MapPresenter
import nl.qualadex.parkeren.R
import ui.ViewAnimations

class MapFilterDialog : FilterDialogFragment(), FilterView {

    /**
     * The Lazy is kept as its own field so onDestroy can ask isInitialized and recycle the
     * TypedArray only if something actually obtained it.
     */
    private val plugPowerArrayLazy = lazy {
        resources.obtainTypedArray(R.array.plug_power_array)
    }
    private val plugPowerArray by plugPowerArrayLazy
    /**
     * Lazy because resources needs the fragment to be attached; the colours mark slider labels
     * inside (brown) or outside (beige) the allowed span.
     */
    private val brownTextColor by lazy { resources.getColor(R.color.identity_brown_text, null) }
    private val beigeTextColor by lazy { resources.getColor(R.color.identity_beige_medium, null) }
    /**
     * Allowed slider span, 0 to 8 until refreshRangeSlider narrows it from the plug selection;
     * read by rangeListener and by the label colouring.
     */
    private var minRange = 0.0f
    private var maxRange = 8.0f

    // Keeps the slider thumbs inside the range allowed by the selected plug types
    private val rangeListener = RangeSlider.OnChangeListener { rangeSlider, _, _ ->

        val values = rangeSlider.values

        // Only one bound is clamped per change; for a span of 5 to 8, dragging the lower thumb to
        // 3 resets values to [5, upper]. The reassignment fires this listener again, but the
        // values are then in range.
        if (values[1] > maxRange) rangeSlider.values = listOf(values[0], maxRange)
        else if (values[0] < minRange) rangeSlider.values = listOf(minRange, values[1])
    }

    /**
     * Field-injected in onCreate and used from onViewCreated onward, so it must not be touched
     * before onCreate has run.
     */
    @Inject
    lateinit var presenter: FilterActions

    @Inject
    lateinit var activityPresenter: MapPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede onViewCreated, where presenter.attachView is the first use of the
        // injected field.
        getComponent(AppComponent2::class.java)?.injectMapFilter(this)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DimmableDarkDialog)
    }

    override fun onDestroy() {
        // Checking isInitialized avoids obtaining a TypedArray here only to recycle it at once.
        if (plugPowerArrayLazy.isInitialized()) plugPowerArray.recycle()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()

        // Undoes the black status bar set in bindFilterTexts when the dialog leaves the activity.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before the listeners are wired, so any switch state it binds
        // in response is set before setupListeners runs.
        presenter.attachView(this)
        bindFilterTexts()
        setupListeners()
    }

    private fun bindFilterTexts() {
        // The status bar stays black while the dialog is shown; onDetach puts colorPrimary back.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.black)

        val filterParent = requireView()

        // Title
        filterParent.findViewById<TextView>(filter_title).text = translationsRepository.getTranslation("MKB_MapFilterTitle")

        // Charging station
        filterParent.findViewById<View>(filter_charging_station).findViewById<ImageView>(filter_location_icon).setImageDrawable(resources.getDrawable(R.drawable.ic_charging_point_filter_blue, null))
        // Each location and option row reuses one layout, so the inner ids are looked up within
        // the row found by its outer id.
        filterParent.findViewById<View>(filter_charging_station).findViewById<TextView>(filter_location_title).text = translationsRepository.getTranslation("MKB_MapFilterChargingPointTitle")
        filterParent.findViewById<View>(filter_charging_station).findViewById<TextView>(filter_location_subtitle).visibility = View.GONE


        // Garage
        filterParent.findViewById<View>(filter_garage).findViewById<ImageView>(filter_location_icon).setImageDrawable(resources.getDrawable(R.drawable.ic_parking_garage_filter, null))
        filterParent.findViewById<View>(filter_garage).findViewById<TextView>(filter_location_subtitle).visibility = View.GONE
        filterParent.findViewById<View>(filter_garage).findViewById<TextView>(filter_location_title).text = translationsRepository.getTranslation("MKB_MapFilterParkingGarageTitle")

        // Fields
        filterParent.findViewById<View>(filter_public).findViewById<TextView>(
            filter_option_title).text = translationsRepository.getTranslation("MKB_FilterPublicAccessibilityTitle")
        filterParent.findViewById<View>(filter_semi_public).findViewById<TextView>(
            filter_option_title).text = translationsRepository.getTranslation("MKB_FilterSemiPublicAccessibilityTitle")
        filterParent.findViewById<View>(filter_only_available).findViewById<TextView>(
            filter_option_title).text = translationsRepository.getTranslation("MKB_FilterOnlyAvailablesTitle")
        filterParent.findViewById<View>(filter_only_favorites).findViewById<TextView>(
            filter_option_title).text = translationsRepository.getTranslation("MKB_FilterOnlyFavoritesTitle")

        // Reset button
        filterParent.findViewById<View>(filter_reset).findViewById<TextView>(
            filter_option_title).text = translationsRepository.getTranslation("MKB_FilterReset")

    }

    private fun setupListeners() {
        val filterParent = requireView()

        // Switches
        filterParent.findViewById<View>(filter_charging_station).findViewById<SwitchCompat>(
                filter_location_switch).setOnCheckedChangeListener(::onAvailabilityToggled)
        filterParent.findViewById<View>(filter_only_available).findViewById<SwitchCompat>(
            filter_option_switch).setOnCheckedChangeListener(this::onChargingPointToggled)
        filterParent.findViewById<View>(filter_only_favorites).findViewById<SwitchCompat>(
            filter_option_switch).setOnCheckedChangeListener(this::onFavouriteToggled)
        filterParent.findViewById<View>(filter_public).findViewById<SwitchCompat>(
            filter_option_switch).setOnCheckedChangeListener(this::onPublicToggled)
        filterParent.findViewById<View>(filter_semi_public).findViewById<SwitchCompat>(
            filter_option_switch).setOnCheckedChangeListener(this::onSemiPublicToggled)
        filterParent.findViewById<View>(filter_only_favorites).findViewById<SwitchCompat>(
            filter_option_switch).setOnCheckedChangeListener(this::onFavouriteStateChanged)
        filterParent.findViewById<View>(filter_only_available).findViewById<SwitchCompat>(
            filter_option_switch).setOnCheckedChangeListener(this::onAvailableToggled)

        // Reset button
        filterParent.findViewById<View>(filter_reset).setOnClickListener(::onShowResultsClicked)

    }

    /**
     * Bound to the charging station switch; it opens or closes the charging_point_filters panel to
     * match the switch.
     */
    private fun onAvailabilityToggled(button: CompoundButton, toggle: Boolean){
        if (toggle) {
            ViewAnimations.expand(requireView().findViewById(charging_point_filters))
        } else {
            ViewAnimations.collapse(requireView().findViewById(charging_point_filters))
        }
    }
    
    /**
     * Wired to a click on the reset row; it passes the garage row's switch state to
     * setChargingFilter.
     */
    private fun onShowResultsClicked(view: View) {
        presenter.setChargingFilter(
            requireView().findViewById<View>(filter_garage).findViewById<SwitchCompat>(
                filter_location_switch).isChecked)
    }

    private fun onChargingPointToggled(button: CompoundButton, toggle: Boolean) {
        presenter.setAvailableFilter(toggle)
    }

    private fun onFavouriteToggled(button: CompoundButton, toggle: Boolean) {
        presenter.setFavouriteFilter(toggle)
    }

    /**
     * Turning public off disables the semi-public switch, which leaves that switch fixed in its
     * current state; turning public on enables it again.
     */
    private fun onPublicToggled(button: CompoundButton, toggle: Boolean) {
        requireView().findViewById<View>(filter_semi_public).findViewById<SwitchCompat>(
            filter_option_switch).isEnabled = toggle

        presenter.setPublicFilter(toggle)
    }

    /**
     * Mirror of onPublicToggled: the semi-public state enables or disables the public switch.
     */
    private fun onSemiPublicToggled(button: CompoundButton, toggle: Boolean) {
        requireView().findViewById<View>(filter_public).findViewById<SwitchCompat>(
            filter_option_switch).isEnabled = toggle

        presenter.setSemiPublicFilter(toggle)
    }

    private fun onFavouriteStateChanged(b: CompoundButton, toggle: Boolean) {
        presenter.setFavouriteFilter(toggle)
    }

    private fun onAvailableToggled(button: CompoundButton, toggle: Boolean) {
        presenter.setAvailableFilter(toggle)
    }

    /**
     * Binds the three plug rows, the slider title and the labels, then sets the slider from the
     * view model. Each row gets the other two rows as peers so its touch handler can keep at least
     * one plug selected.
     */
    private fun bindPlugFilters(mapFilterVM: MapFilterViewModel) {

        bindPlugOption(
            view = requireView().findViewById<View>(filter_plug_type2),
            iconRes = R.drawable.ic_plug_type_type_2_selector,
            translationKey = "MKB_FilterPlugTypeType2",
            selected = mapFilterVM.filterSet.contains(ConnectorType.TYPE2),
            plugView2 = requireView().findViewById<View>(filter_plug_ccs),
            plugView3 = requireView().findViewById<View>(filter_plug_chademo)
        )

        bindPlugOption(
            view = requireView().findViewById<View>(filter_plug_ccs),
            iconRes = R.drawable.ic_plug_type_css_selector,
            translationKey = "MKB_FilterPlugTypeCCS",
            selected = mapFilterVM.filterSet.contains(ConnectorType.CCS),
            plugView2 = requireView().findViewById<View>(filter_plug_type2),
            plugView3 = requireView().findViewById<View>(filter_plug_chademo)
        )

        bindPlugOption(
            view = requireView().findViewById<View>(filter_plug_chademo),
            iconRes = R.drawable.ic_plug_type_chademo_selector,
            translationKey = "MKB_FilterPlugTypeCHAdeMO",
            selected = mapFilterVM.filterSet.contains(ConnectorType.CHAdeMO),
            plugView2 = requireView().findViewById<View>(filter_plug_type2),
            plugView3 = requireView().findViewById<View>(filter_plug_ccs)
        )

        // Range bar filter
        requireView().findViewById<TextView>(
            filter_range_title).text = translationsRepository.getTranslation(
            "MKB_FilterRangeBarTitle")
        requireView().findViewById<RangeSlider>(range_slider).stepSize = 1f

        val numberOfChildren = requireView().findViewById<LinearLayout>(
            range_slider_labels).childCount

        if (numberOfChildren > 0) {
            for (i in 0 until numberOfChildren) {
                // Label i gets the translation key with i appended, so the first child uses the
                // key ending in 0 and the labels follow slider stops 0, 1, 2 in order.
                requireView().findViewById<LinearLayout>(range_slider_labels).getChildAt(i).let {
                    (it as TextView).text = translationsRepository.getTranslation(String.format("MKB_FilterRangeBarLabel%s", i))
                }
            }
        }

        // Passing the view model makes the slider take the stored zoom range instead of the full
        // allowed span.
        refreshRangeSlider(mapFilterVM)
    }

    /**
     * Uses the selected state of a plug row as its on/off flag, and its touch handler keeps at
     * least one of the three rows selected.
     */
    private fun bindPlugOption(
        view: View,
        @DrawableRes iconRes: Int,
        translationKey: String,
        selected: Boolean,
        plugView2: View,
        plugView3: View
    ) {
        view.isSelected = selected
        view.findViewById<ImageView>(plug_icon).setImageResource(iconRes)
        view.findViewById<TextView>(plug_title).text = translationsRepository.getTranslation(translationKey)

        // The selection changes only on ACTION_UP. Returning true consumes every event, so the row
        // never gets click handling of its own.
        view.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {

                // A selected row is deselected only while a peer is still selected; an unselected
                // row is always selected. With only CCS selected, tapping CCS changes nothing.
                if (view.isSelected && (plugView2.isSelected || plugView3.isSelected)) {
                    view.isSelected = !view.isSelected
                } else if (!view.isSelected) {
                    view.isSelected = !view.isSelected
                }

                // After a deselect, the one peer still selected is disabled, and a disabled view
                // gets no touch events, so that last plug cannot be turned off. Example: Type2 and
                // CCS are on and CCS is tapped; for CCS, plugView2 is Type2 (selected) and
                // plugView3 is CHAdeMO (not selected), so Type2 is disabled.
                if (!view.isSelected) {
                    if (!plugView2.isSelected) {
                        plugView3.isEnabled = false
                    } else {
                        if (!plugView3.isSelected) {
                            plugView2.isEnabled = false
                        } else {
                            enablePlugViews()
                        }
                    }
                } else {
                    enablePlugViews()
                }
                // Called without a view model, so the thumbs jump to the new allowed span, for
                // example 0 to 4 when only Type2 is left.
                refreshRangeSlider()
            }
            true
        }
    }

    private fun enablePlugViews() {
        requireView().findViewById<View>(filter_plug_type2)
            .isEnabled = true
        requireView().findViewById<View>(filter_plug_ccs)
            .isEnabled = true
        requireView().findViewById<View>(filter_plug_chademo)
            .isEnabled = true
    }

    /**
     * Works out the allowed span from the plug rows, sets the slider values and recolours the
     * labels. With no view model the thumbs cover the whole span; otherwise they take the view
     * model's zoom range.
     */
    private fun refreshRangeSlider(
        mapFilterVM: MapFilterViewModel? = null
    ) {
        // The listener is removed while values are set in code so rangeListener does not clamp a
        // half-updated state; it is added back at the end.
        requireView().findViewById<RangeSlider>(range_slider).removeOnChangeListener(
            rangeListener)
        // Type2 not selected gives 5 to 8; Type2 alone gives 0 to 4; Type2 together with CCS or
        // CHAdeMO gives 0 to 8.
        val newRange = if (!requireView().findViewById<View>(filter_plug_type2).isSelected) {
                listOf(5.0f, 8.0f)
            } else if(!requireView().findViewById<View>(filter_plug_ccs).isSelected
                && !requireView().findViewById<View>(filter_plug_chademo).isSelected) {
                listOf(0.0f, 4.0f)
            } else listOf(0.0f, 8.0f)
        minRange = newRange[0]
        maxRange  = newRange[1]

        if(mapFilterVM != null) {
            // The stored zoom range is truncated to whole numbers so the values fit the step size
            // of 1. Unlike the other branch, these values are not clamped to the span just
            // computed.
            requireView().findViewById<RangeSlider>(range_slider).values = listOf(mapFilterVM.getZoomRange().first.toInt().toFloat(), mapFilterVM.getZoomRange().second.toInt().toFloat())
        } else {
            requireView().findViewById<RangeSlider>(range_slider).values = newRange
        }
        val numberOfChildren = requireView().findViewById<LinearLayout>(range_slider_labels).childCount
        if (numberOfChildren > 0) {
            for (i in 0 until numberOfChildren) {
                // Label index i is compared with the span as a slider stop; for span 5 to 8,
                // labels 0 to 4 are beige and labels 5 to 8 are brown.
                if(i < minRange || i > maxRange) {
                    requireView().findViewById<LinearLayout>(range_slider_labels).getChildAt(i).let {
                        (it as TextView).setTextColor(beigeTextColor)
                    }
                } else {
                    requireView().findViewById<LinearLayout>(range_slider_labels).getChildAt(i).let {
                        (it as TextView).setTextColor(brownTextColor)
                    }
                }
            }
        }

        requireView().findViewById<RangeSlider>(range_slider).addOnChangeListener(rangeListener)
    }

    /**
     * Reads the whole dialog state at one moment and sends it to applyFilters. The argument order
     * there is CCS before Type2, unlike the order in which the values are read.
     */
    private fun submitFilters() {
        val zoomRangeValues = requireView().findViewById<RangeSlider>(
            range_slider).values
        val onlyChargingPoints = requireView().findViewById<View>(filter_charging_station).findViewById<SwitchCompat>(
            filter_location_switch).isChecked
        val onlyGarages = requireView().findViewById<View>(filter_garage).findViewById<SwitchCompat>(
            filter_location_switch).isChecked
        val showType2Plug = requireView().findViewById<View>(filter_plug_type2).isSelected
        val showCCSPlug = requireView().findViewById<View>(filter_plug_ccs).isSelected
        val showCHAdeMOPlug = requireView().findViewById<View>(filter_plug_chademo).isSelected
        // The slider positions index plug_power_array; for thumbs at 2.0 and 6.0 the entries at 2
        // and 6 are used. If an index has no value, getFloat returns the default of 3 or 351.
        val chargingPower = Pair(
            plugPowerArray.getFloat(zoomRangeValues[0].toInt(),
                3F),
            plugPowerArray.getFloat(zoomRangeValues[1].toInt(),
                351F)
        )

        // The same slider values, kept as whole stop indices for the zoom arguments.
        val zoomRange = Pair(
            requireView().findViewById<RangeSlider>(
                range_slider).values[0].toInt(),
            requireView().findViewById<RangeSlider>(
                range_slider).values[1].toInt()
        )

        presenter.applyFilters(
            onlyChargingPoints,
            onlyGarages,
            showCCSPlug,
            showType2Plug,
            showCHAdeMOPlug,
            chargingPower.first.toDouble(),
            chargingPower.second.toDouble(),
            zoomRange.first,
            zoomRange.second
        )
    }

    /**
     * The activity presenter refreshes before the dialog closes, and dismissAllowingStateLoss lets
     * the dismiss go through even after the activity state has been saved.
     */
    override fun dismiss() {
        activityPresenter.refreshState()
        super.dismissAllowingStateLoss()
    }

    /**
     * Entry point from FilterView: location switches first, then plugs and slider, then the access
     * and availability switches, which also register the submit hook.
     */
    override fun bindFilter(mapFilterVM: MapFilterViewModel) {
        requireView().findViewById<View>(filter_charging_station)
            .findViewById<SwitchCompat>(filter_location_switch)
            .isChecked = mapFilterVM.filterSet.contains(LocationType.CHARGING_STATION)
        requireView().findViewById<View>(filter_garage)
                .findViewById<SwitchCompat>(filter_location_switch)
                .isChecked = mapFilterVM.filterSet.contains(LocationType.GARAGE)

        bindPlugFilters(mapFilterVM)
        bindAvailabilityState(mapFilterVM)
    }

    fun bindAvailabilityState(mapFilterVM: MapFilterViewModel) {
        // Setting isChecked runs a switch's checked-change listener when the state changes, so if
        // setupListeners has run, binding also calls the presenter setters and the public and
        // semi-public enable toggles.
        requireView().findViewById<View>(filter_public)
            .findViewById<SwitchCompat>(filter_option_switch)
            .isChecked = mapFilterVM.filterSet.contains(ChargerProperty.PUBLIC)
        requireView().findViewById<View>(filter_semi_public)
            .findViewById<SwitchCompat>(filter_option_switch)
            .isChecked = mapFilterVM.filterSet.contains(ChargerProperty.SEMI_PUBLIC)

        // Only one of public / semi-public checked: lock that one so at least one stays on
        if(!(requireView().findViewById<View>(filter_public)
                .findViewById<SwitchCompat>(filter_option_switch).isChecked.xor(requireView().findViewById<View>(filter_semi_public).findViewById<SwitchCompat>(
                    filter_option_switch).isChecked))) {
            // The xor is false when both switches are on or both are off, and then both stay
            // usable.
            requireView().findViewById<View>(filter_semi_public).findViewById<SwitchCompat>(
                filter_option_switch).isEnabled = true
            requireView().findViewById<View>(filter_public).findViewById<SwitchCompat>(
                filter_option_switch).isEnabled = true
        } else {
            // Exactly one switch is checked, and that one is locked: public on and semi-public off
            // disables public.
            if(requireView().findViewById<View>(filter_public).findViewById<SwitchCompat>(
                    filter_option_switch).isChecked) {
                requireView().findViewById<View>(filter_public).findViewById<SwitchCompat>(
                    filter_option_switch).isEnabled = false
            } else {
                requireView().findViewById<View>(filter_semi_public).findViewById<SwitchCompat>(
                    filter_option_switch).isEnabled = false
            }
        }

        requireView().findViewById<View>(filter_only_available)
            .findViewById<SwitchCompat>(filter_option_switch)
            .isChecked = mapFilterVM.filterSet.contains(ChargerProperty.AVAILABLE)
        requireView().findViewById<View>(filter_only_favorites)
            .findViewById<SwitchCompat>(filter_option_switch)
            .isChecked = mapFilterVM.filterSet.contains(ChargerProperty.FAVOURITE)

        // Handed to the base class every time availability is bound, so the hook reads whatever
        // the widgets hold when it runs rather than the values bound here.
        setOnDismiss {
            submitFilters()
        }
    }
}
