/*
 * Supplies the about pages to a ViewPager from a list of AboutPage descriptions kept in the order
 * addPage received them. instantiateItem inflates the page's layout, fills in the image, title,
 * body and an optional button, adds the view to the container and returns that view as the page
 * key. isViewFromObject compares that key by identity, and destroyItem removes it. addPage does
 * not notify the pager, so pages are expected to be added before the adapter is attached.
 */
package nl.qualadex.parkeren.ui.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import nl.qualadex.parkeren.R;

public class AboutPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<AboutPage> pages = new ArrayList<>();

    /**
     * Fluent description of one page: each setter returns the same instance, and fields left unset
     * stay null or 0.
     */
    public static class AboutPage {
        String title;
        String body;
        String buttonText;
        int imageRes;
        int layoutRes;
        View.OnClickListener buttonListener;

        public AboutPage setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public AboutPage setButtonListener(View.OnClickListener buttonListener) {
            this.buttonListener = buttonListener;
            return this;
        }

        public AboutPage setImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public AboutPage setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public AboutPage setBody(String body) {
            this.body = body;
            return this;
        }

        public AboutPage setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public AboutPagerAdapter(Context context) {
        this.context = context;
    }

    public void addPage(AboutPage page) {
        this.pages.add(page);
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public int getCount() {
        return pages.size();
    }

    @Override public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        AboutPage page = pages.get(position);

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without attaching, so it can be added to the container explicitly below.
        View pageView = inflater.inflate(page.layoutRes, container, false);
        // Every layout used must contain all four ids, or the setters below fail on a null view.
        ImageView imgView = pageView.findViewById(R.id.about_page_img);
        TextView titleView = pageView.findViewById(R.id.about_page_title);
        TextView bodyView = pageView.findViewById(R.id.about_page_body);
        TextView btnView = pageView.findViewById(R.id.about_page_btn);

        imgView.setImageResource(page.imageRes);
        titleView.setText(page.title);
        bodyView.setText(page.body);

        // The button shows only when a listener is set; button text alone leaves it hidden.
        if (page.buttonListener != null) {
            btnView.setText(page.buttonText);
            btnView.setOnClickListener(page.buttonListener);
            btnView.setVisibility(View.VISIBLE);
        } else {
            btnView.setVisibility(View.GONE);
        }

        container.addView(pageView);
        return pageView;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
