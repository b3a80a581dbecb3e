/*
 * A lazily created singleton that shows a bottom-sheet dialog built from the popup layout. Its
 * rows start the camera or the album picker for a result, so the calling activity's
 * onActivityResult gets request code 122 or 123; cancel only closes the dialog.
 */
package com.nortatia.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.nortatia.R;
import com.nortatia.databinding.ViewPopupBinding;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class OtherUtil {

    private static OtherUtil util;

    /**
     * Creation is not synchronized, so calls are expected from one thread, such as the main
     * thread.
     */
    public static OtherUtil getUtil() {
        if (util == null) {
            util = new OtherUtil();
        }
        return util;
    }

    /**
     * 底部菜单：拍照（结果 122）、相册（结果 123）、取消
     */
    public void showBottomMenu(Activity activity) {
        ViewPopupBinding binding = ViewPopupBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, set after setContentView, keep the menu flush with the
        // bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.consTakePhotos.setOnClickListener(v -> {
            // Each row dismisses the dialog before launching, so it is not left showing when the
            // user returns.
            dialog.dismiss();
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 122);
        });
        binding.consPhoto.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class), 123);
        });
        binding.consCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
