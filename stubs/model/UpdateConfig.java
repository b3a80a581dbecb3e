/*
 * Only isShowNotification has a getter here, so the other settings can be set but never read back,
 * unlike the library's class, whose fields can all be read.
 */
package model;

/**
 * Stand-in for UpdateAppUtils' UpdateConfig, which no registry here serves: it keeps what the app
 * sets on it.
 */
public class UpdateConfig {

    private boolean checkWifi;
    private boolean force;
    private boolean debug;
    private String apkSavePath;
    private String apkSaveName;
    private boolean isShowNotification = true;
    private boolean showDownloadingToast = true;
    private boolean needCheckMd5 = true;
    private int notifyImgRes;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setApkSavePath(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }

    public boolean isShowNotification() {
        return isShowNotification;
    }

    public void setShowDownloadingToast(boolean showDownloadingToast) {
        this.showDownloadingToast = showDownloadingToast;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
