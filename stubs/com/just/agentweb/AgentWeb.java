package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Stand-in for AgentWeb (agentweb-core), which no registry here serves. It puts a real WebView with
 * the given clients and a progress indicator into the given parent. One object plays the builder
 * and each helper that the app reaches through AgentWeb's getters (settings, JS interface holder,
 * JS access, life cycle, web creator).
 */
public class AgentWeb {

    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private WebIndicator indicator;
    private int indicatorHeight = 3;
    private android.webkit.WebChromeClient webChromeClient;
    private android.webkit.WebViewClient webViewClient = new android.webkit.WebViewClient();
    private WebView webView;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    /**
     * @param color  the bar's colour, -1 for the default one
     * @param height the bar's height in dp
     */
    public AgentWeb useDefaultIndicator(int color, int height) {
        indicatorHeight = height;
        setCustomIndicator(new WebIndicator(activity));
        if (color != -1) {
            indicator.setColor(color);
        }
        return this;
    }

    public AgentWeb setCustomIndicator(WebIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public AgentWeb setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
        return this;
    }

    public AgentWeb setWebViewClient(android.webkit.WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    /**
     * The page opens no other app here, whichever way is given.
     */
    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        return this;
    }

    public AgentWeb createAgentWeb() {
        webView = new WebView(activity);
        webView.setWebViewClient(webViewClient);
        if (webChromeClient == null) {
            // The default indicator follows the page's progress; with its own client the app does.
            webChromeClient = new android.webkit.WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            };
        }
        webView.setWebChromeClient(webChromeClient);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView);
        if (indicator != null) {
            int height = (int) (indicatorHeight * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        }
        parent.addView(frame, layoutParams);
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public AgentWeb getAgentWebSettings() {
        return this;
    }

    public WebSettings getWebSettings() {
        return webView.getSettings();
    }

    public AgentWeb getJsInterfaceHolder() {
        return this;
    }

    public AgentWeb addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }

    public AgentWeb getJsAccessEntrace() {
        return this;
    }

    /**
     * Runs method('param', ...) in the page, on the main thread.
     */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; i < params.length; i++) {
            String param = String.valueOf(params[i]).replace("\\", "\\\\").replace("'", "\\'");
            js.append(i == 0 ? "'" : ",'").append(param).append('\'');
        }
        String script = js.append(')').toString();
        activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.destroy();
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /**
     * Goes back in the page's history; false when it has none.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
