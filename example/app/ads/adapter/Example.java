/*
 * Demonstrates SdkAdapterImpl under Robolectric by building a FragmentActivity whose content is a
 * vertical LinearLayout, starting the adapter, and requesting one ad of each kind. Every callback
 * is built by print, a dynamic proxy that logs each method with its arguments. When that first
 * argument is a NativeExpressAd, DrawVideoAd or DrawVideoEntry, or a list of them, the proxy
 * renders each one into a fresh slot. slot appends containers to screen, so screen must be set
 * before any slot or print call renders. The main looper is then idled so delayed callbacks are
 * delivered.
 */
package app.ads.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mob.adsdk.AdSdk;

import d2.config.model.AdInitParams;
import d2.config.model.AdRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the ad SDK's part: starts the adapter, loads each kind of ad once into an activity, and
 * prints every callback with its arguments. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Root of the activity's content; slot adds every new container here, so it must be assigned
     * before the first slot call.
     */
    private LinearLayout screen;

    @Test
    public void run() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);
        SdkAdapterImpl adapter = new SdkAdapterImpl();
        // The two booleans after the params are personalization and openLog, in the order
        // AdAdapter.init declares them.
        System.out.println("init: " + adapter.init(activity, new AdInitParams("1001"), true, true));

        AdRequest request = new AdRequest("2001", "2002");
        adapter.loadSplashAd(activity, request, slot(), 5, print(AdAdapter.SplashLoadCallback.class));
        // The one-element array is the timeout flag; SdkAdapterImplTest shows that a true first
        // element keeps the video from being shown, so it starts out false here.
        adapter.loadRewardAd(activity, request, false, new boolean[1], print(AdAdapter.RewardLoadCallback.class));
        adapter.loadFeedAd2(activity, request, 360, 2, print(AdAdapter.FeedLoadCallback.class));
        adapter.loadDrawAd2(activity, request, 2, print(AdAdapter.DrawLoadCallback.class));
        adapter.loadEntryAd(activity, request, print(AdAdapter.EntryLoadCallback.class));
        // The content page is returned as a Fragment, and it reports nothing until it is attached;
        // commitNow attaches it before the banner load runs.
        Fragment page = adapter.loadContentPage2(activity, request, print(AdAdapter.ContentPageCallback.class));
        activity.getSupportFragmentManager().beginTransaction().add(slot().getId(), page).commitNow();
        adapter.loadBannerAd(activity, request, slot(), 360, 60, print(AdAdapter.BannerListener.class));
        adapter.loadInterstitialAd(activity, request, 360, print(AdAdapter.InterstitialListener.class));
        // Runs main-looper tasks due within 20 simulated seconds, which delivers posted errors and
        // delayed video ends; without it only the synchronous callbacks would print.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    /**
     * Each call adds a new FrameLayout with a unique generated id, so a fragment can be added by
     * id and no two rendered ads share a container.
     */
    private ViewGroup slot() {
        FrameLayout slot = new FrameLayout(screen.getContext());
        slot.setId(View.generateViewId());
        screen.addView(slot);
        return slot;
    }

    /** Prints each call, and renders each ad it is handed. */
    private <T> T print(final Class<T> type) {
        // Every interface method goes through invoke and returns null, which suits these callbacks
        // because all of them return void.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                System.out.println(type.getSimpleName() + "." + method.getName()
                        + (args == null ? "()" : Arrays.toString(args)));
                // The first argument is taken as the ad or ad list: a list is walked item by item,
                // anything else is wrapped as a one-item list, and with no arguments it is null
                // and matches no ad type, as ids and error codes also do.
                Object loaded = args == null ? null : args[0];
                for (Object ad : loaded instanceof List ? (List<?>) loaded : Collections.singletonList(loaded)) {
                    // Each ad interface declares its own render, so each type is cast separately,
                    // and each ad gets its own new slot.
                    if (ad instanceof AdSdk.NativeExpressAd) {
                        ((AdSdk.NativeExpressAd) ad).render(slot());
                    } else if (ad instanceof AdSdk.DrawVideoAd) {
                        ((AdSdk.DrawVideoAd) ad).render(slot());
                    } else if (ad instanceof AdSdk.DrawVideoEntry) {
                        ((AdSdk.DrawVideoEntry) ad).render(slot());
                    }
                }
                return null;
            }
        }));
    }
}
