/*
 * Relays splash ad events to the SplashListener's callback. Both a natural end of the splash and a
 * user skip are reported as onAdDismiss, so callers see a single dismissal either way.
 */
package app.ads.adapter;

import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    public final SplashListener outer;

    public SplashInteractionListener(SplashListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked() {
        outer.callback.onAdClick();
    }

    @Override
    public void onAdShowStart() {
        outer.callback.onAdShow();
    }

    @Override
    public void onAdShowError(int code, String message) {
        outer.callback.onError(code, message);
    }

    @Override
    public void onAdShowEnd() {
        outer.callback.onAdDismiss();
    }

    @Override
    public void onSkippedAd() {
        outer.callback.onAdDismiss();
    }
}
