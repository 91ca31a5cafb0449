/*
 * Checks the map's vehicle chooser: one card parks a plate, the map opens, the toolbar item opens
 * the chooser, and the test reads the rows, follows the add-car button, then picks a plate and
 * checks that it becomes the active vehicle. The plates helper lays the list out before reading
 * it, and row uses the order that plates reports.
 */
package nl.qualadex.parkeren.ui.map;

import static nl.qualadex.parkeren.ui.map.MapScreenTest.awaitUntil;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementActivity;
import nl.qualadex.parkeren.ui.cardManagement.SignedInCards;

/** The map's vehicle chooser, opened from the map's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class VehicleChooserTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listsThePlatesWithTheRunningSessionAndMakesTheChosenOneActive() throws Exception {
        SignedInCards cards = new SignedInCards(server);
        // Parks AB123C before the map opens, so exactly one vehicle in the list has a running
        // session.
        cards.park(SignedInCards.FUEL_CARD, "AB123C");
        MapActivity activity = Robolectric.buildActivity(MapActivity.class,
                MapActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        awaitUntil(() -> activity.findViewById(R.id.share_feature_menu_item).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.share_feature_menu_item).performClick();
        // Waiting for the count of four, not just for the view, keeps the assertions from reading
        // a half-filled list.
        awaitUntil(() -> activity.findViewById(R.id.vehicle_list_view) != null
                && plates(activity.findViewById(R.id.vehicle_list_view)).size() == 4);
        RecyclerView list = activity.findViewById(R.id.vehicle_list_view);
        assertEquals(Set.of("AB123C", "GH456J", "EV003Z", "EV001X"), new HashSet<>(plates(list)));
        // the parked vehicle shows its running time, the others don't
        assertEquals(View.VISIBLE, row(list, "AB123C").findViewById(R.id.select_car_parking_details_time).getVisibility());
        assertEquals(View.GONE, row(list, "GH456J").findViewById(R.id.select_car_parking_details_time).getVisibility());

        activity.findViewById(R.id.management_add_car).performClick();
        assertEquals(CardManagementActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        row(list, "GH456J").findViewById(R.id.select_car_row_root).performClick();
        awaitUntil(() -> "GH456J".contentEquals(text(activity, R.id.feature_title)));
        // the chooser has closed
        assertNull(activity.findViewById(R.id.vehicle_list_view));
        // toBlocking().first() reads the repository's active vehicle synchronously, so the check
        // sees the choice stored and not only shown.
        assertEquals("GH456J", SignedInCards.graph().cardRepository().getActiveVehicle().toBlocking().first().getLicensePlate());
    }

    private static View row(RecyclerView list, String plate) {
        // Relies on plates having just laid the list out, so a title's index matches the child at
        // that position; a missing plate gives -1, and getChildAt then returns null.
        return list.getChildAt(plates(list).indexOf(plate));
    }

    private static List<String> plates(RecyclerView list) {
        // A RecyclerView adds child rows only during layout, so every call measures and lays it
        // out at 1080 by 1920 first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.select_car_row_title);
            // Dashes are removed from each title, so a title shown as AB-123-C compares equal to
            // AB123C.
            plates.add(title.getText().toString().replace("-", ""));
        }
        return plates;
    }
}
