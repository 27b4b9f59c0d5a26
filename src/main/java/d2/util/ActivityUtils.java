/*
 * Tells whether an activity is non-null, not finishing and not destroyed.
 */
package d2.util;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
