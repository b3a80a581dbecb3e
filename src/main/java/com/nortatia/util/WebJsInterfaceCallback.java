/*
 * Actions a web page can request; transferRegID and initialGps return strings, and the other six
 * only act.
 */
package com.nortatia.util;

/**
 * AndroidInterface 把网页的调用交给它
 */
public interface WebJsInterfaceCallback {

    void openPicture();

    String transferRegID();

    void getUserToken(String token);

    void callPhone(String value);

    void openSdkCatalog();

    void openPDFView(String pdfUrl);

    String initialGps();

    void gotoMarket();
}
