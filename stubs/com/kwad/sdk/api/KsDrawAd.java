// Stand-in for the ad network's SDK, which no registry serves: not the real one; it answers from the calls made.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * In this stub the draw view is a text view showing the title, and playback is faked from attach,
 * detach and a 15-second timer, unlike the SDK's real video ad.
 */
public class KsDrawAd {

    static final long VIDEO_MILLIS = 15000;

    private final String title;
    private AdInteractionListener listener;
    private boolean started;
    private boolean playing;

    KsDrawAd(String title) {
        this.title = title;
    }

    public View getDrawView(Context context) {
        TextView video = new TextView(context);
        video.setText(title);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                playing = false;
                listener.onVideoPlayEnd();
            }
        };
        video.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!v.isShown()) {
                    listener.onVideoPlayError();
                    return;
                }
                if (started) {
                    listener.onVideoPlayResume();
                } else {
                    started = true;
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
                playing = true;
                v.postDelayed(end, VIDEO_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (playing) {
                    playing = false;
                    v.removeCallbacks(end);
                    listener.onVideoPlayPause();
                }
            }
        });
        return video;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
