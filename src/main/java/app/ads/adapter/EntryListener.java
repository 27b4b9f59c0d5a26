/*
 * Adapts the Ks SDK entry element load result to the EntryLoadCallback. A loaded element is
 * wrapped in an EntryRenderer, which keeps this listener for its activity and callback.
 */
package app.ads.adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;

import d2.util.TextHelper;

public class EntryListener implements KsLoadManager.EntryElementListener<KsEntryElement> {

    public final AdAdapter.EntryLoadCallback callback;
    public final Activity activity;

    public EntryListener(SdkAdapterImpl adapter, AdAdapter.EntryLoadCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onEntryLoad(KsEntryElement element) {
        // A null element is reported as error -50001 instead of being passed on.
        if (element == null) {
            callback.onError(-50001, TextHelper.resolve(""));
            return;
        }
        callback.onEntryLoad(new EntryRenderer(this,element));
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }
}
