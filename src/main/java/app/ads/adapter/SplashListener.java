/*
 * Receives the loaded splash ad, gets its fragment with a SplashInteractionListener attached, and
 * installs that fragment into the caller's container through the activity's support fragment
 * manager.
 */
package app.ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import d2.util.TextHelper;

public class SplashListener implements KsLoadManager.SplashScreenAdListener {

    public final AdAdapter.SplashLoadCallback callback;
    public final ViewGroup container;
    public final Activity activity;

    public SplashListener(SdkAdapterImpl adapter, AdAdapter.SplashLoadCallback callback, ViewGroup container, Activity activity) {
        this.callback = callback;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        // A null ad and a null fragment are reported with distinct codes, -50005 and -50004, and
        // nothing is installed in either case.
        if (ksSplashScreenAd == null) {
            callback.onError(-50005, TextHelper.resolve(""));
            return;
        }
        Fragment fragment = ksSplashScreenAd.getFragment(new SplashInteractionListener(this));
        if (fragment == null) {
            callback.onError(-50004, TextHelper.resolve(""));
            return;
        }
        // The container gets id 59244 so the replace call can target it. The cast relies on
        // loadSplashAd having rejected activities that are not a FragmentActivity.
        // commitNowAllowingStateLoss runs the transaction synchronously, even after the activity's
        // state has been saved.
        container.setId(59244);
        ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .replace(59244, fragment)
                .commitNowAllowingStateLoss();
    }
}
