/*
 * Copies a vehicle's data into MapFilterParams for the map filter and triggers a short device
 * vibration. Each is an extension function with a plain companion function that @JvmName names for
 * Java callers.
 */
package app.map.filter

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import api.model.Vehicle
import app.parkstatus.MapFilterParams

/**
 * Utilities to map domain models (e.g. [Vehicle]) into map-specific models (e.g. [MapFilterParams]).
 */
object FilterMapper {

    /** The same, for callers outside an extension scope: FilterMapper.toMapFilterParams(vehicle). */
    @JvmName("mapFilterParamsOf")
    fun toMapFilterParams(vehicle: Vehicle): MapFilterParams = vehicle.toMapFilterParams()

    /**
     * The electric flag and color are always copied. Cost, code, hint, label, plate, inspection
     * state, owner and formatted plate are copied only for electric vehicles and are left unset
     * here for others.
     */
    fun Vehicle.toMapFilterParams(): MapFilterParams =
        MapFilterParams().apply {
            setElectric(this@toMapFilterParams.technicalData.electric)
            setColorArgb(this@toMapFilterParams.colorArgb)

            if (this@toMapFilterParams.technicalData.electric) {
                this.setFormattedAmount(this@toMapFilterParams.technicalData.cost?.formattedAmount)
                this.setCode(this@toMapFilterParams.technicalData.code)
                this.setHint(this@toMapFilterParams.technicalData.hint)
                this.setLabel(this@toMapFilterParams.technicalData.label)
                this.setLicensePlate(this@toMapFilterParams.technicalData.licensePlate)
                this.setInspected(this@toMapFilterParams.technicalData.inspected)

                val o = this@toMapFilterParams.owner
                if (o != null) {
                    // Sets mode 1 on the owner's settings before passing the owner on; a null
                    // owner is simply not set.
                    o.settings.setMode(1)

                    this.setOwner(o)
                }

                this.setFormattedLicensePlate(this@toMapFilterParams.formattedLicensePlate)
            }
        }

    @JvmName("vibrate")
    fun vibrateDevice(context: Context) = context.vibrateDevice()

    /**
     * Does nothing if no vibrator service is returned. API 26 and later get a 10 ms one-shot at
     * default amplitude; older versions get a 1 ms vibration.
     */
    fun Context.vibrateDevice() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        10,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(1)
            }
        }
    }
}
