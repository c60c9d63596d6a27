package me.garrotor.app.bean.network.api;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The kiosk's calls answer on the main looper: tests wait by letting it run.
 */
public final class NetworkTestSupport {

    private NetworkTestSupport() {}

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs blocking work off the main thread, as the program's jobs do. */
    public static <T> T inBackground(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        waitFor(task::isDone);
        return task.get();
    }

    /** Kiosk login through SessionClient; fails the test with the reason the listener got. */
    public static void login(Context context) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        SessionClient.getInstance(context).kioskLogin(new SessionClient.OnLoginListener() {
            @Override
            public void onLoginSuccess(String firstName, String lastName) {
                result.set("");
            }

            @Override
            public void onLoginFailed(int statusCode, String reasonPhrase) {
                result.set(statusCode + " " + reasonPhrase);
            }
        });
        waitFor(() -> result.get() != null);
        assertNull("login failed: " + result.get(), result.get().isEmpty() ? null : result.get());
    }
}
