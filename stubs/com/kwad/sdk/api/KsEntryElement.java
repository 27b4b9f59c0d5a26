// Stand-in for the ad network's SDK, which no registry serves: not the real one; it answers from the calls made.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KsEntryElement {

    static final int ENTRY_COUNT = 4;
    static final int SHOW_TYPE = 1;

    public View getEntryView(Context context, final OnFeedClickListener listener) {
        LinearLayout entries = new LinearLayout(context);
        for (int i = 0; i < ENTRY_COUNT; i++) {
            final int position = i;
            TextView entry = new TextView(context);
            entry.setText("Entry " + (i + 1));
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.handleFeedClick(SHOW_TYPE, position, v);
                }
            });
            entries.addView(entry);
        }
        return entries;
    }

    public interface OnFeedClickListener {
        void handleFeedClick(int showType, int realPosition, View v);
    }
}
