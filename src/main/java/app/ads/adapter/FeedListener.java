/*
 * Converts a Ks SDK feed ad load result into AdSdk.NativeExpressAd wrappers for the
 * FeedLoadCallback. Each ad that supplies a view gets a generated id and a FeedInteractionListener
 * bound to that id. The wrapper only moves that view into a container, and its destroy does
 * nothing.
 */
package app.ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.mob.adsdk.AdSdk;

import d2.util.IdGenerator;
import d2.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedListener implements KsLoadManager.FeedAdListener {
    public final AdAdapter.FeedLoadCallback callback;
    public final Activity activity;

    public FeedListener(SdkAdapterImpl adapter, AdAdapter.FeedLoadCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(null, code, message);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // A null or empty result is error -50001 with a null id.
        if (list == null || list.isEmpty()) {
            callback.onError(null, -50001, TextHelper.resolve(""));
            return;
        }
        List<AdSdk.NativeExpressAd> adSdkAds = new ArrayList<>(list.size());
        for (final KsFeedAd ks : list) {
            final View view = ks.getFeedView(activity);
            // Ads without a view are skipped, so fewer wrappers than requested, possibly none, can
            // reach onAdLoad.
            if (view == null) {
                continue;
            }
            final String id = IdGenerator.generate();
            ks.setAdInteractionListener(new FeedInteractionListener(this, id));
            adSdkAds.add(new AdSdk.NativeExpressAd() {
                @Override
                public String getId() {
                    return id;
                }

                @Override
                public void render(ViewGroup container) {
                    // Detaching from the previous parent first lets the same ad be rendered into a
                    // new container without breaking the one-parent rule for views.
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
}
