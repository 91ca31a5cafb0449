package places

/**
 * One autocomplete row, e.g. "Utrecht", "Utrecht, Nederland", 1200 m away.
 */
data class PlaceSuggestion(
    val placeId: String,
    val primaryText: String,
    val secondaryText: String,
    val distance: Number?
)
