// Stand-in for the ad network's SDK, which no registry serves: not the real one; it answers from the calls made.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a page whose fragment lists up to three generated text rows and any added sub items. The
 * page reports load start, finish or error to its load listeners, and drives page and video
 * callbacks from clicks, resume and pause. In this stub the rows come from the position id alone,
 * with none when it is not positive, and each video ends on a fixed 15-second timer. The SDK
 * instead loads its content feed from the network and plays real videos.
 */
public class KsContentPage {

    static final int ITEM_COUNT = 3;
    static final long VIDEO_MILLIS = 15000;
    static final int ERROR_NOT_SHOWN = 40010;

    private final long posId;
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    private final List<SubShowItem> subItems = new ArrayList<>();
    private boolean subEnable;
    private PageListener pageListener;
    private VideoListener videoListener;

    KsContentPage(long posId) {
        this.posId = posId;
    }

    public void setAddSubEnable(boolean enable) {
        subEnable = enable;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public int getSubCountInPage() {
        return subEnable ? 1 : 0;
    }

    public void addSubItem(List<SubShowItem> items) {
        subItems.addAll(items);
    }

    public Fragment getFragment() {
        return new PageFragment(this);
    }

    public interface OnPageLoadListener {
        void onLoadError(KsContentPage page);

        void onLoadFinish(KsContentPage page, int totalCount);

        void onLoadStart(KsContentPage page, int startIndex);
    }

    public abstract static class SubShowItem {
        public abstract View instantiateItem();

        public abstract int getItemViewType();

        public abstract void onPageVisibleChange(boolean isVisible);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageResume(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int errorCode, int errorExtra);
    }

    public static class ContentItem {
        public final String id;
        public final int materialType;

        ContentItem(String id, int materialType) {
            this.id = id;
            this.materialType = materialType;
        }
    }

    public static class PageFragment extends Fragment {

        private final KsContentPage page;
        private final List<ContentItem> items = new ArrayList<>();
        private final Runnable end;
        private ContentItem current;

        public PageFragment(final KsContentPage page) {
            this.page = page;
            for (int i = 0; page.posId > 0 && i < ITEM_COUNT; i++) {
                items.add(new ContentItem(page.posId + "-" + i, i + 1));
            }
            end = new Runnable() {
                @Override
                public void run() {
                    page.videoListener.onVideoPlayCompleted(current);
                }
            };
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(inflater.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            if (items.isEmpty()) {
                for (OnPageLoadListener listener : page.loadListeners) {
                    listener.onLoadError(page);
                }
                return layout;
            }
            for (OnPageLoadListener listener : page.loadListeners) {
                listener.onLoadStart(page, 0);
            }
            for (final ContentItem item : items) {
                TextView view = new TextView(inflater.getContext());
                view.setText(item.id);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enter(item);
                    }
                });
                layout.addView(view);
            }
            for (SubShowItem sub : page.subItems) {
                layout.addView(sub.instantiateItem());
                sub.onPageVisibleChange(true);
            }
            for (OnPageLoadListener listener : page.loadListeners) {
                listener.onLoadFinish(page, layout.getChildCount());
            }
            return layout;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (current != null) {
                page.pageListener.onPageResume(current);
                page.videoListener.onVideoPlayResume(current);
                getView().postDelayed(end, VIDEO_MILLIS);
            } else if (!items.isEmpty()) {
                enter(items.get(0));
            }
        }

        @Override
        public void onPause() {
            if (current != null) {
                getView().removeCallbacks(end);
                page.pageListener.onPagePause(current);
                page.videoListener.onVideoPlayPaused(current);
            }
            super.onPause();
        }

        private void enter(ContentItem item) {
            if (current != null) {
                getView().removeCallbacks(end);
                page.pageListener.onPageLeave(current);
            }
            current = item;
            page.pageListener.onPageEnter(item);
            if (getView().isShown()) {
                page.videoListener.onVideoPlayStart(item);
                getView().postDelayed(end, VIDEO_MILLIS);
            } else {
                page.videoListener.onVideoPlayError(item, ERROR_NOT_SHOWN, 0);
            }
        }
    }
}
