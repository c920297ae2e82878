// Stand-in for UpdateAppUtils (packages update, model), which no registry serves: update() shows the
// update prompt (UpdateAppActivity, over the running app) with the title, content and download link
// it was given. It downloads and installs nothing: "立即更新" hands the link to the browser.
package update;

import android.app.Application;
import android.content.Intent;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static UpdateAppUtils instance;

    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();

    public static synchronized UpdateAppUtils getInstance() {
        if (instance == null) {
            instance = new UpdateAppUtils();
        }
        return instance;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    /** Opens the prompt; the caller passes no context, so the running application's is used. */
    public void update() {
        Application app = currentApplication();
        Intent intent = new Intent(app, UpdateAppActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(UpdateAppActivity.EXTRA_TITLE, updateTitle)
                .putExtra(UpdateAppActivity.EXTRA_CONTENT, updateContent)
                .putExtra(UpdateAppActivity.EXTRA_APK_URL, apkUrl)
                .putExtra(UpdateAppActivity.EXTRA_FORCE, updateConfig.isForce());
        app.startActivity(intent);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
