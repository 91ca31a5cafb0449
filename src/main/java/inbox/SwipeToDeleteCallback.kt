/*
 * Lets inbox rows be swiped but not dragged or reordered. The swipe is drawn by sliding only the
 * content view, capped so that it reveals at most the delete button. onSwiped is empty, so a swipe
 * by itself never removes an item.
 */
package inbox

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import itemtouch.ItemTouchHelper

class SwipeToDeleteCallback : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // No drag flags, and 16 as the only swipe flag.
        return makeMovementFlags(0, 16)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder1: RecyclerView.ViewHolder, viewHolder2: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val inboxViewHolder = viewHolder as InboxAdapter.InboxViewHolder
        val deleteButtonWidth = inboxViewHolder.binding.delete.width

        var translationX = dX
        // For example, with a 200px button a dX of -350 is clamped to -200, while positive or
        // smaller moves pass through unchanged.
        if (dX < -deleteButtonWidth) {
            translationX = -deleteButtonWidth.toFloat()
        }

        inboxViewHolder.binding.content.translationX = translationX
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
