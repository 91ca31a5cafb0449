package itemtouch

/**
 * A view holder whose row opens by a swipe only as far as its actions reach: ItemTouchHelper
 * keeps a released swipe open at this width (or closes it when it went less than half of it).
 */
interface SwipeViewHolder {
    val swipeWidth: Float
}
