package mapsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/** One page per day, listing that day's fares; the pages are titled by their date. */
class FarePagerAdapter(private val context: Context) : PagerAdapter() {

    private var items: List<FareDay> = emptyList()

    fun setItems(items: List<FareDay>) {
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    /** The page of today, or the first page when today has none. */
    fun getCurrentPosition(): Int = items.indexOfFirst { it.date == LocalDate.now() }.coerceAtLeast(0)

    override fun getPageTitle(position: Int): CharSequence = DateTimeFormat.forPattern("EEEE d MMMM").print(items[position].date)

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = TextView(context)
        page.text = items[position].fares.joinToString("\n")
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
