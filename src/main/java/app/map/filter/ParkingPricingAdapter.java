/*
 * Builds one pager page per GarageDay, and each page has a price table, an opening-times table and
 * an optional footnote row. setLabels stores the display strings and setSections replaces the day
 * list. createView reads both only at the moment a page is built. Every row, real or placeholder,
 * goes through buildRow, which inflates the shared row layout and fills its two text views. Each
 * page object is the inflated FrameLayout itself, and isViewFromObject and destroyView both rely
 * on that.
 */
package app.map.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import nl.qualadex.parkeren.R;

import parking.garage.view.GarageViewModel;

public class ParkingPricingAdapter extends SparsePagerAdapter {
    private final Context context;
    /**
     * These display strings are filled by setLabels and stay null until then; createView and
     * buildRow read them each time a page is built.
     */
    private String footnote;
    private String priceLabel;
    private String priceUnit;
    private String priceSectionTitle;
    private String timesSectionTitle;
    private String noTimesLabel;
    private String timesFallbackLabel;
    private String timesFallbackValue;
    private String emptyPriceValue;

    /**
     * Holds the days shown, one page each in list order; the adapter owns this list and only
     * setSections replaces its contents.
     */
    private final List<GarageViewModel.GarageDay> sections = new ArrayList<>();

    /**
     * Holds the position last passed to setPrimaryItem, and stays -1 until the pager first reports
     * a primary page.
     */
    private int primaryPosition = -1;

    public ParkingPricingAdapter(Context ctx) {
        super();
        context = ctx;
    }

    /**
     * Inflates one row without attaching it, since the caller adds it, and shows the item's label
     * and value. For a DayDetail the label is rebuilt first from the stored strings and the item's
     * start and end: priceLabel "A", start "1", priceUnit "B" and end "2" give "A 1 B 2.". The
     * model item itself is changed, so the rewritten label stays on it.
     */
    private ConstraintLayout buildRow(GarageViewModel.DetailItem detailItem, ViewGroup container) {
        if(detailItem instanceof GarageViewModel.DayDetail) {
            GarageViewModel.DayDetail dayDetail = (GarageViewModel.DayDetail) detailItem;
            detailItem.setLabel(String.format("%s %s %s %s.", priceLabel, dayDetail.getStart(), priceUnit, dayDetail.getEnd()));
        }
        ConstraintLayout row = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_parking_pricing_row_view, container, false);
        TextView valueView = row.findViewById(R.id.parking_pricing_row_value);
        TextView partView = row.findViewById(R.id.parking_pricing_row_part);
        partView.setText(detailItem.getLabel());
        valueView.setText(detailItem.getValue());
        return row;
    }

    @Override
    public void destroyView(ViewGroup container, int position, Object object) {
        // The page object is the view that createView returned, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public Object createView(ViewGroup container, int position) {
        // The page is inflated with attachToRoot false and added to the container only at the end,
        // after all of its rows are in place.
        FrameLayout view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_parking_pricing_view, container, false);

        //Prices table
        View pricesTable = view.findViewById(R.id.parking_pricing_prices_container);
        LinearLayout pricesContainer = pricesTable.findViewById(R.id.parking_pricing_row_container_container);
        TextView pricesTitle = pricesTable.findViewById(R.id.parking_pricing_row_container_title);
        pricesTitle.setText(priceSectionTitle);
        // Clearing the table leaves it holding only the rows added below.
        pricesContainer.removeAllViews();

        // Times table
        View hoursTable = view.findViewById(R.id.parking_pricing_times_container);
        TextView hoursTitle = hoursTable.findViewById(R.id.parking_pricing_row_container_title);
        hoursTitle.setText(timesSectionTitle);
        LinearLayout hoursContainer = hoursTable.findViewById(R.id.parking_pricing_row_container_container);
        hoursContainer.removeAllViews();

        // TitleView
        TextView title = view.findViewById(R.id.parking_pricing_subtitle);

        // The pager supplies position, which must lie from 0 to getCount() minus 1, so it indexes
        // straight into sections.
        GarageViewModel.GarageDay day = sections.get(position);
        title.setText(day.getDayName()); // Set the title

        // An empty price list still gets one row, with emptyPriceValue as its label and a blank
        // value, so the table never shows empty.
        if (day.getDetails().size() > 0) {
            for (GarageViewModel.DetailItem dayDetail : day.getDetails()) {
                ConstraintLayout row = buildRow(dayDetail, pricesContainer);
                pricesContainer.addView(row);
            }
        } else {
            GarageViewModel.DetailItem dayDetail = new GarageViewModel.DetailItem();
            dayDetail.setLabel(emptyPriceValue);
            dayDetail.setValue("");
            ConstraintLayout row = buildRow(dayDetail, pricesContainer);
            pricesContainer.addView(row);
        }

        // Times fall back in this order: the listed day details, then the fallback label and value
        // for an always-open day, then a single noTimesLabel row.
        if (day.getDayDetails().size() > 0) {
            for (GarageViewModel.DetailItem dayTimeDetail : day.getDayDetails()) {
                ConstraintLayout row = buildRow(dayTimeDetail, hoursContainer);
                hoursContainer.addView(row);
            }
        } else if (day.isAlwaysOpen()) {
            GarageViewModel.DetailItem dayDetail = new GarageViewModel.DetailItem();
            dayDetail.setLabel(timesFallbackLabel);
            dayDetail.setValue(timesFallbackValue);
            ConstraintLayout row = buildRow(dayDetail, hoursContainer);
            hoursContainer.addView(row);
        } else {
            GarageViewModel.DetailItem dayDetail = new GarageViewModel.DetailItem();
            dayDetail.setLabel(noTimesLabel);
            dayDetail.setValue("");
            ConstraintLayout row = buildRow(dayDetail, hoursContainer);
            hoursContainer.addView(row);
        }

        // Check if has note
        if (day.hasFootnote()) {
            // The footnote row goes into the times table, after any times rows.
            GarageViewModel.DetailItem dayDetail = new GarageViewModel.DetailItem();
            dayDetail.setLabel(footnote);
            dayDetail.setValue("");
            ConstraintLayout row = buildRow(dayDetail, hoursContainer);
            hoursContainer.addView(row);
        }

        // PagerAdapter expects instantiateItem to add the page to the container itself, and the
        // returned view also serves as the key for isViewFromObject.
        container.addView(view);
        return view;
    }

    /**
     * Call this before any pages are built, or the stored strings are still null when rows are
     * filled. A later call does not refresh existing pages, because it sends no data-change
     * notification.
     */
    public void setLabels(String footnote, String aday, String priceLabel, String priceUnit,
                          String priceSectionTitle, String timesTitle, String noTimesLabel,
                          String timesFallbackLabel, String timesFallbackValue,
                          String emptyPriceValue) {
        this.footnote = footnote;
        this.priceLabel = priceLabel;
        this.priceUnit = priceUnit;
        this.priceSectionTitle = priceSectionTitle;
        this.timesSectionTitle = timesTitle;
        this.noTimesLabel = noTimesLabel;
        this.timesFallbackLabel = timesFallbackLabel;
        this.timesFallbackValue = timesFallbackValue;
        this.emptyPriceValue = emptyPriceValue;
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list do
     * not reach the pages, then tells the pager the data changed.
     */
    public void setSections(List<GarageViewModel.GarageDay> newSections) {
        sections.clear();
        sections.addAll(newSections);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        if (position != primaryPosition) {
            primaryPosition = position;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because createView returns the page view itself as its
        // key.
        return view == object;
    }
}
