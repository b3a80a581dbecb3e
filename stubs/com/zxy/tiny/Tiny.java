package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for Tiny, an image compressor that no registry here serves: it decodes the image and
 * writes it again as a JPEG to a new file in the temporary (on Android, the cache) folder.
 */
public class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileCompressor source(String path) {
        return new FileCompressor(path);
    }

    public static class FileCompressOptions {
    }

    public static class FileCompressor {

        private final String path;

        private FileCompressor(String path) {
            this.path = path;
        }

        public FileCompressor asFile() {
            return this;
        }

        /**
         * Options are ignored here; Tiny applies them.
         */
        public FileCompressor withOptions(FileCompressOptions options) {
            return this;
        }

        /**
         * Runs synchronously here, unlike Tiny's background compression.
         */
        public void compress(FileCallback callback) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                callback.callback(false, null);
                return;
            }
            try {
                File out = File.createTempFile("tiny", ".jpg");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 76, stream);
                }
                callback.callback(true, out.getAbsolutePath());
            } catch (IOException e) {
                callback.callback(false, null);
            }
        }
    }
}
