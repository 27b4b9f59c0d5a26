// Stand-in for the ad network's SDK, which no registry serves: not the real one; it answers from the calls made.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers each load before returning: a position id above zero gets new ads, adNum of them for
 * feed and draw ads, named position-index; others get error 40003. Content pages skip that check.
 */
public class KsLoadManager {

    static final int ERROR_NO_POSITION = 40003;

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (isServed(scene, listener)) {
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (isServed(scene, listener)) {
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        }
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        if (isServed(scene, listener)) {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsFeedAd(scene.posId + "-" + i));
            }
            listener.onFeedAdLoad(ads);
        }
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (isServed(scene, listener)) {
            List<KsDrawAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(new KsDrawAd(scene.posId + "-" + i));
            }
            listener.onDrawAdLoad(ads);
        }
    }

    public void loadEntryElement(KsScene scene, EntryElementListener<KsEntryElement> listener) {
        if (isServed(scene, listener)) {
            listener.onEntryLoad(new KsEntryElement());
        }
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene.posId);
    }

    private static boolean isServed(KsScene scene, ErrorListener listener) {
        if (scene.posId > 0) {
            return true;
        }
        listener.onError(ERROR_NO_POSITION, "no ad for position " + scene.posId);
        return false;
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface EntryElementListener<T> extends ErrorListener {
        void onEntryLoad(T element);
    }
}
