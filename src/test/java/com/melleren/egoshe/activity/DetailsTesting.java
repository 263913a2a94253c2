package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivio.android.library.http.InnovationClient;
import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ThreadPoolExecutor;

import server.BackendStandIn;

/**
 * What the tests of the details screens share: opening a screen, the home screen from the
 * program's start, scrolling, choosing a report reason, and sharing through a WeChat app whose
 * part the test plays.
 */
abstract class DetailsTesting extends BackendTest {

    /**
     * Two reasons with ids 1 and 2; report() sets the picker to index 1, the second of them.
     */
    static final String REASONS = "{\"list\":[{\"id\":1,\"optionContent\":\"虚假信息\"},{\"id\":2,\"optionContent\":\"价格欺诈\"}]}";

    /**
     * Runs the main looper until no request of the app's HTTP client is on its way and nothing is
     * left to run (a fixed wait is too short when the machine is busy).
     */
    static void quiet() throws Exception {
        // The client's thread pool is a private field read by reflection, so renaming that field
        // makes this throw NoSuchFieldException in every test that waits.
        Field field = InnovationClient.class.getDeclaredField("executor");
        field.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(InnovationClient.getInstance());
        // Ten seconds at most: when the time runs out the method returns without failing, and the
        // test's own assertions decide.
        long end = System.currentTimeMillis() + 10000;
        // calm counts consecutive checks that found no running request and an idle looper, and any
        // busy check resets it to 0. For example, calm, calm, busy, calm leaves it at 1, and five
        // calm checks in a row take at least about 50 ms.
        for (int calm = 0; calm < 5 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            // Idling runs what the request threads posted back to the main thread, which may start
            // further requests, hence the repeated checks.
            shadowOf(Looper.getMainLooper()).idle();
            calm = requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? calm + 1 : 0;
        }
    }

    <T extends Activity> T open(Class<T> screen, String key, long id) throws Exception {
        // setup() takes the screen through create, start and resume before quiet() lets its
        // requests finish; the id travels as a long extra under key.
        T activity = Robolectric.buildActivity(screen, new Intent(context, screen).putExtra(key, id)).setup().get();
        quiet();
        return activity;
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        quiet();
        return activity;
    }

    /** The home screen as the manifest starts it, with the start command's data. */
    MainActivity startMain() throws Exception {
        // Copies the stub data files into the test's data folder but skips names already there, so
        // a file a test wrote beforehand is kept.
        for (File file : new File("stubs/server/data").listFiles()) {
            File to = new File(data, file.getName());
            if (!to.exists()) {
                Files.copy(file.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The message list request is answered with an empty list before the screen opens.
        answerData("getMessagesInfoList", "{\"messageList\":[]}", 0);
        // Reset before the screen is built, so a value left in this static field by an earlier
        // test in the same process does not carry over.
        MainActivity.current = 0;
        return open(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Intent started(Activity activity) {
        // Removes the intent from the shadow's queue, so a second call gives the next started
        // screen or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void scrollToBottom(ScrollView scrollView) throws Exception {
        quiet();
        // ScrollView clamps the offset to its range, so the child's full height lands on the
        // bottom; the quiet() calls let layout and any request finish before and after.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        quiet();
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException when the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int position, int id) {
        // getChildAt counts the rows on screen, not adapter positions, so position matches the
        // adapter only while the list is scrolled to its top.
        return list.getChildAt(position).findViewById(id);
    }

    static void tapRow(ListView list, int position) {
        // The position doubles as the row id here.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Depth-first search in child order: the first view whose text equals the given text is
     * returned, and null comes back when none does.
     */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same search by class; root itself is checked first, and subclasses of type match too.
     */
    static <V extends View> V ofType(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = ofType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the report button, picks the second reason, confirms twice; returns what was sent. */
    BackendStandIn.Recorded report(Activity activity, int button) throws Exception {
        // Registered before the tap, so the reasons answer is in place whenever the screen asks
        // for it.
        answerData("getComplaintOption", REASONS, 0);
        activity.findViewById(button).performClick();
        quiet();
        // At this point the latest dialog is the reason picker, searched through its window's
        // decor view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ofType(picker, NumberPicker.class).setValue(1);
        withText(picker, "确定").performClick();
        // Confirming the reason opens a second dialog, which is now the latest one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), "是否投诉"));
        confirm.findViewById(R.id.tv_commit).performClick();
        return request("submitComplaint");
    }

    /** Puts a WeChat app in place (the SDK checks its signature), so a share reaches it. */
    void installWeChat() throws Exception {
        // The SDK's own expected signature is read from its private static field, so the fake
        // package passes the SDK's check whatever that value is.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.tencent.mm";
        app.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registers the package with Robolectric's package manager.
        shadowOf(context.getPackageManager()).installPackage(app);
    }

    /** The message the WeChat app was handed next. */
    static Bundle sentToWeChat(final Activity activity) throws Exception {
        // peek leaves the intent queued, so started() below can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = started(activity);
        // Fails unless the intent names a component in the WeChat package.
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }
}
