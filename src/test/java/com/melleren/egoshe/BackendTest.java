package com.melleren.egoshe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melleren.egoshe.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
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
