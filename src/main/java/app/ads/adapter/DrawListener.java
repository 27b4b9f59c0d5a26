/*
 * Turns a Ks SDK draw ad load result into AdSdk.DrawVideoAd wrappers and hands them to the
 * DrawLoadCallback. Each ad that has a view gets a fresh id and a DrawInteractionListener carrying
 * that id, so later events reach the same callback under it. The wrapper's render moves the ad's
 * view into a caller-supplied container, while its playback and destroy methods do nothing.
 */
package app.ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.mob.adsdk.AdSdk;

import d2.util.IdGenerator;
import d2.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class DrawListener implements KsLoadManager.DrawAdListener {

    public final AdAdapter.DrawLoadCallback callback;
    public final Activity activity;

    public DrawListener(SdkAdapterImpl adapter, AdAdapter.DrawLoadCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        // A null or empty result is reported as error -50001 with a null id, since no ad exists
        // yet.
        if (list == null || list.isEmpty()) {
            callback.onError(null, -50001, TextHelper.resolve(""));
            return;
        }
        List<AdSdk.DrawVideoAd> adSdkAds = new ArrayList<>(list.size());
        for (final KsDrawAd ks : list) {
            final View view = ks.getDrawView(activity);
            // Ads whose view is null are dropped, so the delivered list can be shorter than the
            // input and may even be empty.
            if (view == null) {
                continue;
            }
            final String id = IdGenerator.generate();
            ks.setAdInteractionListener(new DrawInteractionListener(this, id));
            adSdkAds.add(new AdSdk.DrawVideoAd() {

                @Override
                public void pauseVideo() {
                    // do nothing
                }

                @Override
                public void resumeVideo() {
                    // do nothing
                }

                @Override
                public void startVideo() {
                    // do nothing
                }

                @Override
                public void stopVideo() {
                    // do nothing
                }

                @Override
                public String getId() {
                    return id;
                }

                @Override
                public void render(ViewGroup container) {
                    // A view can have only one parent, so it is detached from any earlier
                    // container before being added to the new one.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.removeAllViews();
                    container.addView(view);
                }

                @Override
                public void destroy() {
                    // do nothing
                }

            });
        }
        callback.onAdLoad(adSdkAds);
    }

    @Override
    public void onError(int code, String message) {
        // Load failures carry a null id because they are not tied to any ad.
        callback.onError(null, code, message);
    }

}
