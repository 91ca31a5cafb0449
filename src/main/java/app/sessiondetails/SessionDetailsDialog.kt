/*
 * Shows a full-screen, bottom-anchored dialog listing a session's zone, duration, price and
 * license from the SessionDetailsArgs in its arguments, with every label fetched by key from the
 * injected Translator. Injection in onCreate must come before onViewCreated fills the rows, and
 * tapping OK or the backdrop dismisses it.
 */
package app.sessiondetails

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.di.AppComponent2
import app.i18n.Translator
import app.log.ResourceIds
import app.mvp.BaseDialogFragment
import java.util.Locale
import javax.inject.Inject
import kotlin.math.floor
import nl.qualadex.parkeren.R
import nl.qualadex.parkeren.ui.map.sessionDetails.SessionDetailsArgs

class SessionDetailsDialog : BaseDialogFragment() {

    @Inject
    lateinit var translationsRepository: Translator

    companion object {
        /**
         * Bundle key that onViewCreated reads the SessionDetailsArgs parcelable from; whoever
         * builds the arguments must use the same key.
         */
        private const val ARGS_SESSION_DETAILS = "ARGS_SESSION_DETAILS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before any view callback, because onViewCreated reads the lateinit
        // translator; if getComponent returns null the call is skipped and that later read throws.
        getComponent(AppComponent2::class.java)?.injectSessionDetails(this)
        setStyle(STYLE_NO_TITLE, R.style.DimmableDarkDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.DimmableDarkDialog)
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        window?.apply {
            // Builds its own Dialog with the theme, copies the window's existing attributes so
            // only size and gravity change, then fills the screen anchored to the bottom.
            lp.copyFrom(attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            attributes = lp
            // With a transparent window and status bar, only the inflated layout, including its
            // backdrop view, is drawn; the flag is needed for statusBarColor to take effect.
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = requireContext().getColor(android.R.color.transparent)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_session_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments may be absent; every use below is null-safe, so zone and license then stay
        // empty and the duration and price rows are hidden.
        val sessionDetailsArgs: SessionDetailsArgs? = arguments?.getParcelable(ARGS_SESSION_DETAILS)

        requireView().findViewById<TextView>(ResourceIds.sessionDetailsTitle).text =
            translationsRepository.getTranslation("MKB_MapSessionDetailsTitle")

        // Each row holds its own detailLabel and detailValue children, so the row is found first
        // to reach the right pair.
        requireView().findViewById<View>(ResourceIds.sessionDetailsZone).findViewById<TextView>(ResourceIds.detailLabel).text =
            translationsRepository.getTranslation("MKB_MapSessionDetailsZoneLabel")

        requireView().findViewById<View>(ResourceIds.sessionDetailsZone).findViewById<TextView>(ResourceIds.detailValue).text =
            sessionDetailsArgs?.getZone()

        val duration = sessionDetailsArgs?.duration
        if (duration != null) {
            // Visibility is set in both branches so the row never depends on the layout's default
            // state.
            requireView().findViewById<View>(ResourceIds.sessionDetailsDuration).isVisible = true
            requireView().findViewById<View>(ResourceIds.sessionDetailsDuration).findViewById<TextView>(ResourceIds.detailLabel).text =
                translationsRepository.getTranslation("MKB_MapSessionDetailsDurationLabel")

            requireView().findViewById<View>(ResourceIds.sessionDetailsDuration).findViewById<TextView>(ResourceIds.detailValue).text =
                formatDuration(duration)
        } else {
            requireView().findViewById<View>(ResourceIds.sessionDetailsDuration).isGone = true
        }

        val price = sessionDetailsArgs?.price
        if (price != null) {
            requireView().findViewById<View>(ResourceIds.sessionDetailsPrice).isVisible = true
            requireView().findViewById<View>(ResourceIds.sessionDetailsPrice).findViewById<TextView>(ResourceIds.detailLabel).text =
                translationsRepository.getTranslation("MKB_MapSessionDetailsPriceLabel")

            requireView().findViewById<View>(ResourceIds.sessionDetailsPrice).findViewById<TextView>(ResourceIds.detailValue).text =
                price
        } else {
            requireView().findViewById<View>(ResourceIds.sessionDetailsPrice).isGone = true
        }

        requireView().findViewById<View>(ResourceIds.sessionDetailsLicense).findViewById<TextView>(ResourceIds.detailLabel).text =
            translationsRepository.getTranslation("MKB_MapSessionDetailsLicenseLabel")

        requireView().findViewById<View>(ResourceIds.sessionDetailsLicense).findViewById<TextView>(ResourceIds.detailValue).text =
            sessionDetailsArgs?.license

        requireView().findViewById<TextView>(ResourceIds.sessionDetailsOkButton).text =
            translationsRepository.getTranslation("MKB_GeneralOk").uppercase(Locale.getDefault())

        requireView().findViewById<View>(ResourceIds.sessionDetailsOkButton).setOnClickListener(::onOkClick)
        requireView().findViewById<View>(ResourceIds.backdrop).setOnClickListener(::onBackdropClick)
    }

    // Formats a duration in milliseconds as hours.minutes:seconds
    private fun formatDuration(millis: Long?): String {
        // Null, zero and negative durations give an empty string.
        if (millis == null || millis <= 0) return ""
        val seconds = millis / 1000
        val minutes = seconds / 60
        // Example: 3,725,000 ms gives 3725 s and 62 min, so hours 1, minutes 62 % 60 = 2, seconds
        // (3,725,000 − 62 × 60,000) / 1000 = 5, printed "01.02:05". Hours are not wrapped, so 100
        // hours prints three digits, and leftover milliseconds are dropped.
        val hours = floor(minutes / 60.0).toInt()
        return String.format(Locale.getDefault(),
            "%02d.%02d:%02d",
            hours,
            minutes % 60,
            (millis - (hours * 60 + minutes % 60) * 60 * 1000) / 1000)
    }

    private fun onOkClick(v: View) {
        dismiss()
    }

    private fun onBackdropClick(v: View) {
        dismiss()
    }
}
