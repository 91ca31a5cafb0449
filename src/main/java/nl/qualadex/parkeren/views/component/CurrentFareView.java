/*
 * Shows a row of three fare chips (previous, current and next) above a time scale. The start and
 * end labels of that scale are centered under two dashed dividers, and a current-time marker is
 * placed between them. The constructor inflates the layout, caches the child views and reads one
 * background resource id from the styled attributes. Each set*Price method reuses that background,
 * tinted for its own fare. setTimes writes the HH:mm labels and posts runnables that position them
 * after layout, using the dividers' on-screen x positions. The Station-based setters choose a text
 * color from the fare color and delegate to the setters that take a string and colors.
 */
package nl.qualadex.parkeren.views.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.DrawableTint;

import app.log.AttributeIds;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.views.DividerView;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

import app.map.Station;

/**
 * shows the previous, current and next fare with the times of the current part
 */
public class CurrentFareView
        extends RelativeLayout
{
    private TextView timesStart;
    private TextView timesEnd;
    private TextView timesCurrent;
    private DividerView dividerLeft;
    private DividerView dividerRight;

    private TextView previousPrice;
    private TextView currentPrice;
    private TextView nextPrice;

    /**
     * Background drawable resource shared by all three price chips, read from index 0 of
     * AttributeIds.SINGLE_ATTR_IDS with holo_red_dark as the fallback.
     */
    private int backgroundResId;

    private Resources resources;


    public CurrentFareView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CurrentFareView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // initViews runs before resources is assigned; it only looks up views, so it does not
        // depend on that field.
        initViews(context);
        resources = context.getResources();

        TypedArray tar = context.obtainStyledAttributes(attrs, AttributeIds.SINGLE_ATTR_IDS, defStyleAttr, 0);
        backgroundResId = tar.getResourceId(0, android.R.color.holo_red_dark);
        tar.recycle();
    }

    private void initViews(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.current_fare_view, this, true);

        timesStart = (TextView)findViewById(R.id.current_fare_times_start);
        timesEnd = (TextView)findViewById(R.id.current_fare_times_end);
        timesCurrent = (TextView)findViewById(R.id.current_fare_times_current);

        dividerLeft = (DividerView)findViewById(R.id.current_fare_divider_left);
        dividerRight = (DividerView)findViewById(R.id.current_fare_divider_right);

        RelativeLayout previousPriceLayout = (RelativeLayout)findViewById(R.id.current_fare_prices_previous);
        // Each price container includes the same element layout, so the text id is looked up
        // within its own container to get three separate TextViews.
        previousPrice = (TextView)previousPriceLayout.findViewById(R.id.current_fare_price_element_text);
        RelativeLayout currentPriceLayout = (RelativeLayout)findViewById(R.id.current_fare_prices_current);
        currentPrice = (TextView)currentPriceLayout.findViewById(R.id.current_fare_price_element_text);
        RelativeLayout nextPriceLayout = (RelativeLayout)findViewById(R.id.current_fare_prices_next);
        nextPrice = (TextView)nextPriceLayout.findViewById(R.id.current_fare_price_element_text);

    }

    /**
     * Shows the fare and the times of a part.
     * @param estate the part to show
     * @param dayPart the current time, or null for now
     */
    public void updateDayPart(final Station estate,
                              final DateTime dayPart)
    {
        // With no station, only the current-time label is hidden; the prices and times keep their
        // earlier state.
        if (estate == null)
        {
            if (timesCurrent != null)
                timesCurrent.setVisibility(View.INVISIBLE);
            return;
        }
        // The capacity value is used as the tint color. Light grey 0xFFF2F2F2 gets black text, and
        // any other color gets white text.
        if (estate.getCapacity() == 0xFFF2F2F2)
        {
            // light grey
            setCurrentPrice(estate.getOperator(), estate.getCapacity(), Color.BLACK);
        }
        else
        {
            setCurrentPrice(estate.getOperator(), estate.getCapacity(), Color.WHITE);
        }

        // Times are set only when both bounds exist; otherwise the labels keep their earlier text
        // and position.
        if (estate.getCreatedAt() != null && estate.getUpdatedAt() != null)
            setTimes(estate.getCreatedAt(),
                     estate.getUpdatedAt(),
                     dayPart == null? new DateTime() : dayPart);
    }

    public void setCurrentPrice(String                        priceText,
                                final int                     tintColor,
                                final int textColor)
    {
        // Set content.
        currentPrice.setText(priceText);
        currentPrice.setTextColor(textColor);

        // Take over padding.
        int bottom = currentPrice.getPaddingBottom();
        int top = currentPrice.getPaddingTop();
        int right = currentPrice.getPaddingRight();
        int left = currentPrice.getPaddingLeft();
        // Take over or set color.
        int color = tintColor;
        // A tint of 0 is mapped to the framework's transparent color resource.
        if (tintColor == 0)
            color = resources.getColor(android.R.color.transparent);

        // Set default shape and color.
        Drawable background = DrawableTint.tint(resources.getDrawable(backgroundResId), color);
        currentPrice.setBackground(background);

        currentPrice.setPadding(left, top, right, bottom);
    }

    /**
     * Same steps as setCurrentPrice, applied to the next-fare chip.
     */
    public void setNextPrice(String                        priceText,
                             final int                     tintColor,
                             final int textColor)
    {
        nextPrice.setText(priceText);
        nextPrice.setTextColor(textColor);

        // Take over padding.
        int bottom = nextPrice.getPaddingBottom();
        int top = nextPrice.getPaddingTop();
        int right = nextPrice.getPaddingRight();
        int left = nextPrice.getPaddingLeft();

        int color = tintColor;
        if (tintColor == 0)
            color = resources.getColor(android.R.color.transparent);
        // Set default shape and color.
        Drawable background = DrawableTint.tint(resources.getDrawable(backgroundResId), color);

        nextPrice.setBackground(background);
        nextPrice.setPadding(left, top, right, bottom);
    }

    /**
     * Same steps as setCurrentPrice, applied to the previous-fare chip.
     */
    public void setPreviousPrice(String                        priceText,
                                 final int                        tintColor,
                                 final int textColor)
    {
        previousPrice.setText(priceText);
        previousPrice.setTextColor(textColor);

        // Take over padding.
        int bottom = previousPrice.getPaddingBottom();
        int top    = previousPrice.getPaddingTop();
        int right  = previousPrice.getPaddingRight();
        int left   = previousPrice.getPaddingLeft();

        int color  = tintColor;
        if (tintColor == 0)
            color = resources.getColor(android.R.color.transparent);

        // Set default shape and color.
        Drawable background = DrawableTint.tint(resources.getDrawable(backgroundResId), color);

        previousPrice.setBackground(background);
        previousPrice.setPadding(left, top, right, bottom);
    }

    public void setTimes(final DateTime start,
                         final DateTime end,
                         final DateTime current)
    {
        // Every label uses 24-hour hours and minutes, for example 09:05.
        String timeFormatText1 = "HH:mm";

        String timeStartText = DateTimeFormat.forPattern(timeFormatText1).print(start);
        timesStart.setText(timeStartText);
        String timeEndText = DateTimeFormat.forPattern(timeFormatText1).print(end);
        timesEnd.setText(timeEndText);
        String timeCurrentText = DateTimeFormat.forPattern(timeFormatText1).print(current);
        timesCurrent.setText(timeCurrentText);
        // Posted so the code runs after layout, once the divider positions and label widths are
        // known.
        timesStart.post(new Runnable()
        {
            @Override
            public void run()
            {
                int[] pos = new int[2];
                dividerLeft.getLocationOnScreen(pos);
                int width = timesStart.getWidth();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Centers the label on the left divider: a divider at x 120 and a label 40 wide
                // give a left margin of 100.
                lp.setMargins(pos[0] - width / 2, 0, 0, 0);
                timesStart.setLayoutParams(lp);
            }
        });
        timesEnd.post(new Runnable()
        {
            @Override
            public void run()
            {
                int[] pos = new int[2];
                dividerRight.getLocationOnScreen(pos);
                int width = timesEnd.getWidth();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.setMargins(pos[0] - width / 2, 0, 0, 0);
                timesEnd.setLayoutParams(lp);
            }
        });
        // Places the current-time label in proportion between the two dividers by splitting that
        // span into equal minute or hour steps.
        timesCurrent.post(new Runnable()
        {
            @Override
            public void run()
            {
                int[] posLeft = new int[2];
                dividerLeft.getLocationOnScreen(posLeft);
                int[] posRight = new int[2];
                dividerRight.getLocationOnScreen(posRight);
                int width = timesCurrent.getWidth();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);

                // Determine if times are in hours or minutes.
                org.joda.time.Duration duration = new Duration(start, end);
                int categoryAmount;
                int currentOffset;
                // A span of at most 60 minutes, while the current time is still before the end, is
                // measured in minutes; anything else is measured in whole hours.
                if ((duration.getStandardMinutes() <= 60) && current.isBefore(end))
                {
                    categoryAmount = Minutes.minutesBetween(start, end).getMinutes();
                    // Current minutes should not be greater then 60.
                    currentOffset = Minutes.minutesBetween(start, current).getMinutes() % 60;
                }
                else
                {
                    categoryAmount = Hours.hoursBetween(start, end).getHours();

                    // Round up hours when the minutes of the hour are too great. Don't do this at the end of the day.
                    int addHour = (current.getMinuteOfHour() > 15 && current.getHourOfDay() < 23)? 1 : 0;
                    // For example, start 08:00 and current time 10:20 give 2 whole hours plus 1,
                    // so 3; the modulo keeps the offset below 24.
                    currentOffset = (Hours.hoursBetween(start, current).getHours() + addHour) % 24;
                }

                // Determine pixel width for a category.
                int width2 = posRight[0] - posLeft[0];
                // A span of zero categories gives a width of 0, which avoids dividing by zero and
                // leaves every offset on the left divider.
                int categoryWidth = (categoryAmount > 0)? width2/categoryAmount : 0;
                // For example, dividers at 100 and 400 with 3 hourly categories give 100 px per
                // category, so offset 2 and a 40 px label give 100 + 200 - 20 = 280.
                int posCurrentLeft = posLeft[0] + currentOffset * categoryWidth - width/2;

                // Set margins that fit on screen.
                int parentWidth = CurrentFareView.this.getWidth();
                // If the label would run past the parent's right edge, it is pinned to that edge
                // only when the current hour is later than the end hour; otherwise the new layout
                // params keep their default zero margins.
                if (posCurrentLeft + width <= parentWidth)
                    lp.setMargins(posCurrentLeft, 0, 0, 0);
                else if (current.getHourOfDay() > end.getHourOfDay())
                    lp.setMargins(parentWidth - width, 0, 0, 0);
                timesCurrent.setLayoutParams(lp);
            }
        });
    }

    /**
     * Uses the current clock time for the marker.
     */
    public void setCurrentDayPart(final Station value)
    {
        updateDayPart(value, new DateTime());
    }

    /**
     * The plain-text variants show the fare on a transparent chip with black text.
     */
    public void setCurrentFare(String value)
    {
        setCurrentPrice(value, Color.TRANSPARENT, Color.BLACK);
    }

    public void setNextFare(Station value)
    {
        if (value == null)
            return;
        // Same color rule as updateDayPart; a null station leaves the next chip unchanged.
        if (value.getCapacity() == 0xFFF2F2F2)
            // light grey
            setNextPrice(value.getOperator(), value.getCapacity(), Color.BLACK);
        else
            setNextPrice(value.getOperator(), value.getCapacity(), Color.WHITE);
    }

    public void setNextFare(String value)
    {
        setNextPrice(value, Color.TRANSPARENT, Color.BLACK);
    }

    public void setPreviousFare(Station value)
    {
        if (value == null)
            return;
        if (value.getCapacity() == 0xFFF2F2F2)
            // light grey
            setPreviousPrice(value.getOperator(), value.getCapacity(), Color.BLACK);
        else
            setPreviousPrice(value.getOperator(), value.getCapacity(), Color.WHITE);
    }

    /**
     * Shows the current-time marker only while parked; INVISIBLE keeps its layout space.
     */
    public void setParked(boolean value)
    {
        if (value)
            timesCurrent.setVisibility(View.VISIBLE);
        else
            timesCurrent.setVisibility(View.INVISIBLE);
    }

    public void setPreviousFare(String value)
    {
        setPreviousPrice(value, Color.TRANSPARENT, Color.BLACK);
    }
}
