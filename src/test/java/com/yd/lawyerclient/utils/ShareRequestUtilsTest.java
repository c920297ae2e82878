/*
 * Runs the app's share flow against a fresh local LawServer. A logged-in user fetches the share
 * settings, and a ShareDialog is shown whose platform choice calls ShareManager.shareWeb with
 * those settings. The test taps the WEIXIN_CIRCLE item. It then checks the link, title,
 * description and thumbnail carried by the last ShareAction against the server's seed, the order
 * of the ShareBack callbacks, and that the dialog closed.
 */
package com.yd.lawyerclient.utils;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.bean.ShareBean;
import com.yd.lawyerclient.dialog.ShareDialog;
import com.yd.lawyerclient.share.ShareBack;
import com.yd.lawyerclient.share.ShareManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import lawserver.LawServer;

@RunWith(RobolectricTestRunner.class)
public class ShareRequestUtilsTest {
    private LawServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, and its baseUrl builds the links expected below.
        server = TestServer.fresh();
    }

    /** As the Mine tab joins them: the share settings, ShareDialog, then ShareManager.shareWeb. */
    @Test
    public void theAppIsSharedWithTheServersSettingsOnThePickedPlatform() throws Exception {
        // The share settings are requested as a logged-in user.
        logIn("13800000001");
        // One-element arrays let the anonymous callbacks store results, since locals captured by
        // them must be effectively final.
        ShareBean.DataBean[] info = {null};
        ShareRequestUtils.getInstance().requestShare(new ShareRequestUtils.ShareCallBack() {
            @Override
            public void success(ShareBean.DataBean dataBean) {
                info[0] = dataBean;
            }

            @Override
            public void error(String errorMsg) {
            }
        });
        // The settings arrive asynchronously, so the test waits until success has stored them.
        // error does nothing, so a failed request leaves info[0] null and this wait never
        // succeeds.
        await(() -> info[0] != null);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        ShareDialog[] dialog = {null};
        // Records each callback as "<event> <platform>" so the order can be compared at the end.
        // On success it also dismisses the dialog, which the last assertion checks.
        ShareBack back = new ShareBack() {
            @Override
            public void shareSuccess(SHARE_MEDIA media) {
                events.add("success " + media);
                dialog[0].dismiss();
            }

            @Override
            public void shareFailed(SHARE_MEDIA media) {
                events.add("failed " + media);
            }

            @Override
            public void shareCancle(SHARE_MEDIA media) {
                events.add("cancel " + media);
            }

            @Override
            public void shareStart(SHARE_MEDIA media) {
                events.add("start " + media);
            }
        };
        // The dialog's callback receives the tapped platform and hands it to shareWeb together
        // with the fetched url, title, content and logo.
        dialog[0] = new ShareDialog(activity, media -> ShareManager.getInstance().shareWeb(activity, media,
                info[0].getUrl(), info[0].getTitle(), info[0].getContent(), info[0].getLogo(), back));
        dialog[0].show();
        assertTrue(dialog[0].isShowing());
        // Tapping this item picks SHARE_MEDIA.WEIXIN_CIRCLE. The lines below read the result
        // straight after, so the share must have finished within click.
        click(dialog[0].findViewById(R.id.wx_circle_share_tv));

        // The last ShareAction performed, read back to see exactly what was sent.
        ShareAction shared = ShareAction.lastShared();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        UMWeb web = (UMWeb) shared.getMedia();
        // Expected values are the server's seeded share settings, with links built on this
        // server's base URL.
        assertEquals(server.baseUrl() + "index/index/article/id/2.html?referral_code=ZS1001", web.toUrl());
        assertEquals("律师咨询——专业律师在线解答", web.getTitle());
        assertEquals("遇到法律问题？执业律师在线解答，图文咨询、电话咨询、一键起诉，快来试试吧！", web.getDescription());
        assertEquals(server.baseUrl() + "files/logo.png", web.getThumbImage().toUrl());
        // Exactly start then success, with no failure or cancel, and in that order.
        assertEquals(List.of("start WEIXIN_CIRCLE", "success WEIXIN_CIRCLE"), events);
        assertFalse(dialog[0].isShowing());
    }
}
