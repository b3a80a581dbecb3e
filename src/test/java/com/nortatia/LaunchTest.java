/*
 * Robolectric tests for the launch path, each building its activities and reading what they start,
 * show and store. The launcher intent opens WelcomeActivity, which after a delay starts
 * AgentWebActivity and finishes. On a first start that screen shows a consent dialog whose links
 * open the three agreement pages and whose OK button stores is_first_start as false. The rest
 * check the agreement pages' assets and back button, the main screen's WebView setup, the back key
 * and the life cycle.
 */
package com.nortatia;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.nortatia.activity.AgentWebActivity;
import com.nortatia.activity.TPOSActivity;
import com.nortatia.activity.UserAgreementActivity;
import com.nortatia.activity.WelcomeActivity;
import com.nortatia.activity.YinSiActivity;
import com.nortatia.http.HttpUrl;
import com.nortatia.receiver.NetStateReceiver;
import com.nortatia.util.AndroidInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the consent, the agreement pages and the main screen. */
public class LaunchTest extends AppFixture {

    @Test
    public void launcherShowsSplashThenMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Idling 1100 ms must start nothing and 100 ms more must start the main screen, so the
        // splash delay lies above 1100 ms and at most 1200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(AgentWebActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void firstStartAsksConsentOnce() {
        // No stored is_first_start is expected here, so getBoolean's default of true marks a first
        // start.
        AgentWebActivity activity = Robolectric.buildActivity(AgentWebActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        // links[i] is paired with pages[i], so the text must hold at least three clickable spans
        // in this order.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        Class<?>[] pages = {UserAgreementActivity.class, YinSiActivity.class, TPOSActivity.class};
        for (int i = 0; i < pages.length; i++) {
            // The span gets a null view, so its handler must not use it. getNextStartedActivity
            // removes the intent it returns, so each pass sees only the start its own click
            // caused.
            links[i].onClick(null);
            assertEquals(pages[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(SPUtils.getInstance().getBoolean("is_first_start", true));
        // Clearing the recorded dialogs lets the check below see only what a second start opens;
        // with consent stored it must open none.
        ShadowDialog.reset();
        Robolectric.buildActivity(AgentWebActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementPagesShowTheirAssetAndClose() {
        Object[][] pages = {{UserAgreementActivity.class, "zhny_user_yhxy.html"}, {YinSiActivity.class, "yinsi.html"},
                {TPOSActivity.class, "sdk-user.html"}};
        for (Object[] page : pages) {
            android.app.Activity activity = Robolectric.buildActivity((Class<android.app.Activity>) page[0]).setup().get();
            LinearLayout parent = activity.findViewById(R.id.yinsi_ll);
            // The WebView must be the first child of yinsi_ll's first child; any other nesting
            // breaks this lookup.
            WebView webView = (WebView) ((android.view.ViewGroup) parent.getChildAt(0)).getChildAt(0);
            assertEquals("file:///android_asset/" + page[1], webView.getUrl());
            // Only TPOSActivity is tested for in-page back: with two history entries the first
            // iv_back click must return to sdk-user.html and keep the page open.
            if (activity instanceof TPOSActivity) {
                shadowOf(webView).pushEntryToHistory(webView.getUrl());
                shadowOf(webView).pushEntryToHistory("file:///android_asset/other.html");
                activity.findViewById(R.id.iv_back).performClick();
                assertEquals("file:///android_asset/sdk-user.html", webView.getUrl());
                assertFalse(activity.isFinishing());
            }
            // With no history left, iv_back must finish the activity.
            activity.findViewById(R.id.iv_back).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void mainScreenLoadsTheWebFrontEndWithTheBridge() {
        AgentWebActivity activity = startMain().get();
        ShadowWebView web = web(activity);
        assertEquals(HttpUrl.webUrl, web.getLastLoadedUrl());
        Uri link = Uri.parse(HttpUrl.webUrl + "#/order");
        // The proxy answers every call, getUrl included, with link, so the client under test may
        // only call methods that return a Uri.
        WebResourceRequest tap = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, arguments) -> link);
        // True means the app took the tap itself, and the last loaded URL shows it loaded the link
        // in the same WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.mAgentWeb.getWebCreator().getWebView(), tap));
        assertEquals(link.toString(), web.getLastLoadedUrl());
        android.webkit.WebSettings settings = activity.mAgentWeb.getWebCreator().getWebView().getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(web.getJavascriptInterface("android") instanceof AndroidInterface);
        View ivCome = activity.findViewById(R.id.iv_come);
        View ll = activity.findViewById(R.id.ll);
        // Below 100, iv_come stays shown and ll stays hidden; at 100 they swap. The view argument
        // is null, so the chrome client must not use it.
        web.getWebChromeClient().onProgressChanged(null, 60);
        assertEquals(View.VISIBLE, ivCome.getVisibility());
        assertEquals(View.GONE, ll.getVisibility());
        web.getWebChromeClient().onProgressChanged(null, 100);
        assertEquals(View.GONE, ivCome.getVisibility());
        assertEquals(View.VISIBLE, ll.getVisibility());
    }

    @Test
    public void backKeyGoesBackInThePageThenExitsOnASecondPress() throws InterruptedException {
        AgentWebActivity activity = startMain().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        web(activity).pushEntryToHistory(HttpUrl.webUrl);
        web(activity).pushEntryToHistory(HttpUrl.webUrl + "#/order");
        // The first press is consumed and calls the page's appBack with HttpUrl.webUrl quoted,
        // rather than leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("appBack('" + HttpUrl.webUrl + "')", web(activity).getLastEvaluatedJavascript());

        // The second press shows the exit toast. After a 2100 ms real sleep that window has
        // passed, so the third press only toasts again. The fourth, inside the new window, kills
        // the process and finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecyclePassesToTheWebViewAndUnregistersTheReceiver() {
        ActivityController<AgentWebActivity> controller = startMain();
        ShadowWebView web = web(controller.get());
        controller.pause();
        assertTrue(web.wasOnPauseCalled());
        controller.resume();
        assertTrue(web.wasOnResumeCalled());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof NetStateReceiver));
        // Destroy must both destroy the WebView and unregister the NetStateReceiver that the
        // resumed activity had registered.
        controller.pause().stop().destroy();
        assertTrue(web.wasDestroyCalled());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof NetStateReceiver));
    }
}
