/*
 * Shows a single web page inside the shared base activity layout. onCreate inflates the web view
 * layout into the base view stub, reads the URL from the launching intent, configures the WebView
 * and loads that URL. newIntent builds that intent, with the URL stored under a private extra key.
 * The back key first walks back through the WebView's own history and leaves the activity only
 * once there is nothing left to go back to. onResume logs a screen view each time the screen comes
 * to the front.
 */
package nl.qualadex.parkeren.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;

public class WebViewActivity
        extends BaseActivity
{
    /**
     * Starts empty, so loadUrl still gets this value when the intent carries no URL extra.
     */
    private String url = "";
    private WebView webView;

    @Override
    public void onBackPressed()
    {
        // The null check covers a layout with no view under the webview id, in which case onCreate
        // never assigned the field.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        setupToolbar(R.id.toolbar, R.drawable.ic_appbar_back, null);

        // Inflate activity content layout.
        ViewStub stub = (ViewStub) findViewById(R.id.activity_base_view_stub);
        if (stub != null)
        {
            stub.setLayoutResource(R.layout.layout_webview);
            stub.inflate();
        }

        //optional parameters from the intent
        Intent intent = getIntent();
        if (intent != null)
            if (intent.hasExtra(EXTRA_URL))
                url = intent.getStringExtra(EXTRA_URL);

        // Looked up only after the stub is inflated, because the WebView is part of the inflated
        // layout_webview content.
        webView = (WebView) findViewById(R.id.webview);
        if (webView != null)
        {
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLoadsImagesAutomatically(true);

            WebChromeClient _chromClient = new WebChromeClient()
            {
            };

            // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app; the history callback is overridden with an empty body.
            WebViewClient _viewClient = new WebViewClient()
            {
                @Override
                public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload)
                {
                }
            };
            webView.setWebViewClient(_viewClient);
            webView.setWebChromeClient(_chromClient);

            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        logScreenView(this, getString(R.string.analytics_screen_webview));
    }

    /**
     * INTENT
     */

    private static final String EXTRA_URL = "nl.qualadex.parkeren.ui.webview.extra.url";

    /**
     * Writes the URL under EXTRA_URL, the same key onCreate reads it back from.
     */
    public static Intent newIntent(Context context, String url)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);

        return intent;
    }
}
