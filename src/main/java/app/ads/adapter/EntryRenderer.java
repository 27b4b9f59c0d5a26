/*
 * Wraps a loaded entry element as an AdSdk.DrawVideoEntry. Its render builds the element's view
 * with a click forwarder and fills the given container with it. The entry has no id, so getId
 * returns null.
 */
package app.ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsEntryElement;
import com.mob.adsdk.AdSdk;

public class EntryRenderer implements AdSdk.DrawVideoEntry {

    public final EntryListener outer;
    public final KsEntryElement element;

    public EntryRenderer(EntryListener outer, KsEntryElement element) {
        this.outer = outer;
        this.element = element;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public void render(ViewGroup container) {
        View view = element.getEntryView(outer.activity, new EntryClickListener(this));
        // If the element yields no view, the container is left unchanged; otherwise the view is
        // detached from any earlier parent and fills the container.
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
