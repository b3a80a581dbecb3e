package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for android-pdf-viewer's PDFView, a renderer that no registry here serves: a plain white
 * view that reads the file, counts its page objects and reports the first page.
 */
public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        private final File file;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Ignored here; the library switches to horizontal paging when this is true.
         */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Renders nothing, unlike the library. It counts /Type /Page matches in the raw bytes and
         * reports page 0 with that count, or 0 pages if the file is unreadable.
         */
        public void load() {
            int pageCount = 0;
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                byte[] bytes = new byte[(int) file.length()];
                in.readFully(bytes);
                Matcher matcher = PAGE.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
                while (matcher.find()) {
                    pageCount++;
                }
            } catch (IOException e) {
                // An unreadable file shows no page.
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(0, pageCount);
            }
        }
    }
}
