/*
 * Shows a parking garage in a bottom-sheet panel and passes user actions to a listener. showGarage
 * hands the garage to the injected GaragePresenter. The presenter then calls showGarageDetails,
 * first with basic data and again once details load, and calls showAvailability when a free-place
 * count arrives. onCreate must run injection and attach the presenter before showGarage is used,
 * and the view-binding methods expect the view from onCreateView to exist. Fixed labels and the
 * pricing pager's labels are translated once per view in onViewCreated, and onDestroy clears the
 * presenter.
 */
package parking.garage.view

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.di.AppComponent2
import app.map.filter.ParkingPricingAdapter
import com.squareup.picasso.Picasso
import app.i18n.Translator
import javax.inject.Inject
import mapsheet.SheetContent
import nl.qualadex.parkeren.R
import nl.qualadex.parkeren.views.DividerView
import nl.qualadex.parkeren.views.component.ProgressWheel
import nl.qualadex.parkeren.views.custom.ResizableViewPager
import garages.ParkingGarage

class GarageFragment : SheetContent(), GarageView {

  @Inject
  lateinit var presenter: GaragePresenter

  @Inject
  lateinit var translationsRepository: Translator

  /**
   * Optional receiver for navigate and availability events; while it is null those events are
   * dropped, because every call uses ?.
   */
  private var listener: GarageListener? = null

  private var viewModel: GarageViewModel? = null
  private var pagerAdapter: ParkingPricingAdapter? = null
  /**
   * Created without an explicit looper, so posted blocks run on the looper of the thread that
   * constructed the fragment.
   */
  private val handler = Handler()

  /**
   * The collapsed height equals the header's measured height; it is 0 before the view exists, when
   * the header is missing, or before layout has measured it.
   */
  override val peekHeight: Int
    get() = view?.findViewById<View>(R.id.garage_header)?.height ?: 0

  override val anchorView: View?
    get() = view?.findViewById(R.id.garage_arrow)

  fun showGarage(parkingGarage: ParkingGarage) {
    presenter.loadGarage(parkingGarage)
  }

  fun setListener(listener: GarageListener) {
    this.listener = listener
  }

  override fun onStateChanged(newState: Int) {
    super.onStateChanged(newState)
    // The arrow turns 180 degrees only when the new state equals 4; any other state resets it to
    // 0.
    view?.findViewById<ImageView>(R.id.garage_arrow)?.rotation = if (newState == 4) 180f else 0f
  }

