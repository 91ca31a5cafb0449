/*
 * Feeds a RecyclerView with one row per vehicle, showing its plate, a brand-and-model line, badge
 * icons and, for parked vehicles, a running parking timer. The rows come from the adapter's own
 * vehicles list, which setVehicles replaces as a whole; onBindViewHolder reads it by position and
 * wires each row's click to the optional VehicleClickListener. The label before the timer comes
 * from setTranslation, so only rows bound after that call show it. formatElapsedTime turns a
 * Chronometer base back into the text shown on each tick.
 */
package nl.qualadex.parkeren.ui.cardManagement

import android.content.Context
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.model.Vehicle
import nl.qualadex.parkeren.R
import nl.qualadex.parkeren.views.DividerView

class VehicleAdapter(context: Context) : RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder>() {
    /**
     * The adapter's own copy of the data; setVehicles clears and refills it, so the caller's list
     * object is not kept.
     */
    private val vehicles: MutableList<Vehicle> = ArrayList()
    /**
     * Null until setClickListener is called, and row clicks are ignored while it is null.
     */
    private var clickListener: VehicleClickListener? = null
    private var translation: String? = null

    fun setClickListener(clickListener: VehicleClickListener) {
        this.clickListener = clickListener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.select_car_row_layout, parent, false)
        return VehicleViewHolder(v)
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val vehicle = vehicles[position]
        holder.titleView.text = vehicle.formattedLicensePlate

        // Prefix the brand unless the model already contains it
        val modelWithBrand = if (!vehicle.model.contains(vehicle.brand)) {
            "${vehicle.brand} ${vehicle.model}"
        } else {
            vehicle.model
        }

        // Splits on single spaces, drops repeated words (the match is case-sensitive), then
        // lowercases each word and capitalizes its first letter, so brand TESLA with model MODEL 3
        // gives Tesla Model 3.
        holder.subtitleView.text = modelWithBrand.split(" ").distinct().map { it.lowercase().capitalize() }.joinToString(separator = " ")

        // Together these branches hide the small text divider only when brand and model are both
        // blank; INVISIBLE keeps its space, so the row layout does not shift.
        if (vehicle.brand.isBlank() && vehicle.model.isBlank()) {
            holder.textDivider.visibility = View.INVISIBLE
        } else if (vehicle.brand?.isEmpty() != false) {
            holder.textDivider.visibility =
                if (vehicle.model?.isEmpty() != false) View.INVISIBLE else View.VISIBLE
        } else {
            holder.textDivider.visibility = View.VISIBLE
        }

        // Before setTranslation is called, translation is null and the string template writes the
        // word null.
        holder.parkingDetailsText.text = "${translation?.trim()} "
        val details = vehicle.technicalData

        if (details.parkingStart != null && details.parkingEnd != null) {
            // The Chronometer counts from base, so setting base to now minus diff makes it start
            // at diff; with a diff of 90,000 it first reads 00.01:30 and then adds one second per
            // tick.
            val diff = details.startDateTime.millis - details.serverOffset
            val nowElapsed = SystemClock.elapsedRealtime()
            holder.parkingTimer.base = nowElapsed - diff
            // Replaces the Chronometer's own text on every tick; the listener is set again on each
            // bind, so a recycled holder gets a new one.
            holder.parkingTimer.setOnChronometerTickListener {
                holder.parkingTimer.text = formatElapsedTime(it.base)
            }
            holder.parkingTimer.start()
        }

        if (!vehicle.isElectric) {
            holder.carpassImage.visibility = View.VISIBLE
        } else {
            holder.carpassImage.visibility = View.GONE
        }

        // Timer and label visibility depend only on isParked, not on whether the timer was started
        // above.
        if (details.isParked) {
            holder.parkedCarImage.setImageResource(R.drawable.ic_cars_parked)
            holder.parkingDetailsText.visibility = View.VISIBLE
            holder.parkingTimer.visibility = View.VISIBLE
        } else {
            holder.parkedCarImage.setImageResource(R.drawable.ic_not_parked)
            holder.parkingDetailsText.visibility = View.GONE
            holder.parkingTimer.visibility = View.GONE
        }

        if (vehicle.isInspected) {
            holder.lockImage.visibility = View.VISIBLE
        } else {
            holder.lockImage.visibility = View.GONE
        }

        // Hides the bottom divider on the row whose vehicle equals the last element of the list.
        if (vehicle == vehicles[vehicles.size - 1]) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }

        // Captures this row's vehicle, so a click reports the item bound at that moment.
        holder.rowView.setOnClickListener {
            clickListener?.onVehicleClicked(vehicle)
        }
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }

    fun setVehicles(vehicles: List<Vehicle>) {
        this.vehicles.clear()
        this.vehicles.addAll(vehicles)
        // Redraws every row, because no per-item change information is worked out.
        notifyDataSetChanged()
    }

    fun setTranslation(translation: String) {
        this.translation = translation
    }

    private fun formatElapsedTime(elapsedTime: Long): Spannable {
        // Recovers the elapsed milliseconds from the base and then splits them: 3,725,000 ms gives
        // 1 hour with 125,000 ms left, then 2 minutes with 5,000 ms left, then 5 seconds, shown as
        // 1:02:05.
        val millis = SystemClock.elapsedRealtime() - elapsedTime
        val hours_f = millis / 3600000
        val hours = hours_f.toInt()
        val minutes_f = millis - 3600000 * hours
        val minutes = minutes_f.toInt() / 60000
        val seconds_f = minutes_f - 60000 * minutes
        val seconds = seconds_f.toInt() / 1000
        // Under one hour the prefix is the fixed text 00. instead of an hour count.
        val displayText = (if (hours > 0) "$hours:" else "00.") +
                (if (minutes < 10) "0$minutes" else minutes.toString()) + ":" +
                (if (seconds < 10) "0$seconds" else seconds.toString())
        return SpannableString.valueOf(displayText)
    }

    interface VehicleClickListener {
        fun onVehicleClicked(vehicle: Vehicle)
    }

    /**
     * Looks up every child view once per inflated row, so binding does no view searches.
     */
    class VehicleViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val rowView: View = itemView.findViewById(R.id.select_car_row_root)
        val titleView: TextView = itemView.findViewById(R.id.select_car_row_title)
        val subtitleView: TextView = itemView.findViewById(R.id.select_car_row_subtitle)
        val parkedCarImage: ImageView = itemView.findViewById(R.id.select_car_parked_car_img)
        val carpassImage: ImageView = itemView.findViewById(R.id.select_car_carpass_holder)
        val lockImage: ImageView = itemView.findViewById(R.id.select_car_lock)
        val parkingDetailsText: TextView = itemView.findViewById(R.id.select_car_parking_details_text)
        val parkingTimer: Chronometer = itemView.findViewById(R.id.select_car_parking_details_time)
        val textDivider: TextView = itemView.findViewById(R.id.select_car_text_divider)
        val divider: DividerView = itemView.findViewById(R.id.select_car_divider)

    }

    fun setSelectionState(editable: Boolean, translation: String) {}

    /**
     * A no-op implementation, so a subclass overrides only what it needs.
     */
    abstract class VehicleClickListenerAdapter : VehicleClickListener {
        override fun onVehicleClicked(vehicle: Vehicle) {
        }
    }
}
