package me.garrotor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kioskserver.KioskServer;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.peripheral.SimulatorFacade_;
import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor;
import me.garrotor.app.service.PantryService_;
import me.garrotor.app.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: mvn -B test -Dtest=StartKiosk [-Dstart.seconds=10]. It does the host's part,
 * Robolectric being the host here: starts the stand-in kiosk server (stubs/kioskserver) on
 * 127.0.0.1 with a catalogue of a few products, points the kiosk's server URL and internet check at
 * it, sets the pre-authorisation amount as an operator sets it for the server, creates the service
 * that the application started, puts a tagged item of each product in the simulated reader's field,
 * shows the launcher activity on the simulator kit, lets the main looper run while it runs each
 * scheduled job that has come due, as the platform's job service would, then prints the texts on
 * the screen and saves it to target/start-screen.png. Its name is outside surefire's test patterns,
 * so the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartKiosk {

    private static final ExecutorService JOBS = Executors.newCachedThreadPool();

    @Test
    public void start() throws Exception {
        KioskServer server = KioskServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            new KioskConfiguration(app).put(KioskConfiguration.Setting.DEFAULT_PREAUTH_AMOUNT, 500);
            server.addProduct("SALAD001", "Green salad", "Leaves, seeds and a lemon dressing", "Meals", 6.5, "Vegan");
            server.addProduct("JUICE001", "Orange juice", "Squeezed this morning", "Drinks", 3.0, "Vegan");
            server.addProduct("CHOCO001", "Dark chocolate", "Seventy percent cocoa", "Snacks", 2.25);
            MainActivity activity = start(server);
            for (String sku : new String[]{"SALAD001", "JUICE001", "CHOCO001"}) {
                SimulatorFacade_.getInstance_(app).placeTag(sku + "0000000000000001", 1, -50);
            }
            runMainLooper(Long.getLong("start.seconds", 10) * 1000, () -> {
                runDueJobs(app);
                return false;
            });
            View screen = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(screen, texts);
            System.out.println("Screen texts: " + texts);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream png = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Screen saved: target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * The host's part up to the first screen; returns the launcher activity once the kiosk is
     * logged in.
     */
    public static MainActivity start(KioskServer server) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ApiManager_.getInstance_(app).setKioskServerUrl(server.url(), true);
        new KioskConfiguration(app).put(NetworkConnectionMonitor.INTERNET_PROBE_URL, server.url() + "generate_204");
        Intent service = shadowOf(app).getNextStartedService();
        IBinder binder = Robolectric.buildService(PantryService_.class, service).create().startCommand(0, 1).get().onBind(service);
        // A binding to the running service gets its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(), binder);
        runMainLooper(10_000, () -> KioskInfo_.getInstance_(app).isKioskHasId());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper with its clock in step with real time, until the condition or the time is up. */
    static void runMainLooper(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Starts each job request whose execution window has opened, on a thread of its own. */
    private static void runDueJobs(Application app) {
        for (JobRequest due : JobManager.instance().getAllJobRequests()) {
            if (due.getScheduledAt() + JobProxy.Common.getStartMs(due) > System.currentTimeMillis()) continue;
            JobProxy.Common common = new JobProxy.Common(app, new JobCat("StartKiosk"), due.getJobId());
            JobRequest request = common.getPendingRequest(true, false);
            if (request == null) continue;
            common.markStarting(request);
            JOBS.execute(() -> common.executeJobRequest(request, null));
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
