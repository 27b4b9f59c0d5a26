// Stand-in for the ad network's SDK, which no registry serves: not the real one; it answers from the calls made.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a feed view of an X button and the title, reporting clicks, dismiss taps and the first
 * attach to the listener, which must be set beforehand.
 */
public class KsFeedAd {

    private final String title;
    private AdInteractionListener listener;

    KsFeedAd(String title) {
        this.title = title;
    }

    public View getFeedView(Context context) {
        LinearLayout ad = new LinearLayout(context);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        Button dislike = new Button(context);
        dislike.setText("X");
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDislikeClicked();
            }
        });
        TextView text = new TextView(context);
        text.setText(title);
        ad.addView(dislike);
        ad.addView(text);
        ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return ad;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
