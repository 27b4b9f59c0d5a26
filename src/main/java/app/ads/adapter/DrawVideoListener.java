/*
 * Receives draw ads requested by ContentPageListener and places them into the content page's
 * placeholder containers. Playback events go to the ContentPageCallback with type 2, while errors,
 * shows and clicks are ignored.
 */
package app.ads.adapter;

import com.mob.adsdk.AdSdk;

import java.util.List;

public class DrawVideoListener implements AdSdk.DrawVideoAdListener {

    public final ContentPageListener outer;

    public DrawVideoListener(ContentPageListener outer) {
        this.outer = outer;
    }

    @Override
    public void onError(String id, int code, String message) {
        // do nothing
    }

    @Override
    public void onAdLoad(List<AdSdk.DrawVideoAd> list) {
        for (AdSdk.DrawVideoAd drawVideoAd : list) {
            // The next free container is the one at drawAds.size(). Once every container holds an
            // ad, any extra ads, for example from overlapping requests, are neither rendered nor
            // stored.
            int drawAdIndex = outer.drawAds.size();
            if (drawAdIndex >= outer.containers.size()) {
                break;
            }
            drawVideoAd.render(outer.containers.get(drawAdIndex));
            outer.drawAds.add(drawVideoAd);
        }
    }

    @Override
    public void onVideoStart(String id) {
        outer.callback.onVideoStart(id, 2);
    }

    @Override
    public void onVideoPause(String id) {
        outer.callback.onVideoPause(id, 2);
    }

    @Override
    public void onVideoComplete(String id) {
        outer.callback.onVideoComplete(id, 2);
    }

    @Override
    public void onVideoResume(String id) {
        outer.callback.onVideoResume(id, 2);
    }

    @Override
    public void onAdShow(String id) {
        // do nothing
    }

    @Override
    public void onAdClick(String id) {
        // do nothing
    }

}
