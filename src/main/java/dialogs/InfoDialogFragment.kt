/*
 * Shows the map-info layout as a dialog. Once the view exists, it fills each label with a
 * translation fetched by key from the application component's preferences, and it makes the close
 * label dismiss the dialog.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import nl.qualadex.parkeren.AndroidApplication
import nl.qualadex.parkeren.R

/**
 * The map's legend: what the markers and the tinted areas on the map stand for.
 */
class InfoDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_map_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The texts are set here rather than in onCreateView because findViewById needs the
        // inflated view; the translations are read again each time the view is created.
        val translations = AndroidApplication.getInstance().appComponent.appPreferences()
        view.findViewById<TextView>(R.id.map_info_title).text = translations.getTranslation("MKB_MapInfoTitle")
        view.findViewById<TextView>(R.id.map_info_selling_point).text = translations.getTranslation("MKB_MapInfoSellingPoint")
        view.findViewById<TextView>(R.id.map_info_garage).text = translations.getTranslation("MKB_MapInfoGarage")
        view.findViewById<TextView>(R.id.map_info_charging_point).text = translations.getTranslation("MKB_MapInfoChargingPoint")
        view.findViewById<TextView>(R.id.map_info_area).text = translations.getTranslation("MKB_MapInfoArea")
        // The close label uses the general OK key and dismisses the dialog. If any of these ids is
        // missing from the layout, findViewById gives null and setting its text throws.
        view.findViewById<TextView>(R.id.map_info_close).apply {
            text = translations.getTranslation("MKB_GeneralOk")
            setOnClickListener { dismiss() }
        }
    }
}
