/*
 * Turns a list of PermissionPage descriptions into page views for a ViewPager. Pages are added
 * with addPage. Each view is then inflated and filled on demand in instantiateItem, added to the
 * container, and returned as its own key object. isViewFromObject matches that key by identity and
 * destroyItem removes it. Every part of a page whose text or info is null is hidden with GONE
 * rather than shown empty.
 */
package nl.qualadex.parkeren.ui.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import nl.qualadex.parkeren.R;

public class PermissionPagerAdapter extends PagerAdapter {
    /**
     * Icon, title and subtitle for one info row. instantiateItem reads these fields directly.
     */
    public static class PermissionInfo {

        int iconRes;
        String title;
        String subtitle;

        public PermissionInfo(int iconRes, String title, String subtitle) {
            this.iconRes = iconRes;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * Order of addition is page order, and position indexes straight into this list.
     */
    private final List<PermissionPage> pages = new ArrayList<>();
    private final Context context;

    public PermissionPagerAdapter(final Context context) {
        this.context = context;
    }

    /**
     * No notifyDataSetChanged is sent. Pages are therefore added before the adapter is given to a
     * ViewPager, as PermissionsActivity does, because ViewPager throws if the count changes
     * without notice.
     */
    public void addPage(final PermissionPage page) {
        pages.add(page);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The cast requires permission_page_layout's root view to be a ScrollView. The object is
        // the view returned by instantiateItem.
        container.removeView((ScrollView) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Returns the page's title, which is null if setTitle was never called.
        return pages.get(position).title;
    }

    @Override
    public Object instantiateItem(final ViewGroup collection, final int position) {
        // Inflated without attaching, so the view can be filled before it is added to the
        // container below.
        final View inflatedView = LayoutInflater.from(context).inflate(R.layout.permission_page_layout, collection, false);
        final PermissionPage page = pages.get(position);
        final ImageView mainImage = (ImageView) inflatedView.findViewById(R.id.permission_page_layout_main_image);
        final TextView title = (TextView) inflatedView.findViewById(R.id.permission_page_layout_title);
        final TextView subtitle = (TextView) inflatedView.findViewById(R.id.permission_page_layout_subtitle);
        final TextView actionText = (TextView) inflatedView.findViewById(R.id.permission_page_layout_btn);
        final TextView skipText = (TextView) inflatedView.findViewById(R.id.permission_page_layout_skip);

        mainImage.setImageResource(page.iconRes);
        title.setText(page.title);
        subtitle.setText(page.subtitle);

        // Visibility follows the text alone, and the listener is attached exactly as given.
        if (page.skipText != null) {
            skipText.setText(page.skipText);
            skipText.setOnClickListener(page.skipListener);
            skipText.setVisibility(View.VISIBLE);
        } else {
            skipText.setVisibility(View.GONE);
        }

        if (page.buttonText != null) {
            actionText.setText(page.buttonText);
            actionText.setOnClickListener(page.buttonListener);
            actionText.setVisibility(View.VISIBLE);
        } else {
            actionText.setVisibility(View.GONE);
        }

        // Car location
        final View carLocationView = inflatedView.findViewById(R.id.info_car_location);
        if (page.carLocationInfo != null) {
            // Every info section contains children with the same IDs, so lookups are scoped to the
            // section view. Searching inflatedView could return another section's child.
            final ImageView carLocationLogo = (ImageView) carLocationView.findViewById(R.id.information_logo);
            final TextView carLocationTitle = (TextView) carLocationView.findViewById(R.id.information_title);
            final TextView carLocationSubtitle = (TextView) carLocationView.findViewById(R.id.information_subtitle);
            carLocationLogo.setImageResource(page.carLocationInfo.iconRes);
            carLocationTitle.setText(page.carLocationInfo.title);
            carLocationSubtitle.setText(page.carLocationInfo.subtitle);
            carLocationView.setVisibility(View.VISIBLE);
        } else {
            carLocationView.setVisibility(View.GONE);
        }

        // Parking street
        final View parkingStreetView = inflatedView.findViewById(R.id.info_parking_street);
        if (page.parkingStreetInfo != null) {
            final ImageView logo = (ImageView) parkingStreetView.findViewById(R.id.information_logo);
            final TextView textTitle = (TextView) parkingStreetView.findViewById(R.id.information_title);
            final TextView textSubtitle = (TextView) parkingStreetView.findViewById(R.id.information_subtitle);
            logo.setImageResource(page.parkingStreetInfo.iconRes);
            textTitle.setText(page.parkingStreetInfo.title);
            textSubtitle.setText(page.parkingStreetInfo.subtitle);
            parkingStreetView.setVisibility(View.VISIBLE);
        } else {
            parkingStreetView.setVisibility(View.GONE);
        }

        // Charging point
        final View chargingPointView = inflatedView.findViewById(R.id.info_charging_point);
        if (page.chargingPointInfo != null) {
            final ImageView logo = (ImageView) chargingPointView.findViewById(R.id.information_logo);
            final TextView textTitle = (TextView) chargingPointView.findViewById(R.id.information_title);
            final TextView textSubtitle = (TextView) chargingPointView.findViewById(R.id.information_subtitle);
            logo.setImageResource(page.chargingPointInfo.iconRes);
            textTitle.setText(page.chargingPointInfo.title);
            textSubtitle.setText(page.chargingPointInfo.subtitle);
            chargingPointView.setVisibility(View.VISIBLE);
        } else {
            chargingPointView.setVisibility(View.GONE);
        }

        // Availability
        final View availabilityView = inflatedView.findViewById(R.id.info_availability);
        if (page.availabilityInfo != null) {
            final ImageView logo = (ImageView) availabilityView.findViewById(R.id.information_logo);
            final TextView textTitle = (TextView) availabilityView.findViewById(R.id.information_title);
            final TextView textSubtitle = (TextView) availabilityView.findViewById(R.id.information_subtitle);
            logo.setImageResource(page.availabilityInfo.iconRes);
            textTitle.setText(page.availabilityInfo.title);
            textSubtitle.setText(page.availabilityInfo.subtitle);
            availabilityView.setVisibility(View.VISIBLE);
        } else {
            availabilityView.setVisibility(View.GONE);
        }

        // ViewPager expects instantiateItem itself to add the page to the container.
        collection.addView(inflatedView);

        // The view itself serves as the key object later passed to isViewFromObject and
        // destroyItem.
        return inflatedView;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == object;
    }
}
