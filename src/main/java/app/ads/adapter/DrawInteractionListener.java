/*
 * Forwards one draw ad's interaction and playback events to the DrawLoadCallback of the owning
 * DrawListener. Each event is tagged with the id generated for that ad, so callers can tell ads
 * apart.
 */
package app.ads.adapter;

import com.kwad.sdk.api.KsDrawAd;

import d2.util.TextHelper;

public class DrawInteractionListener implements KsDrawAd.AdInteractionListener {

    public final DrawListener outer;
    public final String id;

    public DrawInteractionListener(DrawListener outer, String id) {
        this.outer = outer;
        this.id = id;
    }

    @Override
    public void onAdClicked() {
        outer.callback.onAdClick(id);
    }

    @Override
    public void onAdShow() {
        outer.callback.onAdShow(id);
    }

    @Override
    public void onVideoPlayStart() {
        outer.callback.onVideoStart(id);
    }

    @Override
    public void onVideoPlayPause() {
        outer.callback.onVideoPause(id);
    }

    @Override
    public void onVideoPlayResume() {
        outer.callback.onVideoResume(id);
    }

    @Override
    public void onVideoPlayEnd() {
        outer.callback.onVideoComplete(id);
    }

    @Override
    public void onVideoPlayError() {
        // Playback errors are reported under this ad's id with code -50003.
        outer.callback.onError(id, -50003, TextHelper.resolve(""));
    }
}
