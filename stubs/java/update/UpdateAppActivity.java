// Stand-in for UpdateAppUtils' update prompt (package update), which no registry serves: the title
// and content, "立即更新" (opens the download link in the browser; nothing is installed) and, unless
// the update is forced, "暂不更新".
package update;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UpdateAppActivity extends Activity {
    static final String EXTRA_TITLE = "update_title";
    static final String EXTRA_CONTENT = "update_content";
    static final String EXTRA_APK_URL = "apk_url";
    static final String EXTRA_FORCE = "force";

    private boolean force;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        force = getIntent().getBooleanExtra(EXTRA_FORCE, false);
        String apkUrl = getIntent().getStringExtra(EXTRA_APK_URL);
        setFinishOnTouchOutside(!force);

        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);

        TextView title = text(getIntent().getStringExtra(EXTRA_TITLE), 18, 0xFF333333);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title);
        TextView content = text(getIntent().getStringExtra(EXTRA_CONTENT), 15, 0xFF333333);
        content.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        if (!force) {
            TextView later = button("暂不更新", 0xFF999999);
            later.setOnClickListener(v -> finish());
            buttons.addView(later);
        }
        TextView now = button("立即更新", 0xFF18A0FF);
        // A tap does not download or install anything, unlike UpdateAppUtils, which fetches and
        // installs the APK itself. If no app can view the link, nothing opens, and a forced prompt
        // then stays on screen.
        now.setOnClickListener(v -> {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
            if (view.resolveActivity(getPackageManager()) != null) {
                startActivity(view);
            }
            if (!force) {
                finish();
            }
        });
        buttons.addView(now);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        if (!force) {
            super.onBackPressed();
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        return tv;
    }

    private TextView button(String s, int color) {
        TextView tv = text(s, 16, color);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
