/*
 * Static helpers that start MainActivity for a test and then work with the popup window that was
 * shown last. startMain fills the data folder the backend answers from, forces an empty message
 * list, resets MainActivity.current and registers a running task with MainActivity on top, and
 * only then builds the activity. The view helpers all look up ids in the latest popup's content
 * view, so a popup must have been shown first.
 */
package com.melleren.egoshe;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melleren.egoshe.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Small steps the login and share tests take through the screens.
 */
public final class Screens {

    /**
     * Private constructor, because the class only holds static helpers.
     */
    private Screens() {
    }

    /**
     * MainActivity as the launcher starts it, reported as the top of the app's task, with the
     * start data (stubs/server/data) where the test gave no answer, and an empty message list.
     */
    public static MainActivity startMain(Context context, File data) throws IOException {
        // Each start file is copied only when the test has not already written a file with that
        // name, so answers written by the test are kept.
        for (File file : new File("stubs/server/data").listFiles()) {
            File answered = new File(data, file.getName());
            if (!answered.exists()) {
                Files.copy(file.toPath(), answered.toPath());
            }
        }
        // Written every time, replacing any copied file or test answer with the same name.
        Files.write(new File(data, "getMessagesInfoList.json").toPath(),
                "{\"Return_no\":\"1\",\"Return_data\":{\"messageList\":[]},\"Return_total\":0}".getBytes());
        // Set to 0 before each start, because this static field keeps its value from one activity
        // instance to the next.
        MainActivity.current = 0;
        // ActivityManager's shadow then reports a single running task with MainActivity as its top
        // activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, MainActivity.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        return Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Looks only inside the latest popup's content, not in the activity's own layout.
     */
    public static View view(int id) {
        return popup().getContentView().findViewById(id);
    }

    public static void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    public static void click(int id) {
        view(id).performClick();
    }

    public static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }
}
