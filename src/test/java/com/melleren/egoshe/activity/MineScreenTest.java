package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the area's screens as the program does: MainActivity from the launcher, the mine tab,
 * then an entry of it.
 */
public abstract class MineScreenTest extends BackendTest {

    protected ActivityController<MainActivity> main;

    /** The screen that a tap on the mine tab's entry viewId starts. */
    protected <T extends Activity> T fromMine(int viewId, Class<T> screen) throws Exception {
        // the start command's data for the home and discovery tabs, no messages
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        answerData("getMessagesInfoList", "{\"messageList\":[]}", 0);
        MainActivity.current = 0;
        main = Robolectric.buildActivity(MainActivity.class, context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName())).setup();
        main.get().findViewById(R.id.layout_tab_mine).performClick();
        settle();
        main.get().findViewById(viewId).performClick();
        return start(screen, next(main.get()));
    }

    /** Starts the activity the intent names, which must be screen. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
