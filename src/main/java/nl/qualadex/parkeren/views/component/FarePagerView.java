/*
 * Pages through a list of fare days in a ViewPager, with a header date and back and next arrow
 * buttons. The constructor inflates the layout and tints both arrow icons with the accent color.
 * setData then builds a fresh adapter for the given days, jumps to the adapter's current position,
 * and connects the header and the buttons to the pager. The header text follows the page being
 * scrolled, and the arrows move the pager one page at a time.
 */
package nl.qualadex.parkeren.views.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import ui.DrawableTint;

import java.util.List;

import nl.qualadex.parkeren.R;

import mapsheet.FareDay;
import mapsheet.FarePagerAdapter;

/**
 * the component for all available dates
 */
public class FarePagerView
        extends RelativeLayout
{
    private ViewPager viewPager;
    private FarePagerAdapter adapter;
    private TextView headerDate;
    private ImageView backButton;
    private ImageView nextButton;
    /**
     * Kept from initViews so that setData can create the adapter with it.
     */
    private Context context;
    /**
     * Kept so that a later setData call can remove the previous listener instead of adding one
     * more on each call.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    public FarePagerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public FarePagerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, inflater.inflate(R.layout.fare_pager_view, this, true));

        headerDate = (TextView)findViewById(R.id.fare_pager_header_date);
        viewPager = (ViewPager)findViewById(R.id.fare_pager_view_pager);
        backButton = (ImageView)findViewById(R.id.fare_pager_back_button);
        nextButton = (ImageView)findViewById(R.id.fare_pager_next_button);

        this.context = context;

        // Each button gets its own tinted drawable loaded from the same icon and color.
        Drawable back = DrawableTint.getTintedDrawable(getResources(), R.drawable.ic_arrow_tom_18dp, R.color.colorAccent);
        backButton.setImageDrawable(back);
        Drawable next = DrawableTint.getTintedDrawable(getResources(), R.drawable.ic_arrow_tom_18dp, R.color.colorAccent);
        nextButton.setImageDrawable(next);
    }

    public void setData(List<FareDay> data)
    {
        // Null or empty data only hides the pager; the earlier adapter, header text and button
        // listeners stay in place.
        if (data == null || data.size() == 0)
        {
            viewPager.setVisibility(View.GONE);
        }
        else
        {
            viewPager.setVisibility(View.VISIBLE);
            adapter = new FarePagerAdapter(context);
            adapter.setItems(data);
            viewPager.setAdapter(adapter);

            // Starts on the page the adapter reports as current rather than on page 0.
            viewPager.setCurrentItem(adapter.getCurrentPosition());
            if (pageChangeListener != null)
            {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position,
                                           float positionOffset,
                                           int positionOffsetPixels)
                {
                    // Runs on every scroll callback with the leftmost visible page, so the header
                    // date changes as a swipe passes from one page to the next.
                    headerDate.setText(adapter.getPageTitle(position));
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }

                @Override
                public void onPageSelected(int position)
                {
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);

            // The listeners are replaced on each setData call, so they always step the pager that
            // was built for the latest data.
            backButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Going before the first page or past the last page is handled by ViewPager,
                    // which clamps the index to the valid range.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
            });
            nextButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            });
        }
    }
}
