package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.dialogs.ServerListFragment
import com.lannotra.fastvpnproxy.R
import com.lannotra.fastvpnproxy.ui.PurchaseActivity
import com.lannotra.fastvpnproxy.ui.ServerListActivity

// mode 0 shows a rewarded ad, mode 1 opens the purchase screen
class AdOrPurchaseClickListener(val mode: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only modes 0 and 1 are handled; any other mode throws NullPointerException on click.
        when (mode) {
            0 -> {
                // The owner must be a ServerListFragment whose activity is a ServerListActivity,
                // or this cast throws.
                val activity: ServerListActivity = (owner as ServerListFragment).activity as ServerListActivity
                val dialogBundle = Bundle()
                dialogBundle.putString("text1", activity.resources.getString(R.string.search_ads_available))
                dialogBundle.putString("text2", activity.resources.getString(R.string.wait))
                activity.loadingDialog?.arguments = dialogBundle
                activity.loadingDialog?.show(activity.supportFragmentManager, "DialogLoading")
                val adCallback = RewardAdCallback(activity)
                val rewardedAd = j.g.a.a.e.c
                // With no ad ready, only a log line is written, and dismiss() still runs below.
                if (rewardedAd != null) {
                    rewardedAd.show(activity, j.g.a.a.b(adCallback))
                } else {
                    Log.d("FrogoAdmob", "The rewarded ad wasn't ready yet.")
                }
                owner.dismiss()
            }
            1 -> {
                val activityToPurchase: ServerListActivity = (owner as ServerListFragment).activity as ServerListActivity
                val purchaseIntent = Intent(activityToPurchase, PurchaseActivity::class.java)
                // The purchase result returns to this activity's onActivityResult under
                // purchaseRequestCode.
                activityToPurchase.startActivityForResult(purchaseIntent, activityToPurchase.purchaseRequestCode)
                owner.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
