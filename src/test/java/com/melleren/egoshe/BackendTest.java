package com.melleren.egoshe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.melleren.egoshe.activity.MainActivity;
import com.melleren.egoshe.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import server.BackendStandIn;

/**
 * Runs each test against the in-process backend stand-in, which the "innovation.server" setting
 * points every request at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected BackendStandIn backend;
    protected File data;
    protected Context context;

    @Before
    public void startBackend() throws IOException {
        data = folder.newFolder("data");
        backend = new BackendStandIn(0, data);
        backend.start();
        System.setProperty("innovation.server", backend.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("innovation.server");
    }

    /**
     * A context of another app installed on the device.
     */
    protected Context otherApp() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(context.getPackageManager()).installPackage(other);
        return context.createPackageContext(other.packageName, 0);
    }

    /**
     * The stand-in answers a path ending in name with this body.
     */
    protected void answer(String name, String body) throws IOException {
        Files.write(new File(data, name + ".json").toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A success envelope with this data and total.
     */
    protected void answerData(String name, String data, long total) throws IOException {
        answer(name, "{\"Return_no\":\"1\",\"Return_data\":" + data + ",\"Return_total\":" + total + "}");
    }

    /**
     * Runs the main looper until done holds (the client answers on the main thread).
     */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the main looper for a while, so that requests sent by now are answered.
     */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void login() {
        SharedPreferencesHelper.getInstance().setLoginState(context, true);
        SharedPreferencesHelper.getInstance().setToken(context, "token-1");
    }

    /**
     * Starts MainActivity as the manifest's launcher entry does, and lets its first requests come
     * back.
     */
    protected MainActivity startMain(Intent intent) throws Exception {
        // the lists the tabs load at start, empty unless the test wrote them
        answerIfMissing("getIndexInfo", "{\"discountTopList\":[],\"productTopList\":[],\"productList\":[]}");
        answerIfMissing("getAllSubjects", "{\"subjecstList\":[]}");
        answerIfMissing("getMessagesInfoList", "{\"messageList\":[]}");
        MainActivity.current = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    private void answerIfMissing(String name, String data) throws IOException {
        if (!new File(this.data, name + ".json").exists()) {
            answerData(name, data, 0);
        }
    }

    protected Intent launcher() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * An image address the stand-in answers, so no image load leaves this machine.
     */
    protected String image(String name) {
        return backend.url() + "/img/" + name;
    }

    protected BackendStandIn.Recorded request(final String pathEnd) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.last(pathEnd) != null;
            }
        });
        return backend.last(pathEnd);
    }
}
