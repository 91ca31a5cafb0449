/*
 * Opens WebViewActivity for a page on the server and checks, through Robolectric's ShadowWebView,
 * the first load, JavaScript, how the activity's client handles a link, and the back button. The
 * shadow keeps a history list that loads do not fill, so the test pushes each page itself. That
 * history is what the back presses walk through.
 */
package nl.qualadex.parkeren.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule public ServerRule server = new ServerRule();

    @Test
    public void loadsTheServersPageKeepsLinksInsideAndBackWalksTheHistory() {
        String page = server.server.url() + "info.html";
        String link = server.server.url() + "privacy.html";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), page)).setup().get();

        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Without these pushes the history would be empty, and the first back press would find
        // nothing to go back to.
        shadow.pushEntryToHistory(page);
        // a link on the page: the app's client lets the web view itself follow it
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        // shouldOverrideUrlLoading returned false, meaning the web view loads the link itself, so
        // the test makes that load here.
        webView.loadUrl(link);
        shadow.pushEntryToHistory(link);

        // With two history entries the first press goes back to the page and keeps the activity;
        // with one entry left the second press finishes it.
        activity.onBackPressed();
        assertEquals(page, webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
