/*
 * Checks how links with the parkeren scheme reach the app. Each test builds a VIEW intent and
 * confirms that the package manager resolves it to DeeplinkActivity. It then starts that activity
 * and reads the next activity it started from its shadow. A map link with coordinates and an info
 * link both lead to MapActivity with extras, while a malformed coordinate leads to no started
 * activity. In all three cases the link activity finishes itself.
 */
package nl.qualadex.parkeren.ui.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkActivityTest {

    private static final String MAP = "nl.qualadex.parkeren.ui.map.MapActivity";

    @Test
    public void mapLinkOpensTheMapAtThatPlace() {
        Activity activity = open("parkeren://map?lat=52.0907&lng=5.1214");
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAP, map.getComponent().getClassName());
        // The coordinates come back as doubles, so both are compared with a tolerance of 1e-9 and
        // a default of 0 when the extra is absent.
        assertEquals(52.0907, map.getDoubleExtra("\"nl.qualadex.parkeren.ui.map.extra.location_latitude", 0), 1e-9);
        assertEquals(5.1214, map.getDoubleExtra("\"nl.qualadex.parkeren.ui.map.extra.location_longitude", 0), 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoLinkOpensTheMapWithThatTarget() {
        Activity activity = open("parkeren://info");
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAP, map.getComponent().getClassName());
        assertEquals("info", map.getStringExtra("nl.qualadex.parkeren.ui.map.extra.open_info"));
        assertEquals("parkeren://info", map.getStringExtra("nl.qualadex.parkeren.ui.map.extra.open_info_uri"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void malformedCoordinatesOpenNothing() {
        // The latitude "52,09" uses a comma, which this link must not turn into a map start, yet
        // the activity must still close.
        Activity activity = open("parkeren://map?lat=52,09&lng=5.1214");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /** The link as the system delivers it: resolved through the manifest's filter. */
    private static Activity open(String link) {
        // If no intent filter accepts this ACTION_VIEW plus BROWSABLE intent, resolveActivity
        // returns null and the test fails here, so each test also proves the routing and not only
        // the activity's handling.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(DeeplinkActivity.class.getName(), target);
        // setup() runs the activity through create, start and resume, so a redirect made in those
        // callbacks is already recorded on its shadow.
        return Robolectric.buildActivity(DeeplinkActivity.class, view).setup().get();
    }
}
