/*
 * Forwards a click on an entry element to the EntryLoadCallback reached through EntryRenderer and
 * EntryListener, passing only realPosition.
 */
package app.ads.adapter;

import android.view.View;

import com.kwad.sdk.api.KsEntryElement;

public class EntryClickListener implements KsEntryElement.OnFeedClickListener {
    public final EntryRenderer outer;

    public EntryClickListener(EntryRenderer outer) {
        this.outer = outer;
    }

    @Override
    public void handleFeedClick(int showType, int realPosition, View v) {
        outer.outer.callback.onItemClick(realPosition);
    }
}
