/*
 * Header view for a bottom sheet. It shows a selling point number, a zone id, zone titles and a
 * price value with an optional prefix, addition and description. The constructor inflates the
 * header layout into this RelativeLayout and looks up each child once; populate and setZoneHeaders
 * then fill in the texts. A boolean flag tracks the state of the more-information arrow, and
 * setExpanded and toggleArrow keep that flag and the arrow's rotation in step. Taps on the arrow
 * are forwarded to a listener supplied by the caller.
 */
package nl.qualadex.parkeren.views.component;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import util.StringUtils;

import nl.qualadex.parkeren.R;

/**
 * header of the bottom sheet with selling point, zone and price info
 */
public class BottomSheetHeader
        extends RelativeLayout
{
    private TextView sellingPointNumber;
    private TextView zoneId;
    private TextView zoneTitle;
    private TextView priceZoneTitle;
    private TextView zonePriceValue;
    private TextView zonePriceAddition;
    private TextView zonePriceDescription;
    private TextView zonePricePrefix;
    private ImageView moreInformationButton;

    /**
     * After setExpanded(value) this equals value, and the arrow is rotated 180 when it is true and
     * 0 when it is false.
     */
    private boolean expanded = true;

    public BottomSheetHeader(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BottomSheetHeader(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * fill xml and map Ids to resources
     * @param context to get layout
     */
    private void initViews(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true adds the header layout as children of this view, so the
        // findViewById calls below search that inflated content.
        ButterKnife.bind(this, inflater.inflate(R.layout.bottomsheet_header, this, true));

        sellingPointNumber = (TextView)findViewById(R.id.bottomsheet_header_sellingpoint_number);
        zoneId = (TextView)findViewById(R.id.bottomsheet_header_zone_id);
        zoneTitle = (TextView)findViewById(R.id.bottomsheet_header_zone_title);
        priceZoneTitle = (TextView)findViewById(R.id.bottomsheet_header_prise_zone_title);
        zonePriceValue = (TextView)findViewById(R.id.bottomsheet_header_zone_price_value);
        zonePriceAddition = (TextView)findViewById(R.id.bottomsheet_header_zone_price_addition);
        zonePriceDescription = (TextView)findViewById(R.id.bottomsheet_header_zone_price_description);
        zonePricePrefix = (TextView)findViewById(R.id.bottomsheet_header_zone_price_prefix);
        moreInformationButton = (ImageView)findViewById(R.id.bottomsheet_header_more_information_btn);
    }

    /**
     * Sets the rotation from the current flag and then flips the flag: with expanded true, the
     * arrow goes to 0 and expanded becomes false.
     */
    private void toggleArrow()
    {
        if (expanded)
            moreInformationButton.setRotation(0);
        else
            moreInformationButton.setRotation(180);
        expanded = !expanded;
    }

    public void setExpanded(boolean value)
    {
        // Stores the inverse so that toggleArrow flips it back. For example, setExpanded(true)
        // stores false, then toggleArrow rotates the arrow to 180 and leaves expanded true.
        expanded = !value;
        toggleArrow();
    }

    public void populate(final String numberStr,
                         final String zoneIdStr,
                         final String value,
                         final int tintColor,
                         final String prefix,
                         final String addition,
                         final String description)
    {
        sellingPointNumber.setText(StringUtils.toDisplayText(numberStr));
        zoneId.setText(StringUtils.toDisplayText(zoneIdStr));
        zonePriceValue.setText(StringUtils.toDisplayText(value));
        // A null prefix or description hides its view completely, while the number, zone id, value
        // and addition go through StringUtils.toDisplayText instead.
        if (prefix != null)
        {
            zonePricePrefix.setText(prefix);
            zonePricePrefix.setVisibility(View.VISIBLE);
        }
        else
        {
            zonePricePrefix.setVisibility(View.GONE);
        }
        zonePriceAddition.setText(StringUtils.toDisplayText(addition));
        if (description != null)
        {
            zonePriceDescription.setText(description);
            zonePriceDescription.setVisibility(View.VISIBLE);
        }
        else
        {
            zonePriceDescription.setVisibility(View.GONE);
        }


        final Drawable background1;

        background1 = getResources().getDrawable(R.drawable.shape_rounded_corners_transparent);

        int color = tintColor;

        // A tint of exactly 0xFFF2F2F2 is replaced by 0xFF00AEAB before filtering; every other
        // tint is used unchanged.
        if (tintColor == 0xFFF2F2F2)
        {
            // light grey
            color = 0xFF00AEAB;
        }

        // ADD mode adds the color's channels to the drawable's pixels, which tints the
        // rounded-corner shape behind the price value.
        background1.setColorFilter(color, PorterDuff.Mode.ADD);

        zonePriceValue.setBackground(background1);

        // Every populate call resets the arrow to the expanded state.
        setExpanded(true);
    }

    /**
     * set the zone titles
     *
     * @param priceZoneTitleText price zone title text
     * @param zoneTitleText      zone title text
     */
    public void setZoneHeaders(String priceZoneTitleText, String zoneTitleText)
    {
        priceZoneTitle.setText(priceZoneTitleText);
        zoneTitle.setText(zoneTitleText);
    }

    /**
     * The given listener is captured and called with the arrow view only when the arrow is tapped.
     */
    public void setSlidepanelCollapseListener(final View.OnClickListener listener)
    {
        moreInformationButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onClick(view);
            }
        });
    }
}
