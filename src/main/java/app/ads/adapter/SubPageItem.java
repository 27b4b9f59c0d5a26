/*
 * Represents one placeholder sub page in the content feed. It supplies its shared RelativeLayout
 * as the page view under view type 1423. When its visibility changes, it resumes or pauses the
 * draw ad stored at the same index in drawAds.
 */
package app.ads.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.kwad.sdk.api.KsContentPage;
import com.mob.adsdk.AdSdk;

public class SubPageItem extends KsContentPage.SubShowItem {

    public final ContentPageListener outer;
    public final RelativeLayout layout;
    public final int index;

    public SubPageItem(ContentPageListener outer, RelativeLayout container, int index) {
        this.outer = outer;
        this.layout = container;
        this.index = index;
    }

    @Override
    public View instantiateItem() {
        return layout;
    }

    @Override
    public int getItemViewType() {
        return 1423;
    }

    @Override
    public void onPageVisibleChange(boolean isVisible) {
        // The ad for this slot may not have arrived yet, and until it does, visibility changes are
        // ignored.
        if (outer.drawAds.size() > index) {
            AdSdk.DrawVideoAd drawVideoAd = outer.drawAds.get(index);
            if (isVisible) {
                drawVideoAd.resumeVideo();
            } else {
                drawVideoAd.pauseVideo();
            }
        }
    }
}
