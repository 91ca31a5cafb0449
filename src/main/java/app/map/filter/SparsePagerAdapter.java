/*
 * Turns the PagerAdapter item lifecycle into createView and destroyView calls and keeps a map from
 * position to object for the pages currently built. Both lifecycle methods are final, so
 * subclasses supply only the view work and the map stays in step with the pager.
 */
package app.map.filter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class SparsePagerAdapter extends PagerAdapter {

    /**
     * Maps each adapter position to its live page object; an entry exists from instantiateItem
     * until destroyItem for that position.
     */
    protected SparseArray<Object> items = new SparseArray<>();

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        items.remove(position);
        destroyView(container, position, object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object object = createView(container, position);
        items.put(position, object);
        return object;
    }

    public abstract void destroyView(ViewGroup container, int position, Object object);

    public abstract Object createView(ViewGroup container, int position);
}
