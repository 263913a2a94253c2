package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.MainActivity;

import android.Manifest;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;

import com.melleren.egoshe.activity.SelectPictureActivity;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.Robolectric;

/**
 * The shop side as the program reaches it: mine tab, the verification entry, the shop login, then
 * My shop; and following a screen to the one it starts.
 */
public abstract class ShopTest extends BackendTest {

    /** A picture file as the camera or the gallery has it. */
    protected static final File PICTURE = new File("src/main/res/drawable/ic_launcher.png");

    /** My shop as openMyShop left it. */
    protected MyShopActivity myShop;

    @Before
    public void shopData() throws Exception {
        MainActivity.current = 0;
        // FileProvider keeps the roots it read (external storage, new for each test) in a static cache.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The home screen's data, as the start command has it.
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        answerData("getMessagesInfoList", "{\"messageList\":[]}", 0);
        answerData("storeManagerLogin", "{\"storesManagerId\":\"m-1\",\"storeId\":7,\"nickName\":\"老王\","
                + "\"storesName\":\"王记\",\"bizCircleName\":\"万达\",\"storePic\":\"\",\"brandName\":\"耐克\",\"fansCount\":12}", 0);
        answerData("getDiscountList", "{\"discountList\":[]}", 0);
        answerData("getProductList", "{\"productList\":[]}", 0);
    }

    /** The shop login screen, opened from the mine tab's verification entry. */
    protected LoginShopActivity openLogin() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName())).setup().get();
        main.findViewById(R.id.layout_tab_mine).performClick();
        main.findViewById(R.id.tv_mine_verification).performClick();
        return follow(main, LoginShopActivity.class);
    }

    /** My shop, after a shop login with the stand-in's profile. */
    protected MyShopActivity openMyShop() throws Exception {
        LoginShopActivity login = openLogin();
        ((EditText) login.findViewById(R.id.loginShop_account)).setText("shop01");
        ((EditText) login.findViewById(R.id.loginShop_password)).setText("secret");
        login.findViewById(R.id.loginShop_login).performClick();
        waitFor(() -> login.isFinishing());
        myShop = follow(login, MyShopActivity.class);
        settle();
        return myShop;
    }

    /** The screen that an entry of My shop's shop tab opens. */
    protected <T extends Activity> T fromShopTab(int entry, Class<T> cls) throws Exception {
        MyShopActivity shop = openMyShop();
        shop.findViewById(R.id.layout_tab_shop).performClick();
        shop.findViewById(entry).performClick();
        return follow(shop, cls);
    }

    /**
     * Plays the camera for the bottom dialog the activity shows: its photo entry, then a picture
     * written where the capture intent points, then the camera's answer.
     */
    protected void takePicture(Activity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The provider's one root is external storage.
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        Files.copy(PICTURE.toPath(), shot.toPath());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Plays the picture picker for the bottom dialog the activity shows: its album entry, then the pictures chosen. */
    protected void pickPictures(Activity activity, int max, String... paths) {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_album).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(max, picker.getIntExtra("maxSelect", 0));
        ArrayList<PictureBean> chosen = new ArrayList<>();
        for (String path : paths) {
            PictureBean bean = new PictureBean();
            bean.setImagePath(path);
            chosen.add(bean);
        }
        context.sendBroadcast(new Intent("action.send.select.picture").putExtra("imagePaths", chosen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a picture slot of an editor's grid: the picture shown there, or the empty slot. */
    protected static void tapSlot(GridView grid, int position) {
        View slot = grid.getAdapter().getView(position, null, grid);
        View pic = slot.findViewById(R.id.item_pic);
        (pic.getVisibility() == View.VISIBLE ? pic : slot.findViewById(R.id.item_seat)).performClick();
    }

    /** The activity that from started last, set up from its intent. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        return follow(from, cls, shadowOf(from).getNextStartedActivity());
    }

    /** The activity that next names, set up from it. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls, Intent next) {
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
