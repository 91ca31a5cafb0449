/*
 * Tests four custom views one at a time on a bare Activity, with a plain Application so the app's
 * own one is not started. The views are PincodeView, CustomPopupDialog built through its
 * PopupBuilder, ChronometerRegular and LockableScrollView. Sitting in the same package lets the
 * tests read fields such as field2, titleView and positiveBtn directly.
 */
package nl.qualadex.parkeren.views.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void pincodeShowsOneMarkerPerDigit() {
        PincodeView pincode = new PincodeView(activity, null);

        // With two digits, field2 shows a marker and field3 is INVISIBLE, which keeps its space.
        pincode.setText("12");

        assertEquals("12", pincode.getText());
        assertEquals(View.VISIBLE, pincode.field2.getVisibility());
        assertEquals(View.INVISIBLE, pincode.field3.getVisibility());
    }

    @Test
    public void popupShowsItsTextsAndDismissesOnThePositiveButton() {
        CustomPopupDialog dialog = new CustomPopupDialog.PopupBuilder(activity)
                .setTitle("Stop parking")
                .setMessageText("Are you sure?")
                .setPositiveText("Yes")
                .create();

        dialog.show();
        assertEquals("Stop parking", dialog.titleView.getText().toString());
        assertEquals("Are you sure?", dialog.text.getText().toString());
        // No neutral text was given to the builder, so the neutral button is GONE.
        assertEquals(View.GONE, dialog.neutralBtn.getVisibility());

        dialog.positiveBtn.performClick();
        // The positive button dismisses the dialog even though the test added no listener of its
        // own.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chronometerShowsElapsedTimeAsHoursMinutesSeconds() {
        ChronometerRegular chronometer = new ChronometerRegular(activity, null);
        assertEquals("00:00:00", chronometer.getText().toString());

        // 3,723,000 ms is 3723 s, which is 1 h, 2 min and 3 s, hence 01:02:03; the tick is called
        // by hand because advancing the clock does not run it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3_723_000));
        chronometer.getOnChronometerTickListener().onChronometerTick(chronometer);

        assertEquals("01:02:03", chronometer.getText().toString());
    }

    @Test
    public void lockedScrollViewLetsChildrenKeepTheGesture() {
        LockableScrollView scrollView = new LockableScrollView(activity, null);
        // A one-element array lets the lambda record the scroll position it was last given.
        final int[] scrolledTo = {-1};
        scrollView.setScrollViewListener((view, x, y, oldX, oldY) -> scrolledTo[0] = y);

        scrollView.setScrollingEnabled(false);
        android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0);
        // With scrolling disabled, both methods return false for ACTION_DOWN, so the gesture stays
        // with the children.
        assertFalse(scrollView.onInterceptTouchEvent(down));
        assertFalse(scrollView.onTouchEvent(down));

        scrollView.setScrollingEnabled(true);
        View content = new View(activity);
        // Content 1000 px tall inside a 100 px view gives room to scroll; without measure and
        // layout, scrollTo would have no range.
        content.setMinimumHeight(1000);
        scrollView.addView(content);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 100, 100);
        scrollView.scrollTo(0, 40);
        // Scrolling to y 40 reaches the listener with that y.
        assertEquals(40, scrolledTo[0]);
    }
}
