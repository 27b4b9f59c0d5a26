/*
 * Bridges content-page load events to the ContentPageCallback. When sub items are enabled, it also
 * inserts placeholder pages into the feed, which are later filled with draw video ads. Each
 * onLoadStart appends one RelativeLayout per sub slot to the shared containers list and requests
 * enough ads to cover every container that still lacks one. DrawVideoListener fills the containers
 * in order, so an ad's position in drawAds matches its container's position in containers.
 */
package app.ads.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.kwad.sdk.api.KsContentPage;
import com.mob.adsdk.AdSdk;
import com.mob.adsdk.R;

import d2.config.model.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class ContentPageListener implements KsContentPage.OnPageLoadListener {

    public final boolean hasSub;
    public final KsContentPage contentPage;
    public final Activity activity;
    public final List<RelativeLayout> containers;
    public final List<AdSdk.DrawVideoAd> drawAds;
    public final AdRequest adRequest;
    public final AdAdapter.ContentPageCallback callback;

    public ContentPageListener(SdkAdapterImpl adapter,
                               boolean enableSub,
                               KsContentPage contentPage,
                               Activity activity,
                               List<RelativeLayout> containers,
                               List<AdSdk.DrawVideoAd> drawAds,
                               AdRequest adRequest,
                               AdAdapter.ContentPageCallback callback) {
        hasSub = enableSub;
        this.contentPage = contentPage;
        this.activity = activity;
        this.containers = containers;
        this.drawAds = drawAds;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public void onLoadError(KsContentPage page) {
        callback.onLoadError();
    }

    @Override
    public void onLoadFinish(KsContentPage page, int totalCount) {
        callback.onLoadFinish();
    }

    @Override
    public void onLoadStart(KsContentPage page, int startIndex) {
        // Without a sub position id, no placeholders are inserted and no draw ads are requested.
        if (!hasSub) {
            return;
        }
        int subCount = contentPage.getSubCountInPage();
        if (subCount > 0) {
            List<KsContentPage.SubShowItem> subShowItems = new ArrayList<>(subCount);
            for (int i = 0; i < subCount; i++) {
                RelativeLayout container = new RelativeLayout(activity);
                View.inflate(activity, R.layout.d2_view_loading, container);
                // The index is read before add, so it equals the container's position in
                // containers and the position its ad will later take in drawAds.
                int index = containers.size();
                containers.add(container);
                subShowItems.add(new SubPageItem(this, container, index));
            }
            contentPage.addSubItem(subShowItems);
        }
        // Counts containers still waiting for an ad, including ones left from earlier pages. For
        // example, with 2 containers and 1 ad, 3 new sub items make 5 − 1 = 4 ads to request.
        int loadCount = containers.size() - drawAds.size();
        if (loadCount > 0) {
            AdSdk.getInstance().loadDrawVideoAd(activity, adRequest.getSubPosId(), loadCount, new DrawVideoListener(this));
        }
    }

}
