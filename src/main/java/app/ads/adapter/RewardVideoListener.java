/*
 * Handles a reward video load. Unless the caller has already flagged a timeout, it checks the
 * first ad, reports it loaded and cached, then shows it full screen in the activity with a
 * RewardInteractionListener attached.
 */
package app.ads.adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import d2.util.ActivityUtils;
import d2.util.TextHelper;

import java.util.List;

public class RewardVideoListener implements KsLoadManager.RewardVideoAdListener {

    public final AdAdapter.RewardLoadCallback callback;
    public final boolean[] timeout;
    public final Activity activity;

    public RewardVideoListener(SdkAdapterImpl adapter, AdAdapter.RewardLoadCallback callback, boolean[] timeout, Activity activity) {
        this.callback = callback;
        this.timeout = timeout;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        // The caller sets the single element of the shared timeout array; a load that arrives
        // after that is dropped without any callback.
        if (timeout[0]) {
            return;
        }
        // Only the first ad is used, and it must report itself enabled.
        if (list == null || list.isEmpty() || !list.get(0).isAdEnable()) {
            callback.onError(-50001, TextHelper.resolve(""));
            return;
        }
        callback.onAdLoaded();
        // The load is still reported as loaded, but the ad is not cached or shown once the
        // activity is no longer active.
        if (!ActivityUtils.isActive(activity)) {
            return;
        }
        callback.onVideoCached();
        list.get(0).setRewardAdInteractionListener(new RewardInteractionListener(this));
        list.get(0).showRewardVideoAd(activity, null);
    }
}
