/*
 * A lazily created singleton that owns one SdkAdapterImpl and forwards draw video loads to it, and
 * that also declares the ad interfaces the adapter hands to callbacks. getInstance is
 * synchronized, so concurrent first calls still create a single instance.
 */
package com.mob.adsdk;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.adapter.AdAdapter;
import app.ads.adapter.SdkAdapterImpl;

import d2.config.model.AdRequest;

/**
 * The ad SDK: loads through the program's own adapter, and the ad types it hands out.
 */
public final class AdSdk {

    private static AdSdk instance;

    private final SdkAdapterImpl adapter;

    private AdSdk() {
        adapter = new SdkAdapterImpl();
    }

    public static synchronized AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    public void loadDrawVideoAd(Activity activity, String posId, int adCount, DrawVideoAdListener listener) {
        // Only the position id is passed, with a null sub position; DrawVideoAdListener is a
        // DrawLoadCallback, so it goes straight to the adapter.
        adapter.loadDrawAd2(activity, new AdRequest(posId, null), adCount, listener);
    }

    public interface NativeExpressAd {
        String getId();

        void render(ViewGroup container);

        void destroy();
    }

    public interface DrawVideoAd {
        String getId();

        void render(ViewGroup container);

        void startVideo();

        void pauseVideo();

        void resumeVideo();

        void stopVideo();

        void destroy();
    }

    public interface DrawVideoEntry {
        String getId();

        void render(ViewGroup container);
    }

    public interface DrawVideoAdListener extends AdAdapter.DrawLoadCallback {
    }
}
