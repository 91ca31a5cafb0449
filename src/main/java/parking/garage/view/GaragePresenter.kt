/*
 * Builds garage view models and drives a GarageView through two reactive loads. loadGarage shows a
 * basic model at once and then fetches the garage detail. On success it starts the availability
 * load and shows a full model; on failure it shows a non-basic model without detail plus a message
 * key. attachView must come first, because it stores the view and builds the nl-nl date formatters
 * that createViewModel uses for day names. onClear clears both loads and drops the view.
 */
package parking.garage.view

import app.mvp.Listener
import app.melvemex.ErrorSubscriber
import util.StringUtils
import nl.qualadex.parkeren.R
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import parking.domain.GetParkingGarage
import parking.domain.GetParkingGarageAvailability
import garages.ParkingGarage
import parking.ParkingGarageDetail
import java.util.Calendar
import java.util.Locale

class GaragePresenter(
  private val mGetParkingGarage: GetParkingGarage,
  private val mGetParkingGarageAvailability: GetParkingGarageAvailability
) : Listener<GarageView> {

  /**
   * Null before attachView and after onClear; every callback reaches the view through ?., so
   * results arriving then are dropped.
   */
  private var view: GarageView? = null
  private var dayFormatter: DateTimeFormatter? = null
  private var monthFormatter: DateTimeFormatter? = null

  /**
   * With a null detail only name, image, address and coordinates are set, and isBasic stays true.
   */
  private fun createViewModel(garage: ParkingGarage, detail: ParkingGarageDetail?): GarageViewModel {
    val vm = GarageViewModel().apply {
      name = StringUtils.trimOrNull(garage.name)
      imageUrl = garage.imageUrl
      address = garage.address
      latitude = garage.latitude
      longitude = garage.longitude
    }

    val postalCode = StringUtils.trimOrNull(garage.postalCode)
    // The postal code gets a trailing space only when present: street "Main", number "5", code
    // "1234 AB", city "Town" gives "Main 5\n1234 AB Town", and a blank code gives "Main 5\nTown".
    val postcodeSpace = if (postalCode.isNullOrBlank()) "" else "$postalCode "
    vm.fullAddress = String.format(
      "%s %s\n%s%s",
      StringUtils.trimOrNull(garage.street),
      StringUtils.trimOrNull(garage.houseNumber),
      postcodeSpace,
      StringUtils.trimOrNull(garage.city)
    )

    vm.isBasic = true

    if (detail != null) {
      vm.isBasic = false
      // For example, a total count of 250 gives "/250".
      vm.maxCapacityLabel = "/" + detail.totalCount
      vm.availableCapacity = detail.availableCount

      vm.detailModels = detail.keyValues?.map { kv ->
        GarageViewModel.DetailItem().apply {
          label = StringUtils.trimOrNull(kv.key)
          value = StringUtils.trimOrNull(kv.value)
        }
      } ?: emptyList()

      val cal = Calendar.getInstance()
      // The index counts from Monday, and DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday:
      // Wednesday (4) gives 4-2=2, and Sunday (1) gives -1, which is mapped to 6.
      vm.selectedDayIndex = (cal[Calendar.DAY_OF_WEEK] - Calendar.MONDAY).let { if (it < 0) 6 else it }
      // Go back to the Monday of the current week
      cal.add(Calendar.DATE, -vm.selectedDayIndex)

      val days = mutableListOf<GarageViewModel.GarageDay>()
      for (i in 0 until 7) {
        val day = GarageViewModel.GarageDay().apply {
          // The formatters are null until attachView, and in that case names and dates stay null.
          dayName = dayFormatter?.print(cal.timeInMillis)
          dayMonth = monthFormatter?.print(cal.timeInMillis)
          // openingTimesByDay is read with the same Monday-based index 0..6; a missing day gives
          // an empty list.
          details = detail.openingTimesByDay[i]?.map { spec ->
            GarageViewModel.DetailItem().apply {
              label = StringUtils.trimOrNull(spec)
              value = ""
            }
          } ?: emptyList()
        }
        days.add(day)
        cal.add(Calendar.DATE, 1)
      }

      // Each range overwrites opening, closing and isAlwaysOpen on all seven days, so the last
      // range's values remain.
      detail.openingTimes.forEach { range ->
        days.forEach { d ->
          d.openingTime = range.opening
          d.closingTime = range.closing
          d.isAlwaysOpen = detail.isAlwaysOpen
        }

        // Each entry adds one DayDetail per listed day; those day values index the days list
        // directly and must lie in 0..6.
        range.entries.forEach { entry ->
          entry.days.forEach { dayIndex ->
            val entries = mutableListOf<GarageViewModel.DayDetail>()
            val entryDetail = GarageViewModel.DayDetail().apply {
              this.start = entry.start
              this.end = entry.end
              this.label = ""
              this.value = ""
            }
            entries.add(entryDetail)
            days[dayIndex].dayDetails.addAll(entries)
          }
        }
      }

      vm.garageDayViewModels = days
    }

    // False whenever detail is null.
    vm.isAlwaysOpen = detail != null && detail.isAlwaysOpen

    return vm
  }

  fun loadAvailability(id: String) {
    mGetParkingGarageAvailability.execute(id)
      .subscribe(object : ErrorSubscriber<Int>() {
        override fun onNext(amount: Int?) {
          super.onNext(amount)
          // Null amounts are ignored; 0 or fewer places gives red, and any positive count gives
          // green.
          if (amount != null) {
            val color = if (amount > 0) R.color.available_green else R.color.unavailable_red
            view?.showAvailability(color, amount)
          }
        }
      })
  }

  fun loadGarage(garage: ParkingGarage?) {
    if (garage == null) return

    // Shown before the network load so the panel fills at once; later calls replace it.
    view?.showGarageDetails(createViewModel(garage, null))
    mGetParkingGarageAvailability.clear()

    mGetParkingGarage.execute(garage.id.toString())
      .subscribe(object : ErrorSubscriber<ParkingGarageDetail>() {
        override fun showError(message: String) {
          super.showError(message)
        }

        override fun onNext(parkingGarageDetail: ParkingGarageDetail) {
          super.onNext(parkingGarageDetail)
          // Availability is requested with the detail's id, and only after the detail has loaded.
          loadAvailability(parkingGarageDetail.id.toString())
          view?.showGarageDetails(createViewModel(garage, parkingGarageDetail))
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          // On failure the model still has no detail but is marked non-basic; the message is
          // passed as a translation key, not as text.
          val vm = createViewModel(garage, null).apply {
            isBasic = false
          }
          view?.showGarageDetails(vm)
          view?.showConfirm(null, "MKB_GeneralLoadingMessage")
        }
      })
  }

  override fun attachView(view: GarageView) {
    this.view = view
    // Both formatters use the nl-nl locale, so day and month names are Dutch whatever the device
    // language.
    dayFormatter = DateTimeFormat.forPattern("EEEE, d MMMM").withLocale(Locale.forLanguageTag("nl-nl"))
    monthFormatter = DateTimeFormat.forPattern("d MMMM").withLocale(Locale.forLanguageTag("nl-nl"))
  }

  override fun onClear() {
    mGetParkingGarage.clear()
    mGetParkingGarageAvailability.clear()
    this.view = null
  }
}
