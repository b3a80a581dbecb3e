/*
 * Robolectric tests that start the main activity, take its JavaScript bridge and call each bridge
 * method as the page would. Each test then checks what the app started, stored, sent to the mock
 * server or evaluated back in the page. A permission prompt is answered by reading the request the
 * activity started and delivering a result for it; tests that need no prompt grant the permissions
 * up front. Uploads are checked through the request the server recorded, and asynchronous replies
 * through await.
 */
package com.nortatia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nortatia.activity.AgentWebActivity;
import com.nortatia.activity.PDFViewActivity;
import com.nortatia.activity.TPOSActivity;
import com.nortatia.util.AndroidInterface;
import com.nortatia.util.GPSUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the page asks of the app through the android bridge, and its file chooser. */
public class BridgeTest extends AppFixture {

    private AgentWebActivity activity;
    private AndroidInterface bridge;

    @Before
    public void startMainScreen() {
        activity = startMain().get();
        bridge = bridge(activity);
        // The upload path answers with a JSON body whose url is a.jpg, which assertUploaded
        // expects to see passed back to the page.
        answers.put("/api/v1/file", new MockResponse().setBody("{\"url\":\"a.jpg\"}"));
    }

    private void grant(String... permissions) {
        // Granted at the application level, so later permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The user's answer on the system's permission screen. */
    private void answer(int result) {
        // The request shows up as the next started activity, whose extras list the permissions
        // asked for.
        Intent screen = shadowOf(activity).getNextStartedActivity();
        String[] permissions = screen.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Every requested permission gets the same result; for example, two names with
        // PERMISSION_DENIED give {-1, -1}.
        int[] results = new int[permissions.length];
        Arrays.fill(results, result);
        // Delivered as that screen's result, carrying the names and results the way the system
        // reports a permission answer.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private ShadowActivity.IntentForResult chooseInMenu(int item) {
        // Camera is granted first, so openPicture shows the menu instead of prompting.
        grant(Manifest.permission.CAMERA);
        bridge.openPicture();
        Dialog menu = ShadowDialog.getLatestDialog();
        // item is a row id in the popup; clicking it must close the menu and start an activity for
        // a result, which is returned.
        menu.findViewById(item).performClick();
        assertFalse(menu.isShowing());
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void assertUploaded() throws Exception {
        // Waits for the upload, then checks that the token from getUserToken is sent unchanged as
        // Authorization and that the multipart body has a part named files.
        RecordedRequest upload = request("/api/v1/file");
        assertEquals("t-1", upload.getHeader("Authorization"));
        assertTrue(upload.getBody().readUtf8().contains("name=\"files\""));
        // The page is told through filePath with the server's body quoted as its argument; await
        // polls because the reply comes back asynchronously.
        await(() -> "filePath('{\"url\":\"a.jpg\"}')".equals(web(activity).getLastEvaluatedJavascript()));
    }

    @Test
    public void photoFromTheCameraIsUploadedWithTheToken() throws Exception {
        // The token is set first, since the upload must carry it.
        bridge.getUserToken("t-1");
        ShadowActivity.IntentForResult camera = chooseInMenu(R.id.cons_take_photos);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(122, camera.requestCode);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The camera's answer carries the bitmap in the data extra.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertUploaded();
    }

    @Test
    public void photoFromTheAlbumPickerIsUploaded() throws Exception {
        bridge.getUserToken("t-1");
        ShadowActivity.IntentForResult album = chooseInMenu(R.id.cons_photo);
        assertEquals(123, album.requestCode);
        // The picker really starts from the request intent, so the system chooser it launches can
        // be observed and answered.
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, album.intent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        // A real PNG is written so the picker can read the image behind the returned URI.
        File image = new File(activity.getCacheDir(), "chosen.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The picker's result is handed back to the main activity for the request-123 intent,
        // chaining both screens.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertUploaded();
    }

    @Test
    public void deniedCameraOrCallPermissionOpensNoMenuAndNoDialer() {
        // Nothing is granted here, so each call raises a prompt, and the prompt is denied.
        bridge.openPicture();
        answer(PackageManager.PERMISSION_DENIED);
        // A denied camera permission leaves no dialog shown.
        assertNull(ShadowDialog.getLatestDialog());
        bridge.callPhone("10086");
        answer(PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tokenIsStored() {
        bridge.getUserToken("t-2");
        // The token is kept in the default MMKV store under the key token.
        assertEquals("t-2", MMKV.defaultMMKV().decodeString("token"));
    }

    @Test
    public void deviceInfoNamesModelAndBrand() {
        ShadowBuild.setModel("P40");
        ShadowBuild.setBrand("HUAWEI");
        // The JSON holds regId, mode and device; regId is empty here, and mode and device come
        // from Build's model and brand.
        assertEquals(Map.of("regId", "", "mode", "P40", "device", "HUAWEI"), new Gson().fromJson(bridge.transferRegID(), Map.class));
    }

    @Test
    public void callOpensTheDialerOnceAllowed() {
        bridge.callPhone("10086");
        // The dialer opens only after the prompt is granted, with the number as a tel: URI.
        answer(PackageManager.PERMISSION_GRANTED);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void sdkCatalogAndMarketOpen() {
        bridge.openSdkCatalog();
        // openSdkCatalog starts TPOSActivity; gotoMarket starts an intent whose data is a fixed
        // web address.
        assertEquals(TPOSActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bridge.gotoMarket();
        assertEquals("https://www.pgyer.com/Guy0", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private PDFViewActivity openPdf(String path) throws Exception {
        // The PDF URL points at the mock server, so the answers map decides whether the download
        // succeeds.
        bridge.openPDFView(server.url(path).toString());
        // The activity the bridge started is built from its intent and set up, so its loading
        // dialog appears.
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The latest dialog must be the loading layout containing tv_load_dialog.
        assertNotNull(loading.findViewById(R.id.tv_load_dialog));
        // Confirms the download was requested before waiting for the dialog to close.
        request(path);
        await(() -> !loading.isShowing());
        return pdf;
    }

    @Test
    public void pdfIsDownloadedAndItsPagesCounted() throws Exception {
        // The body's page tree counts 2 pages; the counter shows the current page over the total,
        // so the first page reads 1/2.
        answers.put("/a.pdf", new MockResponse().setBody("%PDF-1.4 1 0 obj<</Type /Pages /Count 2>> 2 0 obj<</Type /Page>> 3 0 obj<</Type/Page>>"));
        PDFViewActivity pdf = openPdf("/a.pdf");
        assertEquals("1/2", ((TextView) pdf.findViewById(R.id.tv_pager_number)).getText().toString());
        // The back button finishes the PDF screen.
        pdf.findViewById(R.id.iv_back).performClick();
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void failedPdfDownloadOnlyClosesTheLoadingDialog() throws Exception {
        // A 404 still closes the loading dialog, which openPdf checks, but the page counter stays
        // empty.
        assertEquals("", ((TextView) openPdf("/missing.pdf").findViewById(R.id.tv_pager_number)).getText().toString());
    }

    @Test
    public void locationIsTheFixInBaiduCoordinates() {
        // Both location permissions, an enabled GPS provider and a last known fix let initialGps
        // answer without prompting.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = activity.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.404);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Map<?, ?> gps = new Gson().fromJson(bridge.initialGps(), Map.class);
        // The expected values are the fix moved into BD-09: 39.915 becomes about 39.9227 and
        // 116.404 about 116.4166, checked to within 1e-9.
        assertEquals(39.922699552216216, (Double) gps.get("lat"), 1e-9);
        assertEquals(116.41662724378733, (Double) gps.get("lng"), 1e-9);
    }

    @Test
    public void locationWithoutPermissionGivesTheMessageAndLeadsToSettings() {
        // With the provider enabled but no permission, initialGps returns the no-GPS-permission
        // message and raises a prompt.
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals("没有GPS权限", bridge.initialGps());
        answer(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A denial leads to an alert whose positive button opens the app's details settings
        // screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Calling GPSUtils directly gives the same message and starts another activity.
        assertEquals("没有GPS权限", GPSUtils.getInstance().getLocation());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // With the GPS provider disabled, the answer switches to the message about the missing
        // network permission.
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals("没有网络Internet获取权限", bridge.initialGps());
    }

    @Test
    public void fileChooserGivesThePageTheChosenImageOrNull() {
        WebChromeClient chrome = web(activity).getWebChromeClient();
        List<Uri[]> received = new ArrayList<>();
        Uri image = Uri.parse("content://media/external/images/1");
        // Runs the chooser twice: once returning an image and once cancelled with a null intent.
        for (Intent result : new Intent[]{new Intent().setData(image), null}) {
            // The callback collects what the page would receive; each run must start the chooser
            // with request code 10000.
            chrome.onShowFileChooser(null, received::add, null);
            ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(10000, chooser.requestCode);
            shadowOf(activity).receiveResult(chooser.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        }
        assertArrayEquals(new Uri[]{image}, received.get(0));
        // A cancel hands the page null rather than an empty array.
        assertNull(received.get(1));
    }
}
