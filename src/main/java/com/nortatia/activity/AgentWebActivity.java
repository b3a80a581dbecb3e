/*
 * Hosts the app's web front end in an AgentWeb-managed WebView and serves the page's native
 * requests through the WebJsInterfaceCallback methods, which the AndroidInterface object
 * registered under the name "android" calls into. On first launch a consent dialog blocks use
 * until the user agrees or the process exits. Each onStart asks the server for the latest version
 * and shows an update dialog when the server's version code is higher. File-chooser requests from
 * the page go through a system image picker; camera and gallery results are compressed, uploaded
 * with the stored token, and handed back to the page through the JS function filePath. mAgentWeb
 * is shared by the lifecycle, key and upload code, so they rely on loadUrlForWebView having
 * already run in initView.
 */
package com.nortatia.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.yhq.dialog.core.DialogBuilder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.hjd.apputils.base.BaseBindingActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebIndicator;
import com.just.agentweb.WebViewClient;
import com.tencent.mmkv.MMKV;
import com.nortatia.BuildConfig;
import com.nortatia.R;
import com.nortatia.app.APP;
import com.nortatia.bean.InitialBean;
import com.nortatia.bean.UpdateAPPBean;
import com.nortatia.custom.MyDialog;
import com.nortatia.databinding.ActivityAgentWebBinding;
import com.nortatia.databinding.DialogUpdateBinding;
import com.nortatia.http.HttpUrl;
import com.nortatia.receiver.NetStateReceiver;
import com.nortatia.util.AndroidInterface;
import com.nortatia.util.FileUtil;
import com.nortatia.util.GPSUtils;
import com.nortatia.util.GpsToBaidu;
import com.nortatia.util.OtherUtil;
import com.nortatia.util.StatusBarUtil;
import com.nortatia.util.SystemUtil;
import com.nortatia.util.WebJsInterfaceCallback;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.UpdateConfig;

import rxhttp.RxHttp;

/**
 * Activity whose binding supplies ll, the container the WebView is attached to, and ivCome, a view
 * shown instead of that container until isFlag is true at page start or loading reaches 100
 * percent.
 */
public class AgentWebActivity extends BaseBindingActivity<ActivityAgentWebBinding> implements WebJsInterfaceCallback {

    /**
     * Created in loadUrlForWebView; onPause, onResume, onKeyDown, onDestroy and reqData all
     * dereference it.
     */
    public AgentWeb mAgentWeb;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint because currentTimeMillis minus 0 exceeds 2000.
     */
    private long exitTime;

    /**
     * Single-Uri callback stored by the openFileChooser overloads; onActivityResult answers it and
     * then clears it.
     */
    private ValueCallback<Uri> mValueCallback;
    public File saveFile;
    /**
     * Multi-Uri callback stored by onShowFileChooser; onActivityResult checks it before
     * mValueCallback, and onActivityResultAboveL clears it after answering.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Holds the last JSON string built by transferRegID.
     */
    public String toJson;
    /**
     * Set from UiMessageUtils messages with id 2; onPageStarted reads it to choose between showing
     * the WebView container and ivCome.
     */
    public boolean isFlag;
    /**
     * Built in initView with forced update, a Wi-Fi check and the external files directory as the
     * APK save path.
     */
    public UpdateConfig updateConfig;

    public MMKV mmkv;
    /**
     * Paths returned by the gallery result under "select_result"; only the first entry is
     * compressed and uploaded.
     */
    public ArrayList<String> multiList;
    /**
     * Reused by transferRegID, so each call overwrites the same three keys rather than adding new
     * ones.
     */
    public Map<String, String> map;
    public WebIndicator webIndicator;
    /**
     * Starts empty, and transferRegID sends it as regId.
     */
    public String regID = "";
    public String systemMob;
    public String sysDevice;
    /**
     * Request code for the chooser started by openImageActivity; both onActivityResult and
     * onActivityResultAboveL match on it.
     */
    private static final int RESULT_CODE = 10000;
    /**
     * Consent text pieces. initView appends them in the order yinsi1, yinsi2, yinsi3, yinsi4,
     * yinsi6, yinsi5, and only yinsi2, yinsi4 and yinsi6 become clickable.
     */
    public String yinsi1 = "请你务必审慎阅读、充分阅读理解“用户服务协议”和“隐私声明”各条款。\n\n你可以阅读";
    public String yinsi2 = "《用户服务协议》";
    public String yinsi3 = "和";
    public String yinsi4 = "《隐私声明》";
    public String yinsi6 = "《第三方SDK目录》";
    public String yinsi5 = "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";

