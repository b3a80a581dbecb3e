/*
 * A base class for Robolectric tests. Before each test it starts a MockWebServer, whose dispatcher
 * answers from the answers map, points HttpUrl.apiUrl at that server and clears SPUtils
 * preferences; after each test it shuts the server down. Subclasses fill answers first, then
 * launch the main activity through startMain and reach its WebView shadow and JavaScript bridge.
 * Helpers pick recorded requests by path, read the last toast text and poll the main looper until
 * a condition holds.
 */
package com.nortatia;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.nortatia.activity.AgentWebActivity;
import com.nortatia.http.HttpUrl;
import com.nortatia.util.AndroidInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the API as a local server whose answers are set by path (404 otherwise),
 * the main screen as Android starts it, and a wait for work that comes back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {

    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, MockResponse> answers = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The query string is stripped before lookup, so /api/v1/file?x=1 matches the key
                // /api/v1/file; any unmatched path gets 404.
                return answers.getOrDefault(request.getPath().replaceAll("\\?.*", ""), new MockResponse().setResponseCode(404));
            }
        });
        server.start();
        // The base URL comes from the running server and ends with a slash.
        HttpUrl.apiUrl = server.url("/").toString();
        // Clearing stored preferences keeps flags such as is_first_start from carrying over
        // between tests.
        SPUtils.getInstance().clear();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The main screen after the consent was given on an earlier start. */
    protected ActivityController<AgentWebActivity> startMain() {
        // Stored before building, so the activity reads it during setup, which drives it through
        // create, start and resume.
        SPUtils.getInstance().put("is_first_start", false);
        return Robolectric.buildActivity(AgentWebActivity.class).setup();
    }

    protected static ShadowWebView web(AgentWebActivity activity) {
        // Reaches the WebView through the activity's mAgentWeb field, so the tests rely on that
        // field being reachable from this package.
        return shadowOf((WebView) activity.mAgentWeb.getWebCreator().getWebView());
    }

    protected static AndroidInterface bridge(AgentWebActivity activity) {
        // The bridge is whatever object was registered under the JavaScript name android.
        return (AndroidInterface) web(activity).getJavascriptInterface("android");
    }

    /** The request the app sent to path. */
    protected RecordedRequest request(String path) throws InterruptedException {
        // Takes recorded requests in arrival order, waiting up to 5 seconds for each, and skips
        // any whose path does not start with path; skipped requests are consumed, so a later call
        // cannot find them.
        for (RecordedRequest request; (request = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
        fail("no request to " + path);
        // Never reached, since fail throws; the return only completes the method.
        return null;
    }

    /** utilcodex's toasts hold their text in their own view. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // With a custom view, the text is read from its android.R.id.message TextView; with no
        // view, the shadow's recorded text is used; with no toast at all, the result is null.
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about 5 seconds, idling the main looper before
        // each check so posted callbacks run first.
        for (int i = 0; i < 250; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }
}
