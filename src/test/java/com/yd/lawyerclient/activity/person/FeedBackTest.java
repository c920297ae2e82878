/*
 * Checks the feedback screens and two web pages against a reset test server, logged in before each
 * test. A test stores album pictures with picture(), attaches them through the add row of
 * FeedBackActivity's photo list, and submits. The entry is then read back by opening
 * FeedBackListActivity, tapping a row and building FeedBackDetailActivity from the intent it
 * starts. Other tests cover the cap on photos, a failed upload, the privacy page's address and the
 * web view's settings.
 */
package com.yd.lawyerclient.activity.person;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.idle;
import static com.yd.lawyerclient.activity.person.PersonScreens.login;
import static com.yd.lawyerclient.activity.person.PersonScreens.picture;
import static com.yd.lawyerclient.activity.person.PersonScreens.tapRow;
import static com.yd.lawyerclient.activity.person.PersonScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.activity.PolicyActivity;
import com.yd.lawyerclient.request.ConfigConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import lawserver.LawServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    private LawServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
        login("13800000001", "123456");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The history list once loaded, and the detail of its row at position. */
    private static Activity openDetail(int position) throws InterruptedException {
        Activity list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The list loads asynchronously; a row count above position means the wanted row exists.
        await(() -> rows.getAdapter().getItemCount() > position);
        // Lets the list bind view holders so findViewHolderForAdapterPosition does not return
        // null.
        idle();
        click(rows.findViewHolderForAdapterPosition(position).itemView);
        Activity detail = Robolectric.buildActivity(FeedBackDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail fetches its entry itself, so a non-empty content field marks it as loaded.
        await(() -> text(detail, R.id.content_tv).length() > 0);
        return detail;
    }

    /** What the detail shows: text, state, time, reply and the number of photos. */
    private static String shown(Activity detail) {
        // Joins the fields with "|" so a single assertion or regex checks them all; the last field
        // is the photo adapter's count.
        return text(detail, R.id.content_tv) + "|" + text(detail, R.id.state_tv) + "|" + text(detail, R.id.time_tv)
                + "|" + text(detail, R.id.reply_platform_tv) + "|"
                + ((RecyclerView) detail.findViewById(R.id.photo_rv_list)).getAdapter().getItemCount();
    }

    @Test
    public void feedbackWithPhotosIsSentListedAndShown() throws Exception {
        picture("a.png");
        picture("b.png");
        Activity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(activity.getWindow().getDecorView(), R.id.etContent, "希望能开放夜间咨询");
        RecyclerView photoList = activity.findViewById(R.id.photo_rv_list);
        tapRow(photoList, 0); // the add button
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.select_lv);
        // Item 1 of the source list is the album.
        choices.performItemClick(null, 1, 1); // 相册
        AlertDialog album = (AlertDialog) ShadowDialog.getLatestDialog();
        album.getListView().performItemClick(null, 0, 0);
        album.getListView().performItemClick(null, 1, 1);
        click(album.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(3, photoList.getAdapter().getItemCount()); // two photos and the add button

        click(activity.findViewById(R.id.submit_tv));
        await(activity::isFinishing);

        String shown = shown(openDetail(0));
        // The time is the moment of sending, so the regex checks only that it starts with four
        // digits and a dash.
        assertTrue(shown, shown.matches("希望能开放夜间咨询\\|未回复\\|\\d{4}-.+\\|暂无回复\\|2"));
    }

    @Test
    public void aRepliedFeedbackShowsTheReply() throws Exception {
        // the seed's replied entry, the older of two
        assertEquals("希望能增加按城市筛选律师的功能。|已回复|2024-05-03 14:00|感谢您的建议，首页律师列表已支持按城市筛选。|1",
                shown(openDetail(1)));
    }

    @Test
    public void policyShowsTheServersPrivacyPage() throws Exception {
        Activity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        String url = server.baseUrl() + "index/index/article/id/7.html";
        // The page address is the server's base URL plus the article path, so the web view is
        // pointed at this test server.
        assertEquals(url, shadowOf((android.webkit.WebView) activity.findViewById(R.id.h5Web)).getLastLoadedUrl());
        assertEquals("隐私政策", text(activity, R.id.title_tv));
        // Also fetches that address to show the server really serves the page.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    /** Picks these rows of the album through the add button at the end of the photo list. */
    private static void pickFromAlbum(RecyclerView photoList, int... rows) {
        // The add button is always the last row, so this works whatever number of photos is
        // already attached.
        tapRow(photoList, photoList.getAdapter().getItemCount() - 1);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.select_lv);
        choices.performItemClick(null, 1, 1); // 相册
        AlertDialog album = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int row : rows) {
            // Each click ticks one row of the album's multiple-choice list before confirming.
            album.getListView().performItemClick(null, row, row);
        }
        click(album.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void theAlbumOffersOnlyTheFreeSlots() throws Exception {
        picture("a.png");
        picture("b.png");
        RecyclerView photoList = Robolectric.buildActivity(FeedBackActivity.class).setup().get().findViewById(R.id.photo_rv_list);
        pickFromAlbum(photoList, 0, 1);
        // The first pick leaves two photos and the add row; the second can fill only one more
        // slot, so the list ends at three photos and the add row disappears.
        pickFromAlbum(photoList, 0, 1);
        assertEquals(3, photoList.getAdapter().getItemCount()); // three photos, no add button
    }

    @Test
    public void aFailedPhotoUploadClosesTheProgress() throws Exception {
        picture("a.png");
        Activity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        pickFromAlbum(activity.findViewById(R.id.photo_rv_list), 0);
        TestServer.down();
        click(activity.findViewById(R.id.submit_tv));
        // Waits until every dialog shown, including the upload progress, is closed.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The screen stays open so the feedback is not lost.
        assertFalse(activity.isFinishing());
        TestServer.fresh();
    }

    @Test
    public void theWebPageLoadsNoInsecureContentNorFiles() {
        Activity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent().putExtra("url", ConfigConstant.Url.ABOUTPLATFORM)).setup().get();
        WebSettings settings = ((WebView) about.findViewById(R.id.h5Web)).getSettings();
        // Checks the settings AboutActivity applies to its web view: no mixed content and no file
        // access.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertFalse(settings.getAllowFileAccess());
    }
}
