/*
 * Forwards one feed ad's click, show and dislike events to the FeedListener's callback under that
 * ad's generated id, reporting a dislike as a close.
 */
package app.ads.adapter;

import com.kwad.sdk.api.KsFeedAd;

public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {
    public final FeedListener outer;
    public final String id;

    public FeedInteractionListener(FeedListener outer, String id) {
        this.outer = outer;
        this.id = id;
    }

    @Override
    public void onAdClicked() {
        outer.callback.onAdClick(id);
    }

    @Override
    public void onDislikeClicked() {
        outer.callback.onAdClose(id);
    }

    @Override
    public void onAdShow() {
        outer.callback.onAdShow(id);
    }
}
