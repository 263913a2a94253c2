package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Starts the area's screens as the program does: MainActivity from the launcher, the mine tab,
 * then an entry of it.
 */
public abstract class MineScreenTest extends BackendTest {

    protected ActivityController<MainActivity> main;

    /** The screen that a tap on the mine tab's entry viewId starts. */
    protected <T extends Activity> T fromMine(int viewId, Class<T> screen) throws Exception {
        // the start command's data for the home and discovery tabs, no messages (unless answered)
        for (File file : new File("stubs/server/data").listFiles()) {
            if (!new File(data, file.getName()).exists()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        if (!new File(data, "getMessagesInfoList.json").exists()) {
            answerData("getMessagesInfoList", "{\"messageList\":[]}", 0);
        }
        MainActivity.current = 0;
        main = Robolectric.buildActivity(MainActivity.class, context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName())).setup();
        main.get().findViewById(R.id.layout_tab_mine).performClick();
        settle();
        main.get().findViewById(viewId).performClick();
        main.pause().stop();
        return start(screen, next(main.get()));
    }

    /** The screen started MainActivity, which comes back (singleTask) on the home tab. */
    protected void assertBackOnTheHomeTab(Activity screen) {
        Intent intent = next(screen);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        main.newIntent(intent).restart().resume();
        assertEquals(0, ((ViewPager) main.get().findViewById(R.id.main_viewPager)).getCurrentItem());
    }

    /** Starts the activity the intent names, which must be screen. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Plays the picture picker: a picture of one colour, sent as SelectPictureActivity sends it. */
    protected void pickPicture(int colour) throws Exception {
        pickPicture(context, colour);
    }

    /** The same broadcast, sent from the sender's package. */
    protected void pickPicture(Context sender, int colour) throws Exception {
        File file = folder.newFile();
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureBean bean = new PictureBean();
        bean.setImagePath(file.getAbsolutePath());
        ArrayList<PictureBean> picked = new ArrayList<>();
        picked.add(bean);
        sender.sendBroadcast(new Intent("action.send.select.picture").putExtra("imagePaths", picked));
        settle();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
