/*
 * Walks the about screen. Settings and translations are fetched from the server first, so that the
 * info link and page texts exist when the screen opens. The test then checks that there are six
 * pages and that the back and next buttons hide at the two ends. It also checks that the last
 * page's button opens WebViewActivity with the info URL and that close finishes the activity.
 */
package nl.qualadex.parkeren.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.webview.WebViewActivity;
import repository.ApiSettingsRepository;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Rule public ServerRule server = new ServerRule();

    @Test
    public void sixPagesStepBackAndForthAndTheLastOpensTheInfoLink() {
        AndroidApplication app = AndroidApplication.getInstance();
        ApiSettingsRepository settings = app.getAppComponent().apiSettingsRepository();
        // Blocks until settings arrive, so getInfolink has a value to read.
        settings.fetchApiSettings().toBlocking().first();
        // The page texts checked below, such as "Klaar" and "Aan de slag", come from these
        // translations.
        app.getAppComponent().appPreferences().loadTranslations().toBlocking().first();
        String infoUrl = settings.getInfolink();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(app, infoUrl)).setup().get();

        ViewPager pager = activity.findViewById(R.id.about_viewpager);
        View back = activity.findViewById(R.id.about_back);
        View next = activity.findViewById(R.id.about_next);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, back.getVisibility());
        next.performClick();
        // Idling runs the posted page change before the checks read it.
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());

        // Five more steps from page 0 reach the last index, 5.
        for (int i = 0; i < 5; i++) {
            next.performClick();
            idle();
        }
        assertEquals(5, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, next.getVisibility());
        // Pager children are not kept in page order, so the page titled "Klaar" is looked up; the
        // last child is used only when no title matches.
        View lastPage = pager.getChildAt(pager.getChildCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((TextView) pager.getChildAt(i).findViewById(R.id.about_page_title)).getText().toString().equals("Klaar")) {
                lastPage = pager.getChildAt(i);
            }
        }
        TextView button = lastPage.findViewById(R.id.about_page_btn);
        assertEquals("Aan de slag", button.getText().toString());
        button.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The info link the server gives resolves to info.html on the same server.
        assertEquals(server.server.url() + "info.html", web.getStringExtra("nl.qualadex.parkeren.ui.webview.extra.url"));

        activity.findViewById(R.id.about_close).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
