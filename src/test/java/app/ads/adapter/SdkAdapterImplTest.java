/*
 * Checks SdkAdapterImpl end to end under Robolectric against the ad network SDK classes. setUp
 * gives each test a resumed FragmentActivity whose content is a LinearLayout, together with an
 * adapter that has already been initialized. Callbacks come from record, a proxy that appends each
 * method name with its argument list to calls and keeps the latest arguments in lastArgs. Tests
 * compare calls with an expected sequence and take loaded ads from lastArgs[0]. slot adds a fresh
 * container, show attaches a fragment into one, and idle delivers posted and delayed main-looper
 * work.
 */
package app.ads.adapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mob.adsdk.AdSdk;

import d2.config.model.AdInitParams;
import d2.config.model.AdRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SdkAdapterImplTest {

    /**
     * Position 7 with sub position 8; content item ids are built from the position and an index,
     * hence expectations such as 7-0, and the sub slot's ad reads 8-0.
     */
    private static final AdRequest REQUEST = new AdRequest("7", "8");

    private final List<String> calls = new ArrayList<>();
    /**
     * Arguments of the most recent call on any recorded callback; null when that call had none.
     */
    private Object[] lastArgs;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private LinearLayout screen;
    /**
     * JUnit creates a new test instance per test, so each test gets a fresh adapter; the AdSdk
     * singleton, however, keeps its own adapter across tests.
     */
    private final SdkAdapterImpl adapter = new SdkAdapterImpl();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views added later are
        // shown; the controller is kept so that a test can pause and resume it.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        screen = new LinearLayout(activity);
        activity.setContentView(screen);
        adapter.init(activity, new AdInitParams("1"), true, false);
    }

    /** A callback that writes down each call with its arguments. */
    private <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // For example, onError with code -50001 and an empty message is recorded as
                // onError[-50001, ], while a call with no arguments is recorded as its bare name.
                calls.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
                lastArgs = args;
                return null;
            }
        }));
    }

    private ViewGroup slot() {
        FrameLayout slot = new FrameLayout(activity);
        slot.setId(View.generateViewId());
        screen.addView(slot);
        return slot;
    }

    private static void idle() {
        // Runs main-looper tasks due within 20 simulated seconds, which covers posted errors and
        // the video end timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    private Fragment show(Fragment page) {
        // commitNow creates the fragment's view at once, so the page's load callbacks are recorded
        // before show returns.
        activity.getSupportFragmentManager().beginTransaction().add(slot().getId(), page).commitNow();
        return page;
    }

    private Fragment showContentPage(AdRequest request) {
        return show(adapter.loadContentPage2(activity, request, record(AdAdapter.ContentPageCallback.class)));
    }

    /** Loads each kind that takes a position id, and hands back the content page. */
    private Fragment loadEach(AdRequest request) {
        adapter.loadSplashAd(activity, request, slot(), 5, record(AdAdapter.SplashLoadCallback.class));
        adapter.loadRewardAd(activity, request, false, new boolean[1], record(AdAdapter.RewardLoadCallback.class));
        adapter.loadFeedAd2(activity, request, 300, 1, record(AdAdapter.FeedLoadCallback.class));
        adapter.loadDrawAd2(activity, request, 1, record(AdAdapter.DrawLoadCallback.class));
        adapter.loadEntryAd(activity, request, record(AdAdapter.EntryLoadCallback.class));
        return adapter.loadContentPage2(activity, request, record(AdAdapter.ContentPageCallback.class));
    }

    @Test
    public void initTakesTheAppId() {
        SdkAdapterImpl fresh = new SdkAdapterImpl();
        assertTrue(fresh.init(activity, new AdInitParams("1"), true, false));
        // init is expected to leave the adapter's handler non-null.
        assertNotNull(fresh.handler);
    }

    @Test
    public void splashShowsInItsContainerUntilSkippedOrOver() {
        ViewGroup container = slot();
        adapter.loadSplashAd(activity, REQUEST, container, 5, record(AdAdapter.SplashLoadCallback.class));
        // The load replaces the container's generated id with a fixed one.
        assertEquals(59244, container.getId());
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // A click on the ad view counts as an ad click, while a click on its first child dismisses
        // the splash.
        ad.performClick();
        ad.getChildAt(0).performClick();
        idle();
        // A second splash that is left alone is shown and then dismissed within the idle period,
        // with no click.
        adapter.loadSplashAd(activity, REQUEST, container, 5, record(AdAdapter.SplashLoadCallback.class));
        idle();
        assertEquals(asList("onAdShow", "onAdClick", "onAdDismiss", "onAdShow", "onAdDismiss"), calls);
    }

    @Test
    public void rewardVideoIsShownToItsReward() {
        adapter.loadRewardAd(activity, REQUEST, false, new boolean[1], record(AdAdapter.RewardLoadCallback.class));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The reward view is added to the content frame after screen, hence child 1; one click
        // followed by idling runs it through to the reward and the close.
        content.getChildAt(1).performClick();
        idle();
        assertEquals(asList("onAdLoaded", "onVideoCached", "onAdShow", "onAdClick", "onVideoComplete", "onReward",
                "onAdClose"), calls);
    }

    @Test
    public void feedAdsReportWithTheirOwnIds() {
        adapter.loadFeedAd2(activity, REQUEST, 300, 2, record(AdAdapter.FeedLoadCallback.class));
        // lastArgs[0] is the list handed to onAdLoad; rendering each ad reports its show with its
        // own id.
        List<?> ads = (List<?>) lastArgs[0];
        String first = ((AdSdk.NativeExpressAd) ads.get(0)).getId();
        String second = ((AdSdk.NativeExpressAd) ads.get(1)).getId();
        assertNotEquals(first, second);
        ViewGroup firstSlot = slot();
        ViewGroup secondSlot = slot();
        ((AdSdk.NativeExpressAd) ads.get(0)).render(firstSlot);
        ((AdSdk.NativeExpressAd) ads.get(1)).render(secondSlot);
        // A click on the first ad's view reports a click, and a click on the second ad's inner
        // child reports a close, each carrying that ad's id.
        firstSlot.getChildAt(0).performClick();
        ((ViewGroup) secondSlot.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(asList("onAdLoad[" + ads + "]", "onAdShow[" + first + "]", "onAdShow[" + second + "]",
                "onAdClick[" + first + "]", "onAdClose[" + second + "]"), calls);
    }

    /** Plays the draw ad just loaded: on screen, off and on again, clicked, to its end. */
    private void playDrawAd() {
        AdSdk.DrawVideoAd ad = (AdSdk.DrawVideoAd) ((List<?>) lastArgs[0]).get(0);
        String id = "[" + ad.getId() + "]";
        // Clearing drops onAdLoad, so only the playback events are compared.
        calls.clear();
        ViewGroup slot = slot();
        ad.render(slot);
        // Removing and re-adding the slot detaches and reattaches the video, which pauses and then
        // resumes it.
        screen.removeView(slot);
        screen.addView(slot);
        slot.getChildAt(0).performClick();
        idle();
        assertEquals(asList("onAdShow" + id, "onVideoStart" + id, "onVideoPause" + id, "onVideoResume" + id,
                "onAdClick" + id, "onVideoComplete" + id), calls);
    }

    @Test
    public void drawAdPlaysWhileOnScreen() {
        adapter.loadDrawAd2(activity, REQUEST, 1, record(AdAdapter.DrawLoadCallback.class));
        playDrawAd();
    }

    @Test
    public void drawAdThroughTheSdkPlaysWhileOnScreen() {
        // The same playback goes through the singleton, which shows that DrawVideoAdListener
        // reaches the adapter unchanged.
        AdSdk.getInstance().loadDrawVideoAd(activity, "7", 1, record(AdSdk.DrawVideoAdListener.class));
        playDrawAd();
    }

    @Test
    public void drawAdThatCannotPlayReportsItsId() {
        adapter.loadDrawAd2(activity, REQUEST, 1, record(AdAdapter.DrawLoadCallback.class));
        AdSdk.DrawVideoAd ad = (AdSdk.DrawVideoAd) ((List<?>) lastArgs[0]).get(0);
        ViewGroup slot = slot();
        // A GONE container means the video is not shown when attached, so it reports -50003 with
        // its id; index 1 is used because index 0 is onAdLoad.
        slot.setVisibility(View.GONE);
        ad.render(slot);
        assertEquals("onError[" + ad.getId() + ", -50003, ]", calls.get(1));
    }

    @Test
    public void entryRendersAndReportsTheClickedPosition() {
        adapter.loadEntryAd(activity, REQUEST, record(AdAdapter.EntryLoadCallback.class));
        AdSdk.DrawVideoEntry entry = (AdSdk.DrawVideoEntry) lastArgs[0];
        ViewGroup slot = slot();
        entry.render(slot);
        ((ViewGroup) slot.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(asList("onEntryLoad[" + entry + "]", "onItemClick[2]"), calls);
    }

    @Test
    public void contentPageFillsItsSubSlotWithADrawAd() {
        ViewGroup page = (ViewGroup) showContentPage(REQUEST).getView();
        // Children 0 to 2 are the content items and child 3 is the sub slot, whose first child is
        // the draw ad loaded for sub position 8.
        View sub = ((ViewGroup) page.getChildAt(3)).getChildAt(0);
        assertEquals("8-0", ((TextView) sub).getText().toString());
        // Pausing and resuming the activity pauses and resumes the current item, and idling lets
        // it complete.
        controller.pause().resume();
        idle();
        assertTrue(calls.containsAll(asList("onLoadFinish", "onVideoShow[7-0, 1]", "onVideoStart[7-0, 1]",
                "onVideoPause[7-0, 1]", "onVideoResume[7-0, 1]", "onVideoComplete[7-0, 1]")));
        // The second call must be a video start of type 2, which the first content item, reporting
        // type 1, does not give.
        assertTrue(calls.get(1).startsWith("onVideoStart[") && calls.get(1).endsWith(", 2]"));
    }

    @Test
    public void subSlotsTakeNoMoreDrawAdsThanThereAreSlots() {
        // Built directly with a single sub view so that two draw ads are offered to one slot.
        ContentPageListener page = new ContentPageListener(adapter, true, null, activity,
                asList(new RelativeLayout(activity)), new ArrayList<>(), REQUEST, null);
        AdSdk.getInstance().loadDrawVideoAd(activity, "8", 2, new DrawVideoListener(page));
        // Only as many ads as there are slots are kept, so the second ad is dropped.
        assertEquals(1, page.drawAds.size());
    }

    @Test
    public void contentPageWithoutSubShowsItsItemsAndMapsTheirTypes() {
        // An empty sub position leaves out the sub slot, so the page holds only the three items.
        ViewGroup page = (ViewGroup) showContentPage(new AdRequest("7", "")).getView();
        assertEquals(3, page.getChildCount());
        // Clicking the third item leaves the first one and starts item 7-2, whose material type 3
        // maps to 2.
        page.getChildAt(2).performClick();
        assertEquals(asList("onLoadFinish", "onVideoShow[7-0, 1]", "onVideoStart[7-0, 1]", "onVideoShow[null, 2]",
                "onVideoStart[7-2, 2]"), calls);
        assertEquals(asList(1, 2, 2, 0), asList(adapter.mapMaterialType(1), adapter.mapMaterialType(2),
                adapter.mapMaterialType(3), adapter.mapMaterialType(4)));
    }

    @Test
    public void contentPageHiddenReportsTheVideoError() {
        // With the screen hidden, the page's view is not shown, so its first item reports error
        // 40010 instead of starting.
        screen.setVisibility(View.GONE);
        showContentPage(REQUEST);
        assertTrue(calls.contains("onVideoError[7-0, 1, 40010]"));
    }

    @Test
    public void bannerIsPostedAsNotServed() {
        adapter.loadBannerAd(activity, REQUEST, slot(), 300, 100, record(AdAdapter.BannerListener.class));
        // Nothing is reported synchronously; the not-served error -50001 arrives only once the
        // looper runs.
        assertTrue(calls.isEmpty());
        idle();
        assertEquals(asList("onError[-50001, ]"), calls);
    }

    @Test
    public void interstitialIsPostedAsNotServed() {
        adapter.loadInterstitialAd(activity, REQUEST, 300, record(AdAdapter.InterstitialListener.class));
        assertTrue(calls.isEmpty());
        idle();
        assertEquals(asList("onError[-50001, ]"), calls);
    }

    @Test
    public void positionIdThatIsNoNumberIsRefused() {
        // A position id that is not a number fails every load at once with -50000 and yields no
        // page; feed and draw errors carry a null id.
        assertNull(loadEach(new AdRequest("x", "8")));
        assertEquals(asList("onError[-50000, ]", "onError[-50000, ]", "onError[null, -50000, ]",
                "onError[null, -50000, ]", "onError[-50000, ]"), calls);
    }

    @Test
    public void networkErrorsPassThrough() {
        // Position 0 makes the network answer with its own code and message, which pass through
        // unchanged; the page adds onLoadError only after it is shown.
        show(loadEach(new AdRequest("0", "8")));
        String error = "40003, no ad for position 0]";
        assertEquals(asList("onError[" + error, "onError[" + error, "onError[null, " + error, "onError[null, " + error,
                "onError[" + error, "onLoadError"), calls);
    }

    @Test
    public void splashNeedsAFragmentActivity() {
        // A plain Activity is not a FragmentActivity, so the splash fails with -50002 before
        // anything is shown.
        Activity plain = Robolectric.setupActivity(Activity.class);
        adapter.loadSplashAd(plain, REQUEST, new FrameLayout(plain), 5, record(AdAdapter.SplashLoadCallback.class));
        assertEquals(asList("onError[-50002, ]"), calls);
    }

    @Test
    public void emptyAnswerIsAnError() {
        // Asking for zero ads gives -50001 with a null id for both feed and draw.
        adapter.loadFeedAd2(activity, REQUEST, 300, 0, record(AdAdapter.FeedLoadCallback.class));
        adapter.loadDrawAd2(activity, REQUEST, 0, record(AdAdapter.DrawLoadCallback.class));
        assertEquals(asList("onError[null, -50001, ]", "onError[null, -50001, ]"), calls);
    }

    @Test
    public void rewardVideoIsNotShownAfterTimeoutOrOnAFinishedActivity() {
        // A timeout flag that is already true keeps the first load silent; on a finished activity
        // the ad still loads but is never shown.
        adapter.loadRewardAd(activity, REQUEST, false, new boolean[]{true}, record(AdAdapter.RewardLoadCallback.class));
        assertTrue(calls.isEmpty());
        activity.finish();
        adapter.loadRewardAd(activity, REQUEST, false, new boolean[1], record(AdAdapter.RewardLoadCallback.class));
        idle();
        assertEquals(asList("onAdLoaded"), calls);
    }
}
