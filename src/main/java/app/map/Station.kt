package app.map

import org.joda.time.DateTime

class Station(
        var name: String? = null,
        var address: String? = null,
        var distance: Double = 0.0,
        var capacity: Int = 0,
        var operator: String? = null,
        var city: String? = null,
        var pointCount: Int? = null,
        label: String? = null,
        var description: String? = null,
        var phone: String? = null,
        var url: String? = null) {
    var createdAt: DateTime? = null
    var updatedAt: DateTime? = null
    var active = false
    var position = 0
    
    var favorite = false
    /** The length of a fare part in minutes (999 or more: till the end of the day). */
    var retryCount = 0
    /** The price colour of the next part, when the current part shows the next one's price. */
    var nextCapacity = 0
    var vehicle: DaySchedule? = null
    var notifications: MutableList<Notification> = ArrayList()
    
    /**
     * Adds the notification if it has a non-empty value
     */
    fun addNotification(notification: Notification?) {
        // Null notifications and those whose value is null or empty are dropped silently.
        if (notification != null && !notification.value.isNullOrEmpty())
            notifications.add(notification)
    }
    
    /**
     * Collects notifications from the finder for the current vehicle
     *
     * @param daylightMinute  passed on to the finder
     * @return the collected notifications, empty if finder or vehicle is missing
     */
    fun fetchSessions(daylightMinute: Boolean): List<Notification> {
        // Each call builds a fresh list, so callers may modify it without touching the station.
        val list = ArrayList<Notification>()
        if (finder != null && vehicle != null)
            // Runs only when both finder and vehicle are set. Otherwise the result stays empty.
            list.addAll(finder!!.buildPriceOptions(vehicle!!, daylightMinute))
        return list
    }
    
    
    var finder: ParkingTariffFormatter? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val site = other as Station
        // Only distance, active, capacity, name, operator and the two timestamps count.
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        return if (java.lang.Double.compare(site.distance, distance) != 0) false else if (active != site.active) false else if (capacity != site.capacity) false else if (if (name != null) name != site.name else site.name != null) false else if (if (operator != null) operator != site.operator else site.operator != null) false else if (if (createdAt != null) createdAt != site.createdAt else site.createdAt != null) false else updatedAt == site.updatedAt
    }
    
    /**
     * Hashes exactly the fields equals compares, so equal stations hash alike.
     */
    override fun hashCode(): Int {
        var result: Int
        var temp: Long
        result = if (name != null) name.hashCode() else 0
        result = 31 * result + if (operator != null) operator.hashCode() else 0
        temp = java.lang.Double.doubleToLongBits(distance)
        // Folds the 64 bits of the distance into 32, the same way Double.hashCode does.
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + if (createdAt != null) createdAt.hashCode() else 0
        result = 31 * result + if (updatedAt != null) updatedAt.hashCode() else 0
        result = 31 * result + if (active) 1 else 0
        result = 31 * result + capacity
        return result
    }
}
