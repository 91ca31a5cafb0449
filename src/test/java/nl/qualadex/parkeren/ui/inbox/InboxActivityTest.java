/*
 * Follows one incoming push through the UI. The map's unread badge counts it, and the inbox list
 * shows it with a bold title. Opening it shows a dialog and marks it read, and a left swipe
 * reveals a delete button that removes it from both the list and Notificare's inbox. Settings and
 * translations are fetched first with blocking calls, because the screens read their texts from
 * them. The main looper is idled after each step so that posted UI work has run before the
 * asserts.
 */
package nl.qualadex.parkeren.ui.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import app.di.AppComponent;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.map.MapActivity;
import re.notifica.Notificare;
import ui.FontCache;

@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    @Rule public ServerRule server = new ServerRule();

    @Test
    public void arrivedPushShowsBoldOpensAndIsDeletedBySwipe() {
        AppComponent graph = AndroidApplication.getInstance().getAppComponent();
        graph.apiSettingsRepository().fetchApiSettings().toBlocking().first();
        graph.appPreferences().loadTranslations().toBlocking().first();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, MapActivity.Companion.newIntent(AndroidApplication.getInstance())).setup().get();
        Map<String, String> push = new HashMap<>();
        push.put(Notificare.MESSAGE_ALERT_TITLE, "Parkeeractie gestopt");
        push.put(Notificare.MESSAGE_ALERT, "Uw parkeeractie in Utrecht is gestopt.");
        // The map is handed to Notificare as if it had come from the push service, and idle() then
        // runs the badge update that was posted to the main thread.
        Notificare.shared().handleRemoteMessage(push);
        idle();
        TextView badge = map.findViewById(R.id.map_unread_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        map.findViewById(R.id.drawer_not_signed_inbox).performClick();
        // Robolectric only records the intent that the drawer click started, so the inbox activity
        // is built from that recorded intent by hand.
        InboxActivity activity = Robolectric.buildActivity(InboxActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.inbox_list);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        TextView title = row.findViewById(R.id.title);
        assertEquals("Parkeeractie gestopt", title.getText().toString());
        assertNotNull(FontCache.boldFont);
        // The not-null check comes first so that the identity check cannot pass with both fonts
        // null; an unread row uses the bold font.
        assertSame(FontCache.boldFont, title.getTypeface());

        row.findViewById(R.id.content).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Uw parkeeractie in Utrecht is gestopt.", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
        idle();
        // The title view is looked up again from the list, because the row may be rebound after
        // the read state changes.
        title = list.getChildAt(0).findViewById(R.id.title);
        assertSame(FontCache.regularFont, title.getTypeface());
        // Reading the only message brings the unread count to zero, which hides the badge on the
        // still-open map.
        assertEquals(View.GONE, badge.getVisibility());

        row = list.getChildAt(0);
        TextView delete = row.findViewById(R.id.delete);
        assertEquals("Verwijderen", delete.getText().toString());
        swipeLeft(list, row);
        // The content slides left by exactly the delete button's width, within half a pixel, so
        // the button is fully shown.
        assertEquals(-delete.getWidth(), row.findViewById(R.id.content).getTranslationX(), 0.5f);

        delete.performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Notificare.shared().getInboxManager().getObservableItems().getValue().isEmpty());
    }

    private static void swipeLeft(RecyclerView list, View row) {
        // All events share one down time, with event times 16 ms apart and the lift at 200 ms. The
        // first touch is 5 px inside the row's right edge. Ten moves of width/15 each cover two
        // thirds of the row; for a 1080 px row that is 72 px per step and 720 px in total.
        long down = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= row.getWidth() / 15f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Robolectric draws no frames by itself; the swipe shows in the next one
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
