package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's page listener (the library is not served here).
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
