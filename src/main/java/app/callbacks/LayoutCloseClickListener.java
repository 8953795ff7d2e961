/*
 * Handles the close button of a bottom-sheet dialog by emptying the container and dismissing the
 * dialog. It does not notify the activity or show an interstitial, as AdDialogClickListener does.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class LayoutCloseClickListener implements View.OnClickListener {
    public final FrameLayout container;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        container.removeAllViews();
        dialog.dismiss();
    }

    public LayoutCloseClickListener(FrameLayout layout, BottomSheetDialog dialog) {
        this.container = layout;
        this.dialog = dialog;
    }
}
