package app.callbacks;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final LinearProgressIndicator progressIndicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar is hidden (8 = View.GONE) at 100, otherwise shown (0 = View.VISIBLE) with the
        // current percentage.
        if (newProgress == 100) {
            progressIndicator.setVisibility(8);
        } else {
            progressIndicator.setVisibility(0);
            progressIndicator.setProgress(newProgress);
        }
    }

    public ProgressWebChromeClient(LinearProgressIndicator progressIndicator) {
        super();
        this.progressIndicator = progressIndicator;
    }
}
