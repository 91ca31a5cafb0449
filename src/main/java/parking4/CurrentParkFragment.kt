/*
 * Shows the current parking session in a panel: zone, a running elapsed-time clock, an optional
 * amount, the license plate and a stop button, with labels from Translator. The injected presenter
 * is attached in onCreate and cleared in onDestroy. refreshParkStatus asks it to fetch, and it
 * answers through showParkStatus. Results that arrive before the view exists wait in the pending
 * fields until the end of onViewCreated. Each Chronometer tick rewrites the elapsed-time text, and
 * stopping goes to MapActivity.stopParking, after a confirmation dialog when the session names who
 * started it.
 */
package parking4

import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.TextView
import app.di.AppComponent2
import app.i18n.Translator
import app.log.ResourceIds
import app.map.filter.FilterMapper
import app.mvp.BaseFragment
import app.parkstatus.MapFilterParams
import javax.inject.Inject
import nl.qualadex.parkeren.R
import nl.qualadex.parkeren.ui.base.BaseActivity
import nl.qualadex.parkeren.ui.map.MapActivity

class CurrentParkFragment : BaseFragment(), CurrentParkView {

  @Inject
  lateinit var mPresenter: ActiveVehiclePresenterImpl

  @Inject
  lateinit var translationsRepository: Translator

