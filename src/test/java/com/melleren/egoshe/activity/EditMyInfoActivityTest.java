/*
 * Tests the profile editing screen reached from the mine tab. It shows the nickname, and a new
 * avatar, from the album picker or the camera, is sent as Base64 JPEG in the upload request, then
 * shown, and the returned URL is stored. The test plays the camera: it writes a one-colour JPEG to
 * the output URI the screen passed, so the colour in the image view shows that the file was read.
 * Setup clears FileProvider's cache and grants the camera and storage permissions before the
 * screen opens.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Native graphics, so bitmaps hold real pixels and JPEG encoding and decoding work as on a device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditMyInfoActivityTest extends MineScreenTest {

    private EditMyInfoActivity edit;
    private ImageView logo;

    @Before
    public void openFromTheMineTab() throws Exception {
        // FileProvider keeps the roots of the first test's storage folders; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        answerData("getUserHomePageInfo", "{\"nickName\":\"小明\"}", 0);
        // Every upload gets the same URL back, which assertUploadedAndShown expects to find in the
        // stored preferences.
        answerData("uploadAvatarImg", "{\"info\":\"http://127.0.0.1:1/new.png\"}", 0);
        edit = fromMine(R.id.mine_editMyInfo, EditMyInfoActivity.class);
        logo = edit.findViewById(R.id.editMyInfo_logo);
    }

    /** The colour in the middle of what the view shows. */
    private static int shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // With no drawable the result is 0, whose RGB is black, so near() fails for every colour
        // tested here.
        if (drawable == null) {
            return 0;
        }
        // Draws the drawable into a 10 by 10 bitmap and reads pixel (5, 5), its centre.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 10, 10);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    /** Near the colour (pictures pass through JPEG). */
    private static boolean near(int shown, int colour) {
        // Sums the red, green and blue differences and ignores alpha. For example, a JPEG red of
        // (250, 4, 3) against (255, 0, 0) gives 5 + 4 + 3 = 12, which is under 30.
        return Math.abs(Color.red(shown) - Color.red(colour)) + Math.abs(Color.green(shown) - Color.green(colour))
                + Math.abs(Color.blue(shown) - Color.blue(colour)) < 30;
    }

    private static Bitmap picture(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private void chooseInDialog(int id) {
        edit.findViewById(R.id.editMyInfo_selectLogo).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private void assertUploadedAndShown(int colour) throws Exception {
        String sent = request("uploadAvatarImg").fields.get("fileData");
        // The upload carries the picture as Base64; decoding it into a bitmap shows the bytes form
        // an image.
        byte[] jpeg = Base64.decode(sent, Base64.DEFAULT);
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        // Both conditions are polled together, so it does not matter whether the toast or the
        // picture arrives first.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) && near(shown(logo), colour));
        assertEquals("http://127.0.0.1:1/new.png", SharedPreferencesHelper.getInstance().getAvatarURL(context));
    }

    @Test
    public void showsTheNickname() {
        assertEquals("编辑资料", ((TextView) edit.findViewById(R.id.text_title)).getText().toString());
        assertEquals("小明", ((TextView) edit.findViewById(R.id.editMyInfo_name)).getText().toString());
    }

    @Test
    public void aPickedPictureIsUploadedAndShown() throws Exception {
        chooseInDialog(R.id.dialog_album);
        Intent pick = next(edit);
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for one picture only.
        assertEquals(1, pick.getIntExtra("maxSelect", 0));

        pickPicture(Color.RED);
        assertUploadedAndShown(Color.RED);
    }

    @Test
    public void anotherAppsPictureIsNotUploaded() throws Exception {
        // With otherApp() as the source, no upload request may be recorded.
        pickPicture(otherApp(), Color.RED);
        assertNull(backend.last("uploadAvatarImg"));
    }

    @Test
    public void aCameraPhotoIsUploadedAndShown() throws Exception {
        takePhoto(Color.BLUE);
    }

    @Test
    public void aCancelledCameraUploadsNothing() throws Exception {
        chooseInDialog(R.id.dialog_photo);
        // A cancelled camera returns no data; after settling, no upload was recorded.
        shadowOf(edit).receiveResult(next(edit), Activity.RESULT_CANCELED, null);
        settle();
        assertNull(backend.last("uploadAvatarImg"));
    }

    @Test
    public void theCameraWritesItsPhotoAfterARename() throws Exception {
        // Changes the nickname first and waits for that screen to finish, then runs the same
        // camera flow, which must still upload and show the photo.
        edit.findViewById(R.id.editMyInfo_editName).performClick();
        ChangeNickNameActivity nick = start(ChangeNickNameActivity.class, next(edit));
        answerData("editNickName", "{\"info\":\"小刚\"}", 0);
        ((EditText) nick.findViewById(R.id.changeNickName_edit)).setText("小刚");
        nick.findViewById(R.id.changeNickName_save).performClick();
        waitFor(nick::isFinishing);
        takePhoto(Color.GREEN);
    }

    /** Plays the camera: it writes a picture of one colour where the screen asked, then answers. */
    private void takePhoto(int colour) throws Exception {
        chooseInDialog(R.id.dialog_photo);
        // peek keeps the started request in place; its intent is handed back to receiveResult
        // below.
        Intent camera = shadowOf(edit).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The URI the screen expects the camera to write to.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Closing the stream before the result is delivered means the whole JPEG is written by the
        // time the screen reads it.
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            picture(colour).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // A null data intent means the photo can only come from the file at the output URI.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        assertUploadedAndShown(colour);
    }
}
