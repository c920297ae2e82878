// Stand-in for UpdateAppUtils' update settings (package model), which no registry serves. The
// stand-in downloads nothing, so only the force flag changes what it does.
package model;

public class UpdateConfig {
    private boolean checkWifi;
    private boolean force;
    private boolean needCheckMd5;
    private boolean showNotification;
    private int notifyImgRes;

    /** Ask before downloading on a mobile network. */
    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    /** A forced update can't be put off: the prompt has no "later" and can't be closed. */
    public void setForce(boolean force) {
        this.force = force;
    }

    /** Check the downloaded file's MD5 before installing. */
    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    /** Show the download's progress as a notification. */
    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    /** The notification's icon. */
    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    public boolean isForce() {
        return force;
    }
}