  /**
   * Binds a whole view model and can run more than once per garage (basic model first, full model
   * after loading), so each step overwrites or clears what the previous call set. The fragment's
   * view must exist, since most lookups use !!.
   */
  override fun showGarageDetails(viewModel: GarageViewModel) {
    // TRANSLATION START
    for (detailItem in viewModel.detailModels) {
      // Labels are replaced in place by their translations, with the label itself as the key, so
      // the items of the passed model are changed.
      detailItem.label = translationsRepository.getTranslation(detailItem.label)
    }
    // TRANSLATION END
    this.viewModel = viewModel
    // The click listener captures this call's model, so a later call replaces it with the newest
    // coordinates.
    view!!.findViewById<TextView>(R.id.garage_navigate).setOnClickListener {
      listener?.onNavigate(viewModel.latitude, viewModel.longitude)
    }
    val imageUrl = viewModel.imageUrl
    // A null or empty URL hides the image view rather than leaving an older image showing.
    if (!imageUrl.isNullOrEmpty()) {
      view!!.findViewById<ImageView>(R.id.garage_image).visibility = View.VISIBLE
      Picasso.get().load(imageUrl).into(view!!.findViewById<ImageView>(R.id.garage_image))
    } else {
      view!!.findViewById<ImageView>(R.id.garage_image).visibility = View.GONE
    }

    view!!.findViewById<TextView>(R.id.garage_name).text = viewModel.name
    view!!.findViewById<TextView>(R.id.garage_address).text = viewModel.address
    view!!.findViewById<TextView>(R.id.garage_availability_label).text = viewModel.availabilityLabel
    view!!.findViewById<TextView>(R.id.garage_availability_count).text = viewModel.availabilityCount
    view!!.findViewById<TextView>(R.id.garage_availability_count).setTextColor(ContextCompat.getColor(requireContext(), viewModel.colorRes))

    // One flag governs the title, count, label and divider together; updateAvailability can later
    // show them regardless.
    val enabled = if (viewModel.isVisible) View.VISIBLE else View.GONE
    view!!.findViewById<TextView>(R.id.garage_availability_title).visibility = enabled
    view!!.findViewById<TextView>(R.id.garage_availability_count).visibility = enabled
    view!!.findViewById<TextView>(R.id.garage_availability_label).visibility = enabled
    view!!.findViewById<DividerView>(R.id.garage_availability_divider).visibility = enabled

    // Runs on a later pass of the handler's looper, so lookups use ?. because the view may be gone
    // by then; hasDetails controls the header, divider and progress wheel together.
    handler.post {
      val i = if (viewModel.hasDetails) View.VISIBLE else View.GONE
      view?.findViewById<View>(R.id.parking_detail_header)?.visibility = i
      view?.findViewById<View>(R.id.parking_detail_divider)?.visibility = i
      view?.findViewById<ProgressWheel>(R.id.parking_detail_progress)?.visibility = i
    }

    // Does nothing until onViewCreated has created the adapter.
    pagerAdapter?.setSections(viewModel.garageDayViewModels)
    if (viewModel.garageDayViewModels.isNotEmpty()) {
      // Only the entry at selectedDayIndex gets the translated today prefix, so a day name "X"
      // becomes "<today text>, X"; the list must hold an entry at that index.
      viewModel.garageDayViewModels[viewModel.selectedDayIndex]?.let { garageDay ->
        garageDay.dayName = translationsRepository.getTranslation("MKB_GeneralToday") + ", " + garageDay.dayName
      }
    }

    // Cleared first so that repeated calls do not stack rows from earlier models.
    view!!.findViewById<LinearLayout>(R.id.parking_detail_container).removeAllViews()
    // Exactly one branch fills the container: one row per detail item, otherwise a single
    // always-open row, otherwise a single no-details row with an empty value.
    if (viewModel.detailModels.isNotEmpty()) {
      for (detailItem in viewModel.detailModels) {
        view!!.findViewById<LinearLayout>(R.id.parking_detail_container).addView(createDetailRow(detailItem.label, detailItem.value, view!!.findViewById(R.id.parking_detail_container)))
      }
    } else if (viewModel.isAlwaysOpen) {
      // TRANSLATION START
      view!!.findViewById<LinearLayout>(R.id.parking_detail_container).addView(createDetailRow(translationsRepository.getTranslation("MKB_GaragesAlwaysOpenLabel"), translationsRepository.getTranslation("MKB_GaragesAlwaysOpenValue"), view!!.findViewById(R.id.parking_detail_container)))
      // TRANSLATION END
    } else {
      // TRANSLATION START
      view!!.findViewById<LinearLayout>(R.id.parking_detail_container).addView(createDetailRow(translationsRepository.getTranslation("MKB_GarageNoDetails"), "", view!!.findViewById(R.id.parking_detail_container)))
      // TRANSLATION END
    }
  }

  /**
   * Inflates one label/value row without attaching it, so the parent's layout params apply and the
   * caller adds it; the layout's root must be a ConstraintLayout or the cast throws.
   */
  private fun createDetailRow(label: String?, value: String?, parent: ViewGroup): View {
    val group = LayoutInflater.from(context).inflate(R.layout.layout_parking_detail_row_view, parent, false) as ConstraintLayout
    group.findViewById<TextView>(R.id.parking_detail_row_label).text = label
    group.findViewById<TextView>(R.id.parking_detail_row_value).text = value
    return group
  }

  /**
   * Presenter callback that goes straight to the public updater, so both routes get identical
   * handling.
   */
  override fun showAvailability(colorRes: Int, amountOfPlaces: Int) {
    updateAvailability(colorRes, amountOfPlaces)
  }

