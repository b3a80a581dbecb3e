/*
 * Sets the status bar color from a color resource and rebuilds the decor view's system UI flags
 * from scratch on every call, so flags set elsewhere are replaced.
 */
package com.nortatia.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

public class StatusBarUtil {

    /**
     * 设置状态栏颜色，isTranslate 时内容延伸到状态栏下，isDarkText 时状态栏文字为深色
     */
    public static void setStatusColor(Activity activity, boolean isTranslate, boolean isDarkText, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        // Starting from VISIBLE, which is zero, means both booleans false clear the fullscreen
        // layout and light status bar flags.
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (isTranslate) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (isDarkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