    private String vName = "v" + AppUtils.getAppVersionName();
    public AlertDialog.Builder builder;
    /**
     * Assigned inside initDialog to the most recently inflated update-dialog layout.
     */
    public View view;
    /**
     * Registered in initData for connectivity broadcasts and unregistered in onDestroy.
     */
    NetStateReceiver mNetStateReceiver;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;


    /**
     * Shows the first-launch consent dialog, colors the status bar, creates the hidden progress
     * indicator, builds and loads the WebView, enables cookies and prepares the update
     * configuration.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The flag defaults to true, so the dialog appears on every launch until the user taps
        // agree, which stores false.
        if (SPUtils.getInstance().getBoolean("is_first_start", true)) {
            SpannableString clickableUserServer = new SpannableString(yinsi2);
            SpannableString clickableYinsi = new SpannableString(yinsi4);
            SpannableString clickableSdk = new SpannableString(yinsi6);
            // Each span opens its page when tapped. Overriding updateDrawState without calling
            // super drops the default underline and link color, so the ForegroundColorSpans added
            // below supply the color.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ActivityUtils.startActivity(UserAgreementActivity.class);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ActivityUtils.startActivity(YinSiActivity.class);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickableSdk1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ActivityUtils.startActivity(TPOSActivity.class);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false); // 去除下划线
                }
            };
            // Each span covers its whole piece; for example yinsi2 is 8 characters, giving the
            // range 0 to 8. EXCLUSIVE_EXCLUSIVE keeps text appended afterwards outside the link.
            clickableUserServer.setSpan(clickableSpan1, 0, yinsi2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickableYinsi.setSpan(clickableSpan2, 0, yinsi4.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickableSdk.setSpan(clickableSdk1, 0, yinsi6.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickableUserServer.setSpan(new ForegroundColorSpan(getColor(R.color.yinsi_ok)), 0, yinsi2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickableYinsi.setSpan(new ForegroundColorSpan(getColor(R.color.yinsi_ok)), 0, yinsi4.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickableSdk.setSpan(new ForegroundColorSpan(getColor(R.color.yinsi_ok)), 0, yinsi6.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            View view = getLayoutInflater().inflate(R.layout.dialog_yinsi, null);
            MyDialog dialog = new MyDialog(AgentWebActivity.this, 0, 0, view, R.style.DialogTheme);
            // Not cancelable, so the back key cannot dismiss the dialog; the user has to pick one
            // of the two buttons.
            dialog.setCancelable(false);
            TextView textView = view.findViewById(R.id.tv_content);
            // ClickableSpans only receive taps when LinkMovementMethod is set, and the transparent
            // highlight hides the pressed-link background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(getResources().getColor(R.color.transparent));
            textView.setText(yinsi1);
            textView.append(clickableUserServer);
            textView.append(yinsi3);
            textView.append(clickableYinsi);
            textView.append(clickableSdk);
            textView.append(yinsi5);
            dialog.show();
            TextView cancel = view.findViewById(R.id.tv_cancel);
            TextView ok = view.findViewById(R.id.tv_ok);
            // Declining keeps the flag true, so the dialog returns on the next launch, and then
            // ends the process.
            cancel.setOnClickListener(v -> {
                SPUtils.getInstance().put("is_first_start", true);
                System.exit(1);
            });
            ok.setOnClickListener(v -> {
                dialog.dismiss();
                SPUtils.getInstance().put("is_first_start", false);

            });
        }
        // Only on API 21 and above is the status bar colored.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusBarUtil.setStatusColor(this, false, true, R.color.bar_color);
        }
        APP.getInstance().addActivity(this);
        mmkv = MMKV.defaultMMKV();
        map = new HashMap<>();

        initPhotoError();
        // The indicator is shown and then immediately hidden and set to GONE, so it starts
        // invisible. It has to exist before loadUrlForWebView, which passes it to
        // setCustomIndicator.
        webIndicator = new WebIndicator(this);
        webIndicator.show();
        webIndicator.setColor(ContextCompat.getColor(this, R.color.bar_color));
        webIndicator.setVisibility(View.GONE);
        webIndicator.hide();
        if (webIndicator.getVisibility() == View.VISIBLE) {
            webIndicator.setVisibility(View.GONE);
        }

        loadUrlForWebView();
        // Cookie acceptance is set after go() in loadUrlForWebView has already started the first
        // load.
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptCookie(true);

        String savePath = APP.getContext().getExternalFilesDir(null).getAbsolutePath();

        // The external files directory read just above becomes the APK save path, and the app name
        // becomes the file name.
        updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setForce(true);
        updateConfig.setDebug(false);
        updateConfig.setApkSavePath(savePath);
        updateConfig.isShowNotification();
        updateConfig.setApkSaveName(AppUtils.getAppName());
        updateConfig.setShowDownloadingToast(false);
        updateConfig.setNeedCheckMd5(false);
        updateConfig.setNotifyImgRes(R.mipmap.icon_144);
    }

    @Override
    protected void initData() {
        //监听网络变化
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        mNetStateReceiver = new NetStateReceiver();
        registerReceiver(mNetStateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed through AgentWeb's lifecycle, then its cache is cleared,
        // including files on disk.
        mAgentWeb.getWebLifeCycle().onDestroy();
        mAgentWeb.getWebCreator().getWebView().clearCache(true);
        super.onDestroy();
        unregisterReceiver(mNetStateReceiver);
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 加载h5
     */
    public void loadUrlForWebView() {
        // Attaches the WebView to binding.ll at full size, with the custom indicator and both
        // clients defined below. Links AgentWeb would open in other apps are set to DISALLOW, and
        // go() starts loading HttpUrl.webUrl.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .setCustomIndicator(webIndicator)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go(HttpUrl.webUrl);
        // These settings are applied after go() has been called. LOAD_NO_CACHE makes loads skip
        // the HTTP cache, which matches onPageFinished clearing the cache.
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches AndroidInterface as window.android, and this activity is passed in as
        // the callback that handles those calls.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, this, this));
    }