  /**
   * This forces the availability block visible even when isVisible hid it. The icon follows the
   * colorRes argument, like the count's text colour.
   */
  fun updateAvailability(colorRes: Int, amountOfPlaces: Int) {
    view!!.findViewById<TextView>(R.id.garage_availability_count).text = amountOfPlaces.toString()
    view!!.findViewById<TextView>(R.id.garage_availability_count).setTextColor(ContextCompat.getColor(context!!, colorRes))
    view!!.findViewById<TextView>(R.id.garage_availability_count).visibility = View.VISIBLE
    view!!.findViewById<TextView>(R.id.garage_availability_label).visibility = View.VISIBLE
    view!!.findViewById<TextView>(R.id.garage_availability_title).visibility = View.VISIBLE
    view!!.findViewById<DividerView>(R.id.garage_availability_divider).visibility = View.VISIBLE
    // Only the exact available-green resource selects the green circle; any other colour gets the
    // red circle.
    val iconResId = if (colorRes == R.color.available_green) R.drawable.shape_circle_green_available else R.drawable.shape_circle_red_unavailable
    view!!.findViewById<TextView>(R.id.garage_availability_count).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), iconResId), null, null, null)
    // The listener is told only after all views have been updated.
    listener?.onAvailabilityUpdated()
  }

  override fun showConfirm(title: String?, message: String?) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection has to come before attachView, since the lateinit presenter would throw if read
    // earlier.
    getComponent(AppComponent2::class.java).injectGarage(this)
    // Attached in onCreate and released in onDestroy, so the presenter holds this fragment for its
    // whole lifetime.
    presenter.attachView(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.layout_parking_garage, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears both pending loads and drops the presenter's reference to this fragment.
    presenter.onClear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A new adapter is made with each new view, so sections from an earlier view are not carried
    // over until showGarageDetails runs again.
    pagerAdapter = ParkingPricingAdapter(context)
    view.findViewById<ResizableViewPager>(R.id.parking_pricing_pager).setAdapter(pagerAdapter)
    // TRANSLATION START
    view.findViewById<TextView>(R.id.garage_availability_title).text = translationsRepository.getTranslation("MKB_PlacesAvailableTitle")
    view.findViewById<TextView>(R.id.garage_navigate).text = translationsRepository.getTranslation("MKB_GarageNavigate")
    view.findViewById<TextView>(R.id.parking_detail_title).text = translationsRepository.getTranslation("MKB_GarageInfoDetailTitle")
    view.findViewById<TextView>(R.id.parking_card_title).text = translationsRepository.getTranslation("MKB_GarageCarCardTitle")
    view.findViewById<TextView>(R.id.parking_card_description).text = translationsRepository.getTranslation("MKB_GarageCarCardDescription")
    // Ten translated strings go to the adapter in this fixed order, which must match its setLabels
    // parameters.
    pagerAdapter?.setLabels(
      translationsRepository.getTranslation("MKB_GarageExitAllDay"),
      translationsRepository.getTranslation("MKB_GarageOpenAllYear"),
      translationsRepository.getTranslation("MKB_GarageEnterFrom"),
      translationsRepository.getTranslation("MKB_GarageEnterUntil"),
      translationsRepository.getTranslation("MKB_GarageTariffs"),
      translationsRepository.getTranslation("MKB_GarageOpeningTimes"),
      translationsRepository.getTranslation("MKB_GaragesNoOpeningTimesInfo"),
      translationsRepository.getTranslation("MKB_GaragesAlwaysOpenLabel"),
      translationsRepository.getTranslation("MKB_GaragesAlwaysOpenValue"),
      translationsRepository.getTranslation("MKB_GaragesNoPriceInfo")
    )
    // TRANSLATION END
  }

  /**
   * Callbacks to the host: availability refreshed, and a navigate request carrying the garage's
   * coordinates.
   */
  interface GarageListener {
    fun onAvailabilityUpdated()
    fun onNavigate(latitude: Double, longitude: Double)
  }
}
