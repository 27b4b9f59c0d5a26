/*
 * Maps reward video events onto the RewardLoadCallback of the owning RewardVideoListener. Playback
 * start is reported as the ad being shown, page dismissal as a close, and reward verification as
 * the reward.
 */
package app.ads.adapter;

import com.kwad.sdk.api.KsRewardVideoAd;

import d2.util.TextHelper;

public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    public final RewardVideoListener outer;

    public RewardInteractionListener(RewardVideoListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked() {
        outer.callback.onAdClick();
    }

    @Override
    public void onPageDismiss() {
        outer.callback.onAdClose();
    }

    @Override
    public void onVideoPlayError(int errorCode, int extra) {
        // The extra code is appended to the resolved message text, while errorCode passes through
        // unchanged.
        outer.callback.onError(errorCode, TextHelper.resolve("") + extra);
    }

    @Override
    public void onVideoPlayEnd() {
        outer.callback.onVideoComplete();
    }

    @Override
    public void onVideoPlayStart() {
        outer.callback.onAdShow();
    }

    @Override
    public void onRewardVerify() {
        outer.callback.onReward();
    }
}
