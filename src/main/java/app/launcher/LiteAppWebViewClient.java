/*
 * WebView client for lite apps: counts each history update as a use for the ad counters, hands
 * non-web links to other apps and, when a page finishes, marks the activity ready for an
 * interstitial. context and loadingView are set from outside, and context must be a
 * LiteAppActivity.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.rennenex.appmanager.LiteAppActivity;

public class LiteAppWebViewClient extends WebViewClient {
    public Context context;
    public RelativeLayout loadingView;

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // Reloads count too, so refreshing a page adds one just like visiting a new one.
        AdCounters.useCount++;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // A link such as "tel:123" is opened with ACTION_VIEW; if no app handles it, the exception
        // sends the WebView back a page. Returning true stops the WebView loading it, while http
        // and https stay in the WebView.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                view.goBack();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LiteAppActivity activity = (LiteAppActivity) context;
        activity.interstitialReady = true;

        // Only when the banner is also ready is the loading view hidden and the banner view paused
        // and destroyed.
        if (activity.bannerReady) {
            if (loadingView != null)
                loadingView.setVisibility(View.INVISIBLE);
            if (activity.adView != null) {
                activity.adView.pause();
                activity.adView.destroy();
            }
        }

        Log.d("IIIIIIIIIIIIIIII", "" + AdCounters.useCount);
    }
}