  /**
   * Parking status set before the view is created.
   * Applied in [onViewCreated] once the view hierarchy is ready.
   */
  private var pendingParkStatus: MapFilterParams? = null
  /**
   * Duration that came with pendingParkStatus; onViewCreated falls back to 0.0 if it is null, and
   * both fields are cleared together after use.
   */
  private var pendingDuration: Double? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    getComponent(AppComponent2::class.java).injectCurrentPark(this)
    mPresenter.attachView(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_current_park, container, false)
    return view
  }

  override fun onDestroy() {
    super.onDestroy()
    mPresenter.onClear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<TextView>(ResourceIds.ZONE_LABEL).text =
      translationsRepository.getTranslation("MKB_MapParkingSessionZoneLabel")
    requireView().findViewById<TextView>(ResourceIds.TIME_LABEL).text =
      translationsRepository.getTranslation("MKB_MapParkingSessionTimeLabel")
    requireView().findViewById<View>(ResourceIds.AMOUNT_ROW)
      .findViewById<TextView>(ResourceIds.ROW_LABEL).text =
      translationsRepository.getTranslation("MKB_MapParkingSessionAmountLabel")
    requireView().findViewById<View>(ResourceIds.LICENSE_ROW)
      .findViewById<TextView>(ResourceIds.ROW_LABEL).text =
      translationsRepository.getTranslation("MKB_MapParkingSessionLicenseLabel")

    requireView().findViewById<TextView>(ResourceIds.STOP_BUTTON).text =
      translationsRepository.getTranslation("MKB_MapParkingSessionBtn")


    // Passing the current elapsedRealtime as base gives an elapsed time of about zero, so the text
    // starts at 00.00:00 before the first tick.
    requireView().findViewById<TextView>(ResourceIds.ELAPSED_TIME_TEXT)?.let {
      it.text = formatElapsedTime(SystemClock.elapsedRealtime())
    }
    requireView().findViewById<Chronometer>(ResourceIds.CHRONOMETER).setOnChronometerTickListener {
      updateChronometer(it)
    }

    // hideLoading opens the activity's progress dialog; showParkStatus later calls showLoading,
    // which dismisses it.
    hideLoading()

    // Apply pending state that was set before the view was ready
    pendingParkStatus?.let { ps ->
      showParkStatus(ps, pendingDuration ?: 0.0)
      pendingParkStatus = null
      pendingDuration = null
    }
  }

  private fun onStopParkingClicked(
    parkStatus: MapFilterParams,
    fragment: CurrentParkFragment,
    duration: Double,
    v: View
  ) {
    // A non-empty startedBy shows a confirmation dialog first, with the message built as confirm
    // text, space, startedBy, space, ending text; an empty startedBy stops at once.
    if (parkStatus.startedBy.isNotEmpty()) {
      val confirmationMessage = fragment.translationsRepository
          .getTranslation("MKB_StopParkingConfirm") +
          " " + parkStatus.startedBy + " " +
          fragment.translationsRepository.getTranslation("MKB_StopParkingConfirmEnding")
      val activity = fragment.activity
      // If the host is not a BaseActivity, no dialog appears and the method still returns, so
      // parking is not stopped.
      if (activity is BaseActivity) {
        activity.showDialogWithListener(
          confirmationMessage,
          fragment.translationsRepository.getTranslation("MKB_GeneralYes"),
          true,
          View.OnClickListener {
            onStopParkingConfirmed(fragment, duration, parkStatus, it)
          }
        )
      }
      return
    }
    val context = fragment.requireContext()
    FilterMapper.vibrateDevice(context)
    val parentActivity = fragment.activity
    // Only a MapActivity host can stop parking; with any other host the device vibrates and
    // nothing else happens.
    if (parentActivity is MapActivity) {
      parentActivity.stopParking(parkStatus.licensePlate)
    }
  }

  private fun onStopParkingConfirmed(
    fragment: CurrentParkFragment,
    duration: Double,
    parkStatus: MapFilterParams,
    it: View
  ) {
    val context = fragment.requireContext()
    FilterMapper.vibrateDevice(context)
    val parentActivity = fragment.activity
    if (parentActivity is MapActivity) {
      parentActivity.stopParking(parkStatus.licensePlate)
    }
  }

  private fun formatElapsedTime(baseTime: Long): Spannable {
    val elapsedMillis =
      android.os.SystemClock.elapsedRealtime() - baseTime
    val hours = (elapsedMillis / 3600000).toInt()
    val minutes = (elapsedMillis - hours * 3600000).toInt() / 60000
    // Example: 3,725,000 ms gives hours 1, minutes 125,000 / 60,000 = 2, seconds 5,000 / 1,000 =
    // 5, so the text is 1:02:05; 65,000 ms gives 00.01:05.
    val seconds = (elapsedMillis - hours * 3600000 - minutes * 60000).toInt() / 1000

    val prefix = if (hours > 0) {
      "$hours:"
    } else {
      "00."
    }
    val str =
      prefix + (if (minutes < 10) "0$minutes" else minutes) + ":" + (if (seconds < 10) "0$seconds" else seconds)
    val colorSpan: Spannable =
      SpannableString.valueOf(str)
    // Only the hour prefix, separator included, is coloured: the span runs from index 0 up to
    // prefix.length.
    colorSpan.setSpan(
      ForegroundColorSpan(resources.getColor(R.color.identity_brown_text_a48, null)),
      0, prefix.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return colorSpan
  }

  /**
   * Dismisses the host's loading dialog and does nothing when the host is not a BaseActivity;
   * hideLoading below opens the progress dialog instead.
   */
  override fun showLoading() {
    val activity = activity
    if (activity is BaseActivity) {
      activity.dismissLoadingDialog()
    }
  }

  override fun hideLoading() {
    val activity = activity
    if (activity is BaseActivity) {
      activity.showProgressDialog()
    }
  }

  override fun showParkStatus(parkStatus: MapFilterParams, duration: Double) {
    // The view may not be created yet when showParkStatus() is called.
    // Guard against null views and store the state for later application in onViewCreated().
    val label = view?.findViewById<View>(ResourceIds.ZONE_TEXT)
    if (label == null) {
      // A second call before the view exists overwrites the stored status, so only the latest one
      // is applied.
      pendingParkStatus = parkStatus
      pendingDuration = duration
      return
    }

    requireView().findViewById<TextView>(ResourceIds.ZONE_TEXT).text = parkStatus.zone?.name

    // The chronometer measures now minus base, so setting base to now minus accountTime makes it
    // read accountTime: an accountTime of 90,000 ms shows 1:30 and keeps counting from there.
    val accountTime = parkStatus.startTime.millis - parkStatus.offsetMillis
    val startTime = SystemClock.elapsedRealtime() - accountTime

    requireView().findViewById<Chronometer>(ResourceIds.CHRONOMETER).base = startTime
    requireView().findViewById<Chronometer>(ResourceIds.CHRONOMETER).start()
    // The amount row is hidden when there is no amount, so an earlier value does not stay on
    // screen.
    if (parkStatus.amount != null) {
      requireView().findViewById<View>(ResourceIds.AMOUNT_ROW).visibility = View.VISIBLE
      requireView().findViewById<View>(ResourceIds.AMOUNT_ROW).findViewById<TextView>(ResourceIds.ROW_VALUE).text = parkStatus.amount
    } else {
      requireView().findViewById<View>(ResourceIds.AMOUNT_ROW).visibility = View.GONE
    }

    requireView().findViewById<View>(ResourceIds.LICENSE_ROW).findViewById<TextView>(ResourceIds.ROW_VALUE).text = parkStatus.licensePlate

    // The listener captures this call's parkStatus and duration; a later showParkStatus replaces
    // it.
    requireView().findViewById<TextView>(ResourceIds.STOP_BUTTON).setOnClickListener {
      onStopParkingClicked(parkStatus, this, duration, it)
    }
    showLoading()
  }

  private fun updateChronometer(chronometer: Chronometer) {
    val chronoTime = view?.findViewById<TextView>(ResourceIds.ELAPSED_TIME_TEXT)
    chronoTime?.text = formatElapsedTime(chronometer.base)
  }

  /**
   * Opens the progress dialog and asks for a non-silent fetch. Its result comes back through
   * showParkStatus, and on an error or a vehicle without an owner the dialog is closed.
   */
  fun refreshParkStatus(duration: Double) {
    hideLoading()
    mPresenter.getActiveVehicle(duration)
  }
}
