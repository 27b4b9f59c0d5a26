/*
 * Implements AdAdapter on top of the Ks SDK. init starts the SDK, and each load method turns the
 * request's position id into a KsScene and passes it to the SDK load manager with a listener that
 * converts results into the matching AdAdapter callback. Banner and interstitial requests are not
 * served and always fail asynchronously through the handler. loadContentPage2 instead returns the
 * SDK's content page fragment directly, wiring page, video and load listeners that report to the
 * ContentPageCallback.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.mob.adsdk.AdSdk;

import d2.config.model.AdInitParams;
import d2.config.model.AdRequest;
import d2.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class SdkAdapterImpl implements AdAdapter {
    /**
     * Created by init and used only to post the banner and interstitial failures, so init must run
     * before those two calls.
     */
    public Handler handler;


    @Override
    public boolean init(Context context, final AdInitParams initParams, boolean personalization, boolean openLog) {
        // The no-argument Handler binds to the calling thread's Looper, so init must be called on
        // a thread that has one; posted failures then run on that thread.
        handler = new Handler();
        // Returns the SDK's own init result as this adapter's result.
        return KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(initParams.getAppId())
                .showNotification(true)
                .debug(openLog)
                .build());
    }

    @Override
    public void loadSplashAd(final Activity activity, final AdRequest adRequest, ViewGroup container, int timeoutSeconds, SplashLoadCallback callback) {
        // SplashListener shows the splash through a fragment transaction, which needs a
        // FragmentActivity, so any other activity fails at once with -50002.
        if (!(activity instanceof FragmentActivity)) {
            callback.onError(-50002, TextHelper.resolve(""));
            return;
        }

        long posId;
        try {
            // Catching Exception covers both a non-numeric id and a null one, since Long.parseLong
            // throws NumberFormatException for either. In both cases the request ends with -50000
            // and nothing is sent to the SDK.
            posId = Long.parseLong(adRequest.getPosId());
        } catch (Exception e) {
            callback.onError(-50000, TextHelper.resolve(""));
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashListener(this,callback,container,activity));
    }

    @Override
    public void loadRewardAd(final Activity activity, AdRequest adRequest, boolean muted, final boolean[] timeout, RewardLoadCallback callback) {
        long posId;
        try {
            posId = Long.parseLong(adRequest.getPosId());
        } catch (Exception e) {
            callback.onError(-50000, TextHelper.resolve(""));
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();

        // The timeout array is passed through so the listener can ignore a load that completes
        // after the caller has given up.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new RewardVideoListener(this, callback, timeout, activity));
    }

    @Override
    public void loadBannerAd(Activity activity, AdRequest adRequest, ViewGroup container, float expectAdWidth, float expectAdHeight, final BannerListener callback) {
        // Banners are not served. The failure is posted rather than called directly, so the
        // callback arrives only after this method has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(-50001, TextHelper.resolve(""));
            }
        });
    }

    @Override
    public void loadFeedAd2(Activity activity, AdRequest adRequest, float expectWidth, int adCount, FeedLoadCallback callback) {
        long posId;
        try {
            posId = Long.parseLong(adRequest.getPosId());
        } catch (Exception e) {
            callback.onError(null, -50000, TextHelper.resolve(""));
            return;
        }
        // adNum asks the SDK for adCount ads in one load; FeedListener may still deliver fewer.
        KsScene scene = new KsScene.Builder(posId)
                .adNum(adCount)
                .build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new FeedListener(this,callback,activity));
    }

    @Override
    public void loadInterstitialAd(Activity activity, AdRequest adRequest, float expectWidth, final InterstitialListener callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(-50001, TextHelper.resolve(""));
            }
        });
    }

    @Override
    public void loadDrawAd2(Activity activity, AdRequest adRequest, int adCount, final DrawLoadCallback callback) {
        long posId;
        try {
            posId = Long.parseLong(adRequest.getPosId());
        } catch (Exception e) {
            callback.onError(null, -50000, TextHelper.resolve(""));
            return;
        }
        KsScene scene = new KsScene.Builder(posId)
                .adNum(adCount)
                .build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new DrawListener(this,callback,activity));
    }

    @Override
    public void loadEntryAd(Activity activity, AdRequest adRequest, final EntryLoadCallback callback) {
        long posId;
        try {
            posId = Long.parseLong(adRequest.getPosId());
        } catch (Exception e) {
            callback.onError(-50000, TextHelper.resolve(""));
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadEntryElement(scene, new EntryListener(this,callback,activity));
    }

    @Override
    public Fragment loadContentPage2(final Activity activity, final AdRequest adRequest, final ContentPageCallback callback) {
        long posId;
        try {
            posId = Long.parseLong(adRequest.getPosId());
        } catch (Exception e) {
            // An invalid position id yields a null fragment and no callback, so callers must check
            // the return value.
            return null;
        }
        KsScene scene = new KsScene.Builder(posId)
                .build();
        final KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);

        // Sub items are enabled only when a sub position id is present, and ContentPageListener
        // checks the same flag before inserting any placeholders.
        final boolean enableSub = !TextUtils.isEmpty(adRequest.getSubPosId());
        contentPage.setAddSubEnable(enableSub);

        // These two lists are shared by ContentPageListener, DrawVideoListener and SubPageItem and
        // grow together: the ad at position i belongs to the container at position i.
        final List<RelativeLayout> containers = new ArrayList<>();
        final List<AdSdk.DrawVideoAd> drawAds = new ArrayList<>();

        contentPage.addPageLoadListener(new ContentPageListener(this,enableSub,contentPage,activity,containers,drawAds,adRequest, callback));

        contentPage.setPageListener(new KsContentPage.PageListener() {
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                // Material type 3 is reported with a null id and type 2, the same type
                // mapMaterialType gives for 3. Every other type carries the item id and its mapped
                // type.
                if (3 == contentItem.materialType) {
                    callback.onVideoShow(null, 2);
                } else {
                    callback.onVideoShow(contentItem.id, mapMaterialType(contentItem.materialType));
                }
            }

            public void onPagePause(KsContentPage.ContentItem contentItem) {
            }

            public void onPageResume(KsContentPage.ContentItem contentItem) {
            }

            public void onPageLeave(KsContentPage.ContentItem contentItem) {
            }
        });

        // Each video event passes the item id and its mapped type straight through to the
        // callback.
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                callback.onVideoStart(contentItem.id, mapMaterialType(contentItem.materialType));
            }

            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                callback.onVideoPause(contentItem.id, mapMaterialType(contentItem.materialType));
            }

            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                callback.onVideoResume(contentItem.id, mapMaterialType(contentItem.materialType));
            }

            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                callback.onVideoComplete(contentItem.id, mapMaterialType(contentItem.materialType));
            }

            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int errorCode, int errorExtra) {
                callback.onVideoError(contentItem.id, mapMaterialType(contentItem.materialType), errorCode);
            }
        });
        return contentPage.getFragment();
    }

    /**
     * 内容细分类型与sdk约定的类型
     * @param materialType 快手的的内容细分类型
     * @return 根据sdk的约定映射
     */
    public final int mapMaterialType(int materialType) {
        int ret;
        // For example, 1 stays 1, both 2 and 3 become 2, and anything else, such as 0 or 4,
        // becomes 0.
        switch (materialType) {
            case 1:
                ret = 1;
                break;
            case 2:
            case 3:
                ret = 2;
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }
}
