/*
 * Keeps link navigation inside the same WebView by loading each URL there and returning true.
 */
package app.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
