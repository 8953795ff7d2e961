package app.callbacks;

import android.util.Log;

import app.vpn.client.model.RegisterResult;

import com.lannotra.fastvpnproxy.ui.FeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import n.o.b.l_2;

/**
 * Success and failure make the same y0(false, false) call on the progress dialog; only failure
 * logs.
 */
public final class FeedbackRegisterCallback extends Lambda implements Function1<RegisterResult, Unit> {
    public final FeedbackActivity activity;

    @Override
    public Unit invoke(RegisterResult regInfo) {
        l_2 dialog;
        // A null result is handled the same way as a result with null data.
        if ((regInfo != null ? regInfo.getData() : null) != null) {
            dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.y0(false, false);
            }
        } else {
            Log.d("Tags", "Error registering new user");
            dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.y0(false, false);
            }
        }
        return Unit.INSTANCE;
    }

    public FeedbackRegisterCallback(FeedbackActivity activity) {
        super(1);
        this.activity = activity;
    }
}
