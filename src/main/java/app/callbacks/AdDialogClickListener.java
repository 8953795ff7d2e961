/*
 * Confirms a bottom-sheet dialog: it closes the dialog, notifies the activity, empties the
 * container, and then shows the activity's loaded interstitial if there is one.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lannotra.fastvpnproxy.ui.MainActivity;

public final class AdDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    public final FrameLayout container;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.onDialogConfirmed();
        container.removeAllViews();
        InterstitialAd ad = activity.interstitialAd;
        if (ad != null) {
            // This is attached before show() so that a dismissal or a failed show clears
            // activity.interstitialAd. With no loaded ad, nothing is shown.
            ad.setFullScreenContentCallback(new InterstitialFullScreenCallback(activity));
            // The field is read again before show(), so only an ad the activity still holds is
            // shown.
            ad = activity.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            }
        }
    }

    public AdDialogClickListener(MainActivity activity, BottomSheetDialog dialog, FrameLayout container) {
        this.activity = activity;
        this.dialog = dialog;
        this.container = container;
    }
}
