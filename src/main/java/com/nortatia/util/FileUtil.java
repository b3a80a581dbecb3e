/*
 * Writes a bitmap as a full-quality JPEG named name plus .jpg into the app's external files
 * directory and returns that file.
 */
package com.nortatia.util;

import android.graphics.Bitmap;

import com.nortatia.app.APP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 把拍照得到的图片保存为 jpg 文件
     */
    public static File saveFile(Bitmap bitmap, String name) throws IOException {
        // A file with the same name is overwritten.
        File file = new File(APP.getContext().getExternalFilesDir(null), name + ".jpg");
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
