/*
 * Drives a linear progress indicator from the page-load progress that a WebView reports to its
 * chrome client.
 */
package app.callbacks;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final LinearProgressIndicator progressIndicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The superclass call runs before the bar is updated. newProgress ranges from 0 to 100.
        super.onProgressChanged(view, newProgress);
        // The bar is hidden at 100, otherwise shown with the current percentage.
        if (newProgress == 100) {
            // GONE also takes the bar out of the layout, so it uses no space once the page has
            // loaded.
            progressIndicator.setVisibility(View.GONE);
        } else {
            progressIndicator.setVisibility(View.VISIBLE);
            progressIndicator.setProgress(newProgress);
        }
    }

    public ProgressWebChromeClient(LinearProgressIndicator progressIndicator) {
        super();
        this.progressIndicator = progressIndicator;
    }
}
