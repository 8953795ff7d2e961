package j.g.a.a;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the ad library's class under its shrunk name: hands an earned reward to the
 * callback it was built with.
 */
public final class b implements OnUserEarnedRewardListener {
    public final Function0<Unit> callback;

    public b(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        callback.invoke();
    }
}
