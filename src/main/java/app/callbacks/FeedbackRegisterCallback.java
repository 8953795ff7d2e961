/*
 * Handles the result of a user registration made from the feedback screen by closing the
 * activity's progress dialog.
 */
package app.callbacks;

import android.util.Log;

import androidx.fragment.app.DialogFragment;

import app.vpn.client.model.RegisterResult;

import com.lannotra.fastvpnproxy.ui.FeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success and failure make the same dismiss() call on the progress dialog; only failure
 * logs.
 */
public final class FeedbackRegisterCallback extends Lambda<Unit> implements Function1<RegisterResult, Unit> {
    public final FeedbackActivity activity;

    @Override
    public Unit invoke(RegisterResult regInfo) {
        DialogFragment dialog;
        // A null result and a result whose getData() is null both take the failure branch.
        if ((regInfo != null ? regInfo.getData() : null) != null) {
            dialog = activity.progressDialog;
            // progressDialog may be null, and then nothing is dismissed.
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            Log.d("Tags", "Error registering new user");
            dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        return Unit.INSTANCE;
    }

    public FeedbackRegisterCallback(FeedbackActivity activity) {
        // super(1) gives the Kotlin Lambda an arity of one, matching Function1.
        super(1);
        this.activity = activity;
    }
}
