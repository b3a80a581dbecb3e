/*
 * A dialog centered on screen, whose content view, theme and size are all fixed in the
 * constructor.
 */
package com.nortatia.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class MyDialog extends Dialog {

    /**
     * width 或 height 为 0 时按内容大小显示
     */
    public MyDialog(Context context, int width, int height, View view, int style) {
        super(context, style);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: width 600 and height 0 give a window 600 pixels wide whose height wraps its
        // content.
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }
}
