/*
 * Serves a data folder through BackendStandIn, opens one activity under Robolectric with native
 * graphics, and reports what appears on screen. start sets the innovation.server property to the
 * backend's url, builds the activity from intent(), runs the main looper for about two seconds,
 * and then writes the decor view to a PNG and prints each visible text, plus the texts of a dialog
 * that is still open. intent() and activityClass() turn the start.activity and start.extras
 * properties into the intent and its activity class. The finally block stops the backend even if a
 * step throws.
 */
package com.melleren.egoshe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import server.BackendStandIn;

/**
 * The start command, no test (the default test run leaves it out):
 * <pre>mvn -B test -Dtest=StartScreen [-Dstart.data=stubs/server/data] [-Dstart.port=8765] [-Dstart.png=target/screen.png]
 *     [-Dstart.activity=.activity.ShopDetailsActivity -Dstart.extras=shopId=7L,name=text]</pre>
 * It starts the backend stand-in on loopback port 8765 (the data's image addresses name it) with
 * the data folder, points the "innovation.server" setting at it, opens the manifest's launcher
 * activity (or start.activity with its extras: 7L a long, 7 an int, true/false a boolean, else
 * text) under Robolectric, writes a PNG of the screen and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        File data = new File(System.getProperty("start.data", "stubs/server/data"));
        BackendStandIn backend = new BackendStandIn(Integer.getInteger("start.port", 8765), data);
        backend.start();
        // Set before the activity is built, so its first requests already go to this backend.
        System.setProperty("innovation.server", backend.url());
        try {
            // intent() runs twice and gives equal intents, because both are built from the same
            // properties. activityClass takes the class from the first one.
            Activity activity = Robolectric.buildActivity(activityClass(intent()), intent()).setup().get();
            // let the screen's requests come back
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            File png = new File(System.getProperty("start.png", "target/screen.png"));
            // The bitmap is the size of the decor view after setup. With NATIVE graphics mode,
            // draw puts real pixels into it.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            OutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screen: " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
            printTexts(root);
            // A dialog's texts are printed only if it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
            // The number of requests the backend recorded during this run.
            System.out.println("requests: " + backend.requests().size());
        } finally {
            backend.stop();
        }
    }

    private static Intent intent() {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity");
        if (name == null) {
            return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        // A name starting with a dot is completed with the app's package. For example,
        // ".activity.ShopDetailsActivity" becomes the package name followed by
        // ".activity.ShopDetailsActivity".
        Intent intent = new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + name : name);
        String extras = System.getProperty("start.extras", "");
        // An empty start.extras splits into one empty entry. That entry has no '=', so it is
        // skipped.
        for (String extra : extras.split(",")) {
            // The text is split at the first '=', so a value can itself contain '='.
            int at = extra.indexOf('=');
            if (at < 0) {
                continue;
            }
            String key = extra.substring(0, at);
            String value = extra.substring(at + 1);
            // The L suffix is checked before a plain integer. "7L" becomes long 7, "-3" becomes
            // int -3, "true" becomes a boolean, and "7.5" stays text.
            if (value.matches("-?\\d+L")) {
                intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
            } else if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void printTexts(View view) {
        // A view that is not shown, or that has no visible area on screen, is skipped together
        // with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped. The others are printed indented in depth-first child order.
            if (text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
