/*
 * Carries a session's zone, duration, price and licence as Parcelable arguments, written and read
 * back in the same field order through the CREATOR companion.
 */
package nl.qualadex.parkeren.ui.map.sessionDetails

import android.os.Parcel
import android.os.Parcelable

data class SessionDetailsArgs(private val zone: String?,
                              val duration: Long?,
                              val price: String?,
                              val license: String?
) : Parcelable {
    fun getZone(): String? {
        return zone
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(zone)
        // A nullable Long cannot go into a parcel directly, so an int flag goes first: 0 means
        // null, 1 means a long follows. For example, a duration of 900 writes 1 and then 900.
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration)
        }
        dest.writeString(price)
        dest.writeString(license)
    }

    private class SessionDetailsArgsCreator :
        Parcelable.Creator<SessionDetailsArgs?> {
        /**
         * Reads must follow writeToParcel's order exactly; reading the flag before the long keeps
         * the price and licence strings aligned.
         */
        override fun createFromParcel(parcel: Parcel): SessionDetailsArgs =
            SessionDetailsArgs(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<SessionDetailsArgs?> =
            arrayOfNulls<SessionDetailsArgs?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionDetailsArgs?> = SessionDetailsArgsCreator()
    }
}
