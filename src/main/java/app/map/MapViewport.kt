package app.map

/**
 * Model class to store position and zoom level within Map View
 */
class MapViewport {
    var latitude = 0.0
    var longitude = 0.0
    var savedLatitude = 0.0
    var savedLongitude = 0.0
    var zoom = 17.0
    var tracking = false
    var dragging = false
    
    
    /**
     * reset viewport states without resetting zoom settings
     */
    fun reset() {
        // Latitude, longitude, zoom and the saved position keep their values.
        dragging = false
        tracking = false
    }
    
    /**
     * save current latitude and longitude position
     */
    fun saveCurrentPosition() {
        // Overwrites any earlier saved position. Nothing here restores it.
        savedLatitude = latitude
        savedLongitude = longitude
        System.currentTimeMillis()
    }
    
}