    /**
     * Fetches the latest version for appName ANDROID_USER and compares data.versionCode with the
     * installed code. For example, server 12 against installed 11 shows the dialog, while 11
     * against 11 shows the "already latest" toast. Errors go to an empty handler, so nothing is
     * shown on failure.
     */
    public void checkUpdate() {
        RxHttp.get("api/v1/version/latest")
                .add("appName", "ANDROID_USER")
                .asString()
                .subscribe(str -> {
                    LogUtils.d("版本跟新信息： " + str);
                    UpdateAPPBean updateApp = GsonUtils.fromJson(str, UpdateAPPBean.class);
                    if (updateApp.data.versionCode > AppUtils.getAppVersionCode()) {
                        // The dialog is created through runOnUiThread because it builds and shows
                        // views.
                        runOnUiThread(() -> {
                            initDialog(updateApp.data.content, updateApp.data.versionName);

                        });
                    } else {
                        ToastUtils.showLong("已是最新版本");
                    }
                }, e -> {
                });
    }

    /**
     * Shows the update dialog with the server's description and version name. If all-files access
     * is missing, it also requests that permission; the dialog below is still shown either way,
     * and checkUpdate runs again when the permission is granted.
     */
    public void initDialog(String vDesc, String vCode) {
        if (!XXPermissions.isGranted(AgentWebActivity.this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            XXPermissions.with(AgentWebActivity.this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            LogUtils.i("权限成功");
                            checkUpdate();
                        }
                    });
        }
        //添加一个新版本的dialog
        DialogUpdateBinding binding = DialogUpdateBinding.bind(view = LayoutInflater.from(APP.getContext()).inflate(R.layout.dialog_update, null, false));
        binding.tvTitle.setText("发现新版本" + vCode);
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.tvContent.setText(vDesc);
        binding.btnUpdate.setOnClickListener(view -> {
            if (RomUtils.isXiaomi()) {
                if (BuildConfig.ENVIRONMENT) {
                    gotoMarketNative("market://details?id=" + getPackageName());
                } else {
                    gotoMarketNative("http://update-test.example/2x43");
                }
            } else if (RomUtils.isHuawei()) {
                if (BuildConfig.ENVIRONMENT) {
                    gotoMarketNative("market://details?id=" + getPackageName());
                } else {
                    gotoMarketNative("http://update-test.example/2x43");
                }
            } else {
                if (BuildConfig.ENVIRONMENT) {
                    gotoMarketNative("https://www.pgyer.com/f9kW");
                } else {
                    gotoMarketNative("http://update-test.example/2x43");
                }
            }
        });
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(binding.getRoot());
        // Touching outside does not close the dialog, but the dialog is still cancelable by the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        // The window attributes are edited in place: 0.7 dim, full width, height wrapped to
        // content, centered.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Opens the URI with ACTION_VIEW in a new task. If no installed app handles the URI,
     * startActivity throws ActivityNotFoundException.
     */
    public void gotoMarketNative(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Navigation, page-start and load logging hooks for the WebView.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation is loaded in the same WebView, and returning true stops the default
            // handling.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Removing listeners for id 2 first keeps a single listener even though this runs on
            // every page start.
            UiMessageUtils.getInstance().removeListeners(2);
            UiMessageUtils.getInstance().addListener(2, (message) -> {
                isFlag = (boolean) message.getObject();
            });
            // Reads isFlag as it is now; a message arriving later changes the flag but not the
            // views until the next page start or until progress reaches 100.
            if (AgentWebActivity.this.isFlag) {
                binding.ivCome.setVisibility(View.GONE);
                binding.ll.setVisibility(View.VISIBLE);
            } else {
                binding.ivCome.setVisibility(View.VISIBLE);
                binding.ll.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clears the cache, including disk files, after every finished page.
            view.clearCache(true);
            Log.e("打印URL>>>>", view.getUrl());
            Log.d("Cookie", "url: " + url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            LogUtils.d("资源", view.getUrl());
        }


    };

    /**
     * Progress and file-chooser hooks for the WebView.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // At 100 percent the WebView container is shown whatever isFlag holds.
            if (newProgress == 100) {
                binding.ivCome.setVisibility(View.GONE);
                binding.ll.setVisibility(View.VISIBLE);
            }

        }

        // Returning true commits to answering filePathCallback; onActivityResultAboveL does so
        // even with null on cancel, so the page can open a chooser again. fileChooserParams is
        // ignored, so the chooser always asks for images.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mFilePathCallback = filePathCallback;
            openImageActivity();
            return true;
        }

        // These overloads carry no @Override; each stores the single-Uri callback and opens the
        // same image chooser.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mValueCallback = uploadMsg;
            openImageActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mValueCallback = uploadMsg;
            openImageActivity();
        }

    };

    /**
     * Asks for any openable image through a system chooser; the result returns under RESULT_CODE.
     */
    private void openImageActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), RESULT_CODE);
    }

    /**
     * The three request codes are checked independently: RESULT_CODE for the web file chooser, 122
     * for a camera bitmap, and 123 for a gallery list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_CODE) {
            // The result is null when the picker was cancelled or returned no intent. The
            // multi-Uri callback is answered first when both callbacks are set.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mFilePathCallback != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mValueCallback != null) {
                mValueCallback.onReceiveValue(result);
                mValueCallback = null;
            }
        }
        // The camera returns a bitmap in the "data" extra. The first saveFile result is only
        // logged; the File from the second call, named with its own timestamp, is the one
        // compressed.
        if (requestCode == 122 && resultCode == RESULT_OK) {
            //拍照
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            try {
                LogUtils.i(FileUtil.saveFile(photo, System.currentTimeMillis() + ""));
                saveFile = FileUtil.saveFile(photo, System.currentTimeMillis() + "");
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
                return;
            }
            // Compresses with default Tiny options and uploads outfile in the callback without
            // checking isSuccess.
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(saveFile.getAbsolutePath()).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile) {

                    LogUtils.e(outfile);
                    reqData(outfile);
                }
            });
        }
        // Only the first selected gallery path is compressed and uploaded; an empty list uploads
        // nothing.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            //相册
            if (resultCode == RESULT_OK) {
                multiList = data.getStringArrayListExtra("select_result");
                LogUtils.e("图片集合List: " + multiList);
                if (!multiList.isEmpty()) {
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    Tiny.getInstance().source(multiList.get(0)).asFile().withOptions(options).compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile) {
                            reqData(outfile);
                        }
                    });

                }
            }
        }
    }


    /**
     * Builds the Uri array for the multi-Uri callback. A data string replaces any ClipData result.
     * For example, a two-item ClipData with no data string yields two Uris, one picked file yields
     * a one-element array, and cancel yields null. The callback is cleared so the next chooser
     * starts fresh.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != RESULT_CODE || mFilePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    /**
     * Posts the file as multipart field "files" with the token stored by getUserToken as the
     * Authorization header. The raw response string is passed to the page's filePath function, and
     * failures show the error message as a toast.
     */
    public void reqData(String outfile) {
        RxHttp.postForm("api/v1/file")
                .addHeader("Authorization", mmkv.decodeString("token"))
                .addFile("files", outfile)
                .asString()
                .subscribe(str -> {
                    LogUtils.d(str);
                    mAgentWeb.getJsAccessEntrace().quickCallJs("filePath", str);
                }, e -> {
                    ToastUtils.showShort(e.getMessage());
                    LogUtils.e(e);
                });
    }

    @Override
    protected void onPause() {

        // Pauses the WebView through AgentWeb before the activity pauses.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {

        // Resumes the WebView through AgentWeb alongside the activity.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including each return from another activity, so the version check
        // and dialog can repeat.
        checkUpdate();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, such as by going back in history, the page is told
        // through appBack with the URL now loaded.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            mAgentWeb.getJsAccessEntrace().quickCallJs("appBack", mAgentWeb.getWebCreator().getWebView().getUrl());
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a press at 10,000 ms shows the hint; a second press at 11,500 ms (a
            // 1,500 ms gap) exits, while a press at 12,500 ms shows the hint again and resets the
            // time.
            if (System.currentTimeMillis() - exitTime > 2000) { // 如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show(); // 显示提示信息
                exitTime = System.currentTimeMillis();
            } else {
                APP.getInstance().exit(APP.getContext());
            }
            return true; // 返回true阻止事件继续传递
        }

        return super.onKeyDown(keyCode, event);
    }

    //打开相机
    @Override
    public void openPicture() {
        // Once camera permission is granted, the bottom menu is shown through OtherUtil with this
        // activity.
        XXPermissions.with(AgentWebActivity.this)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        OtherUtil.getUtil().showBottomMenu(AgentWebActivity.this);
                    }
                });

    }

    @Override
    public String transferRegID() {
        // Returns JSON with regId, mode (system model) and device (brand). The key order follows
        // HashMap, not insertion order.
        systemMob = SystemUtil.getSystemModel();
        sysDevice = SystemUtil.getDeviceBrand();
        map.put("regId", regID);
        map.put("mode", systemMob);
        map.put("device", sysDevice);
        toJson = GsonUtils.toJson(map);
        return toJson;
    }

    @Override
    public void getUserToken(String token) {

        LogUtils.d("Token", "received");
        // Stores the token under "token" in MMKV, where reqData reads it. The log line omits the
        // token value.
        mmkv.encode("token", token);
    }

    @Override
    public void callPhone(String value) {
        // ACTION_DIAL opens the dialer with "tel:" plus the value filled in; the user still starts
        // the call.
        XXPermissions.with(this)
                .permission(Permission.CALL_PHONE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + value);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void openSdkCatalog() {
        // Opens the same third-party SDK list page as the link in the consent dialog.
        ActivityUtils.startActivity(TPOSActivity.class);
    }

    @Override
    public void openPDFView(String pdfUrl) {
        HashMap<String, Object> map = new HashMap<>();
        // The URL is passed under "pdfUrl" through the base class's gotoActivity.
        map.put("pdfUrl", pdfUrl);
        gotoActivity(AgentWebActivity.this, PDFViewActivity.class, map);
    }

    /**
     * 初始化定位 和定位权限
     */
    @Override
    public String initialGps() {
        //定位权限未开启
        if (!XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            // The request is asynchronous, so this method continues right away and reads the
            // location with whatever permission is held now. A permanent denial offers a dialog
            // that opens the permission settings.
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            OnPermissionCallback.super.onDenied(permissions, never);
                            if (never) {
                                DialogBuilder.alertDialog(AgentWebActivity.this)
                                        .setMessage("查看工单轨迹需要获取定位服务，请前往设置手动开启")
                                        .setPositiveButtonText("去设置")
                                        .setOnPositiveButtonClickListener(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                XXPermissions.startPermissionActivity(AgentWebActivity.this, permissions);
                                            }
                                        })
                                        .create().show();
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                        }
                    });
        }
        // A reply that does not start with "{" is returned to the page unchanged. Otherwise the
        // coordinates go from WGS-84 to GCJ-02 and then to BD-09, and are returned as JSON with
        // lat at index 0 and lng at index 1.
        Map<String, Object> gps = new HashMap<>();
        // The result of this first call is discarded; the second call's value is the one used.
        GPSUtils.getInstance().getLngAndLat();

        String lngAndLat = GPSUtils.getInstance().getLngAndLat();
        if (!lngAndLat.startsWith("{")) {
            return lngAndLat;
        }
        InitialBean init = GsonUtils.fromJson(lngAndLat, InitialBean.class);

        //84转国测局
        double[] gcjGPS = GpsToBaidu.wgs2gcj(init.getLat(), init.getLng());
        //国测局转百度
        double[] bdGPS = GpsToBaidu.gcj2bd(gcjGPS[0], gcjGPS[1]);

        gps.put("lat", bdGPS[0]);
        gps.put("lng", bdGPS[1]);
        LogUtils.e(GsonUtils.toJson(gps));
        return GsonUtils.toJson(gps);
    }

    @Override
    public void gotoMarket() {
        // All three branches open the same download page.
        if (RomUtils.isXiaomi()) {
            gotoMarketNative("https://www.pgyer.com/Guy0");
        } else if (RomUtils.isHuawei()) {
            gotoMarketNative("https://www.pgyer.com/Guy0");
        } else {
            gotoMarketNative("https://www.pgyer.com/Guy0");
        }
    }

}
