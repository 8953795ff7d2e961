/*
 * Kotlin no-argument callback that finishes the rewarded-ad path of a ServerListActivity: invoke
 * closes the activity's loading dialog, then picks whichever row getItem stored in
 * selectedPosition.
 */
package app.callbacks;

import com.lannotra.fastvpnproxy.ui.ServerListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs on the earned reward: the loading dialog closes and the premium row that was tapped is
 * picked.
 */
public final class RewardAdCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ServerListActivity activity;

    @Override
    public Unit invoke() {
        activity.loadingDialog.dismiss();
        activity.pickServer(activity.selectedPosition);
        return Unit.INSTANCE;
    }

    public RewardAdCallback(ServerListActivity activity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = activity;
    }
}
