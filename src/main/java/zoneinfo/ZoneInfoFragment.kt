/*
 * Fills the bottom sheet of a selling point, inflated from fragment_zone_info. setZone writes the
 * title, codes, fare, description and optional label into the sheet's views, and showNotifications
 * rebuilds the notice list with one inflated row per text. Both return without doing anything
 * while the fragment has no view, so callers must use them after onCreateView. peekHeight and
 * anchorView both come from the zone_info_header view.
 */
package zoneinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.di.AppComponent2
import app.i18n.Translator
import mapsheet.SheetContent
import nl.qualadex.parkeren.R
import zones.ParkingZone

/**
 * The bottom sheet of a selling point: where it is, its zone, the fare now and the zone's notices.
 */
class ZoneInfoFragment : SheetContent() {

    lateinit var translationsRepository: Translator

    /**
     * 0 while there is no view and also before the header is laid out, because its height is still
     * 0 then.
     */
    override val peekHeight: Int
        get() = view?.findViewById<View>(R.id.zone_info_header)?.height ?: 0

    override val anchorView: View?
        get() = view?.findViewById(R.id.zone_info_header)

    /**
     * The label is shown under the fare when there is one (e.g. that the zone asks for a vignette).
     */
    fun setZone(zone: ParkingZone?, label: String?) {
        val view = view ?: return
        val sellingPoint = zone?.sellingPoint
        // The selling point's description wins over the zone name. A null zone gives null, which
        // leaves the TextView empty.
        view.findViewById<TextView>(R.id.zone_info_title).text = sellingPoint?.description ?: zone?.name
        // Null parts are dropped before joining. Code "A1" with id "42" gives "A1 · 42", one of
        // them alone gives just that one, and neither gives "".
        view.findViewById<TextView>(R.id.zone_info_code).text =
            listOfNotNull(zone?.zoneCode, sellingPoint?.id).joinToString(" · ")
        view.findViewById<TextView>(R.id.zone_info_tariff).text = zone?.areaInfo?.tariff
        view.findViewById<TextView>(R.id.zone_info_description).text = zone?.areaInfo?.description
        view.findViewById<TextView>(R.id.zone_info_label).apply {
            text = label
            // Both null and "" hide the label row, so no empty gap is left under the fare.
            visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun showNotifications(notifications: List<String?>) {
        val container = view?.findViewById<LinearLayout>(R.id.zone_info_notifications) ?: return
        // Clearing first makes each call replace the list rather than add to it. An empty list
        // leaves the container empty.
        container.removeAllViews()
        for (text in notifications) {
            // With attachToRoot false the row gets the container's layout params but is not added
            // yet; it is added explicitly below. A null text gives an empty row.
            val row = layoutInflater.inflate(R.layout.zone_info_notification, container, false) as TextView
            row.text = text
            container.addView(row)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView. translationsRepository is lateinit, so reading it before it
        // has been set throws.
        getComponent(AppComponent2::class.java).injectZoneInfo(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_zone_info, container, false)
    }
}
