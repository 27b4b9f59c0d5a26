// Stand-in for the ad network's SDK, which no registry serves: not the real one; it answers from the calls made.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Hands out a fragment whose clickable view reports show start as it is created and show end five
 * seconds later, unless the Skip button cancels that end and reports a skip instead.
 */
public class KsSplashScreenAd {

    static final long SHOW_MILLIS = 5000;

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        return new SplashFragment(listener);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onSkippedAd();
    }

    public static class SplashFragment extends Fragment {

        private final SplashScreenAdInteractionListener listener;
        private final Runnable end;

        public SplashFragment(final SplashScreenAdInteractionListener listener) {
            this.listener = listener;
            end = new Runnable() {
                @Override
                public void run() {
                    listener.onAdShowEnd();
                }
            };
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final FrameLayout ad = new FrameLayout(inflater.getContext());
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked();
                }
            });
            Button skip = new Button(inflater.getContext());
            skip.setText("Skip");
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.removeCallbacks(end);
                    listener.onSkippedAd();
                }
            });
            ad.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            ad.postDelayed(end, SHOW_MILLIS);
            listener.onAdShowStart();
            return ad;
        }
    }
}
