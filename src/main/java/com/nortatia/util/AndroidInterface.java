/*
 * Exposes methods that JavaScript in a web page can call, each marked @JavascriptInterface and
 * passing its arguments and return value unchanged to the WebJsInterfaceCallback given at
 * construction. Android runs these calls on a WebView background thread, not the UI thread.
 */
package com.nortatia.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

/**
 * JS调用Android方法都在这里
 */
public class AndroidInterface {
    private AgentWeb agent;
    private Context context;
    private WebJsInterfaceCallback interfaceCallback;

    /**
     * interfaceCallback must not be null, because every bridge method calls it directly.
     */
    public AndroidInterface(AgentWeb agent, Context context, WebJsInterfaceCallback interfaceCallback) {
        this.agent = agent;
        this.context = context;
        this.interfaceCallback = interfaceCallback;
    }
    private String TAG="AndroidInterfaceWeb";
    //打开照相

    @JavascriptInterface
    public void openPicture() {
        interfaceCallback.openPicture();
    }

    /**
     * Whatever string the callback returns goes back to the page's script as the call's result.
     */
    @JavascriptInterface
    public String transferRegID() {
        return interfaceCallback.transferRegID();
    }

    @JavascriptInterface
    public void getUserToken(String token) {
       interfaceCallback.getUserToken(token);
    }

    @JavascriptInterface
    public void callPhone(String phone) {
        interfaceCallback.callPhone(phone);
    }

    @JavascriptInterface
    public void openSdkCatalog() {
        interfaceCallback.openSdkCatalog();
    }

    @JavascriptInterface
    public void openPDFView(final String pdfPath) {
       interfaceCallback.openPDFView(pdfPath);
    }
    /**
     * The page receives the callback's location string as the result.
     */
    @JavascriptInterface
    public String initialGps() {
        return interfaceCallback.initialGps();
    }

    @JavascriptInterface
    public void gotoMarket() {
       interfaceCallback.gotoMarket();
    }


}
