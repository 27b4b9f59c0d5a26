// Stand-in for the ad network's SDK, which no registry serves: not the real one; it answers from the calls made.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Showing marks the ad used and covers the activity content with a clickable placeholder; 15
 * seconds later it reports play end and reward, removes it, then reports dismissal.
 */
public class KsRewardVideoAd {

    static final long VIDEO_MILLIS = 15000;

    private RewardAdInteractionListener listener;
    private boolean shown;

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, Object config) {
        shown = true;
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView video = new TextView(activity);
        video.setText("Video");
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        content.addView(video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onVideoPlayStart();
        video.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                content.removeView(video);
                listener.onPageDismiss();
            }
        }, VIDEO_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int errorCode, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
