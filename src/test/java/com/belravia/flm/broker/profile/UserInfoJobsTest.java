/*
 * Drives the user info and nickname screens in Robolectric against the test server held by the
 * inherited `server` field. `userInfo` reaches the info screen as a user would: it starts the main
 * activity, switches to the profile tab, taps the personal info entry, and starts the activity
 * from the intent that tap launched. The avatar test checks an upload in three places: the broker
 * record on the server, the stored user info, and the uploaded file's bytes. The other tests check
 * that sign-out empties both stores and that a saved nickname reaches the server, the open screens
 * and the store.
 */
package com.belravia.flm.broker.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.account.LoginActivity;
import com.belravia.flm.broker.view.activity.profile.ChangePswdActivity;
import com.belravia.flm.broker.view.activity.profile.UpdateNickNameActivity;
import com.belravia.flm.broker.view.activity.profile.UpdatePayPswdActivity;
import com.belravia.flm.broker.view.activity.profile.UserInforActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 and 3: the user info screen (avatar from the gallery or the camera, its entries, sign-out) and the nickname. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJobsTest extends ProfileScreens {

    /**
     * The main activity is kept so the sign-out test can check that it finishes too. The profile
     * view is kept so the nickname test can read the profile tab after the save.
     */
    private MainActivity main;
    private View profile;

    /** The user info screen, opened from the profile centre. */
    private UserInforActivity userInfo() {
        main = start(MainActivity.class, null);
        profile = profileTab(main);
        click(profile, R.id.ll_person_info);
        // The screen is started with the intent the tap produced, so it gets the same extras a
        // real tap would pass.
        return start(UserInforActivity.class, opened(UserInforActivity.class));
    }

    @Test
    public void aPhotoPickedOrTakenWithTheCameraIsUploadedAsTheAvatarAndTheEntriesOpenTheirScreens() throws Exception {
        UserInforActivity screen = userInfo();
        assertEquals("王经纪", text(screen, R.id.tv_nick_name));
        assertEquals("13800138000", text(screen, R.id.tv_phone_number));

        click(screen, R.id.ll_avatar);
        // The avatar chooser is a popup window, not part of the activity's views, so it is found
        // through the application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView(), R.id.tv_select);
        Intent pick = opened();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real temporary file with three bytes gives the gallery result a file URI that the
        // screen can open and upload.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The pick result is delivered as if the gallery had answered. Nothing is checked until
        // `settle` has waited out the upload and the calls that follow it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Backend.settle();
        String avatar = broker().get("HeadImgUrl").getAsString();
        // The new avatar must be a URL under this server's files path, which shows the upload went
        // to the test server.
        assertTrue(avatar, avatar.startsWith(server.url() + "files/"));
        assertEquals(avatar, UserInfoStore.get(screen).avatar);

        // The camera permission is granted up front, so the take entry is expected to go straight
        // to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen, R.id.ll_avatar);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_take);
        Intent capture = opened();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The test acts as the camera: it writes bytes to the URI the screen put in EXTRA_OUTPUT,
        // then returns RESULT_OK with no data, as a capture into a given URI does.
        try (OutputStream camera = screen.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            camera.write(new byte[]{4, 5, 6});
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        Backend.settle();
        String taken = broker().get("HeadImgUrl").getAsString();
        // Downloading the new URL and comparing its bytes proves the uploaded file is the one
        // written to the output URI, not the earlier gallery photo.
        assertArrayEquals(new byte[]{4, 5, 6}, new URL(taken).openStream().readAllBytes());
        assertEquals(taken, UserInfoStore.get(screen).avatar);

        click(screen, R.id.ll_nick_name);
        // The nickname entry passes the current name under the NickName extra.
        assertEquals("王经纪", opened(UpdateNickNameActivity.class).getStringExtra("NickName"));
        click(screen, R.id.ll_change_pswd);
        opened(ChangePswdActivity.class);
        click(screen, R.id.ll_change_pay_pswd);
        opened(UpdatePayPswdActivity.class);
    }

    @Test
    public void signingOutForgetsTheBrokerClosesTheMainScreenAndShowsLogin() {
        UserInforActivity screen = userInfo();
        click(screen, R.id.btn_sign_out);
        // Sign-out is confirmed in a dialog, and the confirm tap is made on that dialog's decor
        // view.
        click(dialog().getWindow().getDecorView(), R.id.tv_dialog_confirm);
        assertNull(TokenStore.getAccessToken(screen));
        assertNull(UserInfoStore.get(screen));
        // Both the main activity and the info screen must be finishing, with login as the screen
        // that opens.
        assertTrue(main.isFinishing());
        assertTrue(screen.isFinishing());
        opened(LoginActivity.class);
    }

    @Test
    public void aNewNicknameIsSavedAndShownAndAnEmptyOneRefused() {
        UserInforActivity info = userInfo();
        click(info, R.id.ll_nick_name);
        UpdateNickNameActivity screen = start(UpdateNickNameActivity.class, opened(UpdateNickNameActivity.class));
        assertEquals("王经纪", text(screen, R.id.edt_nick_name));
        // Typing and taps on this screen go through its fl_root view.
        View form = screen.findViewById(R.id.fl_root);
        type(form, R.id.edt_nick_name, "");
        click(form, R.id.tv_save);
        // An empty name is refused with a toast, and the screen stays open for a second try.
        assertEquals("昵称不能为空", toast());

        type(form, R.id.edt_nick_name, "李经纪");
        click(form, R.id.tv_save);
        assertEquals("保存成功", toast());
        // After the save, the name is read back from the server's broker record.
        assertEquals("李经纪", broker().get("NickName").getAsString());
        assertTrue(screen.isFinishing());
        // The info screen behind the editor, the stored user info and the profile tab all show the
        // new name without being reopened.
        assertEquals("李经纪", text(info, R.id.tv_nick_name));
        assertEquals("李经纪", UserInfoStore.get(info).name);
        assertEquals("李经纪", text(profile, R.id.tv_profile_name));
    }
}
