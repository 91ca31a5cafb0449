/*
 * Builds two component views on a bare Activity and checks what they show. The config swaps in a
 * plain Application, so the app's own application class is not started. One test gives
 * BottomSheetHeader.populate some null arguments; the other gives FarePagerView three fare days
 * around today and steps forward once.
 */
package nl.qualadex.parkeren.views.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import mapsheet.FareDay;
import nl.qualadex.parkeren.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentViewsTest {

    /**
     * The views take this activity as their context to inflate their layouts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bottomSheetHeaderShowsTheZoneAndHidesMissingParts() {
        BottomSheetHeader header = new BottomSheetHeader(activity, null);

        // With nulls among the arguments, the header shows an empty zone id and hides the price
        // prefix without throwing.
        header.populate("1234", null, "€ 2,50", 0xFFF2F2F2, null, "per uur", "Betaald parkeren");

        assertEquals("1234", text(header, R.id.bottomsheet_header_sellingpoint_number));
        assertEquals("", text(header, R.id.bottomsheet_header_zone_id));
        assertEquals(View.GONE, header.findViewById(R.id.bottomsheet_header_zone_price_prefix).getVisibility());
        assertEquals("Betaald parkeren", text(header, R.id.bottomsheet_header_zone_price_description));
    }

    @Test
    public void farePagerOpensOnTodayAndStepsToTheNextDay() {
        FarePagerView pager = new FarePagerView(activity, null);
        // The days are built relative to today, so the expected position holds whatever day the
        // test runs.
        LocalDate today = LocalDate.now();

        pager.setData(Arrays.asList(
                new FareDay(today.minusDays(1), Collections.singletonList("€ 1,00")),
                new FareDay(today, Collections.singletonList("€ 2,00")),
                new FareDay(today.plusDays(1), Collections.singletonList("€ 3,00"))));

        ViewPager viewPager = pager.findViewById(R.id.fare_pager_view_pager);
        assertEquals(View.VISIBLE, viewPager.getVisibility());
        // Today is the middle of the three days, so the pager opens on index 1.
        assertEquals(1, viewPager.getCurrentItem());

        pager.findViewById(R.id.fare_pager_next_button).performClick();
        // The next button moves one item forward, from 1 to 2.
        assertEquals(2, viewPager.getCurrentItem());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
