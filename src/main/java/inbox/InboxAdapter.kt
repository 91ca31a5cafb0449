/*
 * Shows inbox items in a RecyclerView, with unread rows in bold, a content area that opens the
 * item, and a delete button revealed by swiping. replaceItems swaps in the whole list. The delete
 * button removes the row locally first and then passes the item to the deleteItem callback.
 * Pressing a row asks the shared ItemTouchHelper to start a drag, and the view holder reports the
 * delete button's width as its swipe width.
 */
package inbox

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.i18n.Translator
import databinding.InboxItemBinding
import itemtouch.ItemTouchHelper
import itemtouch.SwipeViewHolder
import re.notifica.model.NotificareInboxItem
import ui.FontCache
import ui.setOnSafeClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SortedSet

class InboxAdapter(
    translationsRepository: Translator,
    private val itemTouchHelper: ItemTouchHelper,
    private val deleteItem: (item: NotificareInboxItem) -> Unit,
    private val openItem: (item: NotificareInboxItem) -> Unit
) :
    RecyclerView.Adapter<InboxAdapter.InboxViewHolder>() {

    private val items = mutableListOf<NotificareInboxItem>()
    /**
     * Formats timestamps as day, full month name and year in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())

    /**
     * Looked up on the first bind rather than when the adapter is built.
     */
    private val inboxDeleteText by lazy { translationsRepository.getTranslation("MKB_InboxDelete") }

    private fun NotificareInboxItem.hasTitle() = !this.title.isNullOrEmpty()
    /**
     * A true status means read, so an item is unread when status is false.
     */
    private val NotificareInboxItem.isUnread get() = !status

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: InboxViewHolder, position: Int) {
        val item = items[position]
        val typeface = if (item.isUnread) FontCache.boldFont else FontCache.regularFont

        holder.binding.apply {
            title.typeface = typeface
            message.typeface = typeface
            date.typeface = typeface

            title.text = item.title
            title.isVisible = item.hasTitle()
            // With no title, the message takes two lines and fills the space the hidden title
            // leaves.
            message.setLines(if (item.hasTitle()) 1 else 2)
            message.text = item.message
            date.text = dateFormat.format(item.timestamp)

            content.setOnClickListener { openItem.invoke(item) }

            delete.text = inboxDeleteText
            delete.setOnSafeClickListener {
                itemTouchHelper.closeOpenItem()

                // The position is read when the click happens because the bound position can be
                // stale after earlier removals. NO_POSITION means the row has already left the
                // adapter, so nothing is deleted.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnSafeClickListener
                items.removeAt(position)
                notifyItemRemoved(position)

                deleteItem.invoke(item)
            }

            // Every touch that reaches the root is consumed, and only a press starts the helper's
            // drag tracking for this holder.
            root.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startDrag(holder)
                }
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxViewHolder {
        return InboxViewHolder(InboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun replaceItems(items: SortedSet<NotificareInboxItem>) {
        this.items.clear()
        this.items.addAll(items)
        // A full refresh, because the whole list is replaced; the rows keep the sorted set's
        // order.
        notifyDataSetChanged()
    }

    /**
     * View holder of the Inbox Item
     */
    inner class InboxViewHolder(val binding: InboxItemBinding) : RecyclerView.ViewHolder(binding.root),
        SwipeViewHolder {
        override val swipeWidth: Float
            get() = binding.delete.width.toFloat()
    }
}
