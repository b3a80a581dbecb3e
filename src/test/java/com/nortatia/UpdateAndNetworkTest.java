/*
 * Tests of the version check the main screen runs when it starts, and of the dialogs that follow
 * the network state. latest() puts a JSON reply for the version path into the fixture's answers.
 * Each test reads the recorded request, then waits for the result because it arrives
 * asynchronously. networkChanges fakes a connectivity change by setting the active network and
 * calling each matching receiver by hand.
 */
package com.nortatia;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.nortatia.activity.AgentWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check on every start and the network state. */
public class UpdateAndNetworkTest extends AppFixture {

    private static final String LATEST = "/api/v1/version/latest";

    /**
     * The tests pin the app's own version code: 43 must count as newer and 42 as not newer.
     */
    private void latest(int versionCode) {
        answers.put(LATEST, new MockResponse().setBody(
                "{\"data\":{\"versionCode\":" + versionCode + ",\"versionName\":\"2.4.0\",\"content\":\"修复问题\"}}"));
    }

    @Test
    public void newerVersionOpensTheUpdateDialog() throws Exception {
        latest(43);
        AgentWebActivity activity = startMain().get();
        // The request must carry appName=ANDROID_USER in its query.
        assertEquals("ANDROID_USER", request(LATEST).getRequestUrl().queryParameter("appName"));
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本2.4.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_update).performClick();
        // btn_update must start an activity whose data is the download page named here.
        assertEquals("https://www.pgyer.com/f9kW", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionToastsAndAFailedCheckChangesNothing() throws Exception {
        latest(42);
        startMain();
        request(LATEST);
        await(() -> "已是最新版本".equals(latestToast()));
        // With answers cleared the request gets no prepared reply. The sleep and idle give its
        // failure time to come back to the main thread, where it must show no toast and no dialog.
        answers.clear();
        ShadowToast.reset();
        startMain();
        request(LATEST);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Android hands a receiver that an activity registered that activity as its context. */
    private static void networkChanges(AgentWebActivity activity, NetworkInfo network) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Calling onReceive directly, instead of sending the broadcast, is what allows passing the
        // activity as the context.
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change)) {
            receiver.onReceive(activity, change);
        }
        // Idling runs whatever the receiver posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noNetworkShowsTheDialogThatLeadsToSettings() {
        AgentWebActivity activity = startMain().get();
        // A null active network stands for no connection: the receiver must toast and show the
        // settings dialog.
        networkChanges(activity, null);
        assertEquals("网络不可用", latestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        dialog.findViewById(R.id.tv_dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void returningNetworkClosesTheDialog() {
        AgentWebActivity activity = startMain().get();
        networkChanges(activity, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A connected Wi-Fi network must toast the Wi-Fi message and dismiss the same dialog the
        // lost network opened.
        networkChanges(activity, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
        assertEquals("当前是WIFI环境", latestToast());
        assertFalse(dialog.isShowing());
    }
}
