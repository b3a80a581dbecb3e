/*
 * Holds the base API address and the local web page address as mutable statics, plus a shared
 * instance created lazily on first request.
 */
package com.nortatia.http;

public class HttpUrl {

    public static String apiUrl = "https://app.example/";
    public static String webUrl = "file:///android_asset/vue/index.html";

    private static HttpUrl urlApi;


    public static HttpUrl getUrlApi() {
        synchronized (HttpUrl.class) {
            if (urlApi == null) {
                urlApi = new HttpUrl();
            }
        }
        return urlApi;
    }
}
