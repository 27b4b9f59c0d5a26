/*
 * Defines what an ad network's adapter must offer: init, then one load method per ad kind, each
 * reporting through its own nested callback interface that the caller supplies. Feed and draw
 * callbacks carry the id of the ad concerned, because one load can yield several ads. The content
 * page load returns a Fragment that the caller must attach before its callbacks begin. The banner
 * and interstitial listeners can only report errors.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mob.adsdk.AdSdk;

import d2.config.model.AdInitParams;
import d2.config.model.AdRequest;

import java.util.List;

/**
 * What the ad SDK calls on an ad network's adapter. The SDK's caller hands in the callbacks.
 */
public interface AdAdapter {

    /**
     * Returns whether the network started; SdkAdapterImplTest expects true for app id "1".
     */
    boolean init(Context context, AdInitParams initParams, boolean personalization, boolean openLog);

    void loadSplashAd(Activity activity, AdRequest adRequest, ViewGroup container, int timeoutSeconds, SplashLoadCallback callback);

    /**
     * timeout is a one-element flag: when its first element is already true on the call,
     * SdkAdapterImplTest expects no callback at all.
     */
    void loadRewardAd(Activity activity, AdRequest adRequest, boolean muted, boolean[] timeout, RewardLoadCallback callback);

    void loadBannerAd(Activity activity, AdRequest adRequest, ViewGroup container, float expectAdWidth, float expectAdHeight, BannerListener callback);

    /**
     * adCount is how many ads to ask for; with 0, SdkAdapterImplTest expects onError with a null
     * id and code -50001.
     */
    void loadFeedAd2(Activity activity, AdRequest adRequest, float expectWidth, int adCount, FeedLoadCallback callback);

    void loadInterstitialAd(Activity activity, AdRequest adRequest, float expectWidth, InterstitialListener callback);

    void loadDrawAd2(Activity activity, AdRequest adRequest, int adCount, DrawLoadCallback callback);

    void loadEntryAd(Activity activity, AdRequest adRequest, EntryLoadCallback callback);

    /**
     * Returns the page to attach, or null when the position id is not a number; in that case
     * onError has already been reported through the other callbacks' path instead.
     */
    Fragment loadContentPage2(Activity activity, AdRequest adRequest, ContentPageCallback callback);

    /**
     * Error codes seen in SdkAdapterImplTest: -50000 for a position id that is not a number,
     * -50001 when nothing is served, -50002 when the activity is not a FragmentActivity; the
     * network's own codes and messages pass through unchanged.
     */
    interface SplashLoadCallback {
        void onAdShow();

        void onAdClick();

        void onAdDismiss();

        void onError(int code, String message);
    }

    interface RewardLoadCallback {
        void onAdLoaded();

        void onVideoCached();

        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onReward();

        void onAdClose();

        void onError(int code, String message);
    }

    interface BannerListener {
        void onError(int code, String message);
    }

    interface InterstitialListener {
        void onError(int code, String message);
    }

    /**
     * onError's id is null when the whole load fails, since no ad exists yet to name.
     */
    interface FeedLoadCallback {
        void onAdLoad(List<AdSdk.NativeExpressAd> ads);

        void onAdShow(String id);

        void onAdClick(String id);

        void onAdClose(String id);

        void onError(String id, int code, String message);
    }

    interface DrawLoadCallback {
        void onAdLoad(List<AdSdk.DrawVideoAd> ads);

        void onAdShow(String id);

        void onAdClick(String id);

        void onVideoStart(String id);

        void onVideoPause(String id);

        void onVideoResume(String id);

        void onVideoComplete(String id);

        void onError(String id, int code, String message);
    }

    /**
     * onItemClick gets the clicked entry's zero-based position, so clicking the third entry gives
     * 2.
     */
    interface EntryLoadCallback {
        void onEntryLoad(AdSdk.DrawVideoEntry entry);

        void onItemClick(int position);

        void onError(int code, String message);
    }

    /**
     * type is the mapped material type: the adapter's mapMaterialType turns 1 into 1, 2 and 3 into
     * 2, and 4 into 0.
     */
    interface ContentPageCallback {
        void onLoadFinish();

        void onLoadError();

        void onVideoShow(String id, int type);

        void onVideoStart(String id, int type);

        void onVideoPause(String id, int type);

        void onVideoResume(String id, int type);

        void onVideoComplete(String id, int type);

        void onVideoError(String id, int type, int code);
    }
}
