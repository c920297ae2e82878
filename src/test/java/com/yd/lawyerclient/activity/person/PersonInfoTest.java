/*
 * Checks the profile screen's edits against a reset test server: the avatar through the image
 * picker, nickname, real name and address through dialogs and the area picker, the phone through
 * an SMS code, a blank nickname, and a change that must leave other fields alone. A test logs in,
 * opens PersonInfoActivity and waits for its first profile load. It then drives the dialog or
 * child activity and checks both the screen and the server's copy through userInfo(). Child
 * activities are built from the intents the profile screen starts, and their results are handed
 * back by hand.
 */
package com.yd.lawyerclient.activity.person;

import static com.yd.lawyerclient.TestSupport.await;
import static com.yd.lawyerclient.TestSupport.click;
import static com.yd.lawyerclient.TestSupport.lastToast;
import static com.yd.lawyerclient.activity.person.PersonScreens.login;
import static com.yd.lawyerclient.activity.person.PersonScreens.picture;
import static com.yd.lawyerclient.activity.person.PersonScreens.type;
import static com.yd.lawyerclient.activity.person.PersonScreens.userInfo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yd.lawyerclient.R;
import com.yd.lawyerclient.TestServer;
import com.yd.lawyerclient.activity.AreaPickerActivity;
import com.yd.lawyerclient.bean.UserInfoBean;
import com.yd.lawyerclient.bean.area.AreaPickHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import lawserver.LawServer;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {
    private LawServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.fresh();
    }

    /** The profile screen once its first getUserInfo has been shown. */
    private static Activity openInfo() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The phone is filled from the first profile response, so a non-empty value marks the
        // screen as loaded.
        await(() -> text(activity, R.id.user_phone).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a row's dialog, types into it and confirms. */
    private static Dialog edit(Activity activity, int row, int field, String value) {
        click(activity.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), field, value);
        click(dialog.findViewById(R.id.tv_sure));
        // Returns the dialog so a test can check whether it closed.
        return dialog;
    }

    private static void pickRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches by the adapter item's toString, so the name must equal it exactly; no match
            // throws AssertionError.
            if (list.getAdapter().getItem(i).toString().equals(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void avatarIsPickedUploadedAndSaved() throws Exception {
        login("13800000003", "123456");
        File image = picture("me.png");
        Activity activity = openInfo();
        click(activity.findViewById(R.id.user_head_rela));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(android.R.id.list);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(picker.isFinishing());
        // The picker was built on its own, so its result is passed to the profile screen by hand
        // as onActivityResult.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The avatar address changes only once the upload and save have both reached the server.
        await(() -> userInfo().getAvatar().contains("/files/upload_"));
        try (InputStream in = new URL(userInfo().getAvatar()).openStream()) {
            // The file served from the new address has the same bytes as the picture chosen.
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void nicknameRealNameAndAddressAreSavedAndShownAfterReload() throws Exception {
        login("13800000003", "123456");
        Activity activity = openInfo();
        edit(activity, R.id.nick_name_rela, R.id.nick_name_et, "小王");
        await(() -> text(activity, R.id.user_nick_name).equals("小王"));
        // The real-name dialog uses the same nick_name_et field as the nickname dialog.
        edit(activity, R.id.name_rela, R.id.nick_name_et, "王小五");
        await(() -> text(activity, R.id.user_name).equals("王小五"));

        click(activity.findViewById(R.id.address_rela));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.select_loaction_ll));
        // The area picker needs AreaPickHelper's data, so the test waits for it before building
        // the picker.
        await(AreaPickHelper::hasData);
        Activity areas = Robolectric.buildActivity(AreaPickerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = areas.findViewById(R.id.area_lv);
        pickRow(list, "广东省");
        pickRow(list, "深圳市");
        // After province and city, the first row of the third level is taken, which closes the
        // picker.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(areas.isFinishing());
        // The dialog shows province and city joined with no separator.
        assertEquals("广东省深圳市", ((TextView) dialog.findViewById(R.id.tv_address)).getText().toString());
        click(dialog.findViewById(R.id.tv_sure));
        await(() -> text(activity, R.id.user_address).equals("广东省深圳市"));

        // A new screen reads the profile from the server, so matching values prove they were
        // saved.
        Activity reloaded = openInfo();
        assertEquals("小王", text(reloaded, R.id.user_nick_name));
        assertEquals("王小五", text(reloaded, R.id.user_name));
        assertEquals("广东省深圳市", text(reloaded, R.id.user_address));
    }

    @Test
    public void phoneIsChangedWithAnSmsCode() throws Exception {
        login("13800000003", "123456");
        Activity activity = openInfo();
        click(activity.findViewById(R.id.phone_rela));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.phone_et, "13900000088");
        click(dialog.findViewById(R.id.code_tv));
        // Sending the code is asynchronous; the server records it per phone number once it
        // arrives.
        await(() -> server.lastSmsCode("13900000088") != null);
        type(dialog.getWindow().getDecorView(), R.id.code_et, server.lastSmsCode("13900000088"));
        click(dialog.findViewById(R.id.tv_sure));
        await(() -> text(activity, R.id.user_phone).equals("13900000088"));
        // The dialog closes only after the change succeeds.
        assertTrue(!dialog.isShowing());
        assertEquals("13900000088", text(openInfo(), R.id.user_phone));
    }

    @Test
    public void anEmptyNicknameIsRefusedInTheDialog() throws Exception {
        login("13800000003", "123456");
        Activity activity = openInfo();
        Dialog dialog = edit(activity, R.id.nick_name_rela, R.id.nick_name_et, "   ");
        // Whitespace alone counts as empty, so the dialog stays open and nothing is sent.
        assertEquals("昵称不能为空", lastToast());
        assertTrue(dialog.isShowing());
        // The server still holds the seeded nickname.
        assertEquals("王五", userInfo().getNickname());
    }

    @Test
    public void changingOneFieldKeepsTheOthers() throws Exception {
        login("13800000001", "123456");
        Activity activity = openInfo();
        edit(activity, R.id.name_rela, R.id.nick_name_et, "张三丰");
        await(() -> text(activity, R.id.user_name).equals("张三丰"));
        // Changing only the real name must leave the nickname, phone, region and Alipay details on
        // the server unchanged.
        UserInfoBean.DataBean user = userInfo();
        assertEquals("张三", user.getNickname());
        assertEquals("13800000001", user.getPhone());
        assertEquals("广东省深圳市", user.getProvince() + user.getCity());
        assertEquals("zhangsan@example.com", user.getAlipay_account());
        assertEquals("张三", user.getAlipay_name());
    }
}
