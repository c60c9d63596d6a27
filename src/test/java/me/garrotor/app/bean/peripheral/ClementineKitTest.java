/*
 * Tests the Clementine kit through a USB serial adapter whose callback, leonardoAnswers, records
 * every command and answers the way the board would. The server, the adapter and the facade are
 * static and are created on the first setUp only, so they carry over from test to test; the
 * EventBus registration is checked again in each setUp. Commands land in sent, and awaitSent
 * drains that queue until the wanted one appears. The temperature test moves time forward with
 * ShadowSystemClock, a minute at a time.
 */
package me.garrotor.app.bean.peripheral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.IUsbSerialReader;

import eu.chainfire.libsuperuser.Shell;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.garrotor.app.bean.bl.TemperatureBL;
import me.garrotor.app.bean.bl.TemperatureBL_;
import me.garrotor.app.model.SensorType;

import kioskserver.KioskServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import usb2seriallib.SlickUSB2Serial;
import usb2seriallib.USB2SerialAdapter;

/**
 * The Clementine kit through the stand-in USB serial adapter: the test plays its Leonardo board,
 * answering door checks, temperatures and the firmware version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "me.garrotor.app.bean.bl") // the temperatures' clock is the test's
public class ClementineKitTest {

    /**
     * Blocking queue filled on the adapter's thread and read by the test thread, so awaitSent can
     * wait on it.
     */
    private static final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
    /**
     * volatile because the test thread writes it and the adapter's callback reads it; it is the
     * answer to t0.
     */
    private static volatile String fridgeReading = "04.25";
    private static USB2SerialAdapter leonardo;
    private static ClementineFacade clementine;

    private static KioskServer server;
    private Application app;

    private static void leonardoAnswers(byte[] bytes) {
        // Trimmed so a trailing line ending doesn't stop the equals checks below from matching.
        String command = new String(bytes, StandardCharsets.US_ASCII).trim();
        sent.add(command);
        // t0 gives the fridge reading and t1 the board reading 21.50, as the asserts show;
        // commands such as r0.g0 get no answer and are only recorded.
        String reply = command.equals("t0") ? fridgeReading
                : command.equals("t1") ? "21.50"
                : command.equals("d2") ? "1"
                : command.equals("v") ? "7" : null;
        if (reply != null) {
            // Each answer ends in a carriage return and is fed back through the adapter as if the
            // board had sent it.
            leonardo.receive((reply + "\r").getBytes(StandardCharsets.US_ASCII));
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // One server serves every test, because the kit set up below keeps the URL it first saw.
        if (server == null) {
            server = KioskServer.start(0);
        }
        // the kiosk's server and internet check are the stand-in server on this machine
        KioskConfiguration configuration = new KioskConfiguration(app);
        configuration.put(KioskConfiguration.Setting.KIOSK_SERVER_URL, server.url());
        // The internet probe goes to the server's generate_204 path, so the connectivity check
        // needs no outside network.
        configuration.put(NetworkConnectionMonitor.INTERNET_PROBE_URL, server.url() + "generate_204");
        // The adapter is attached and peripherals initialized only once; a second attach would add
        // another Leonardo.
        if (clementine == null) {
            leonardo = new USB2SerialAdapter(7, ClementineFacade.LEONARDO_VENDOR, 0x8036, ClementineKitTest::leonardoAnswers);
            SlickUSB2Serial.attach(leonardo);
            clementine = ClementineFacade_.getInstance_(app);
            clementine.initPeripherals();
        }
        // the kit outlives each test, the bus's subscribers do not (ProgramStateReset)
        if (!EventBus.getDefault().isRegistered(clementine)) {
            EventBus.getDefault().register(clementine);
        }
    }

    /**
     * Commands that don't match are dropped: waiting for r1.g1 with t0, r1.g1 queued skips t0. If
     * no command arrives for 10 seconds, poll returns null and assertEquals fails.
     */
    private static void awaitSent(String command) throws InterruptedException {
        String next;
        do {
            next = sent.poll(10, TimeUnit.SECONDS);
        } while (next != null && !next.equals(command));
        assertEquals(command, next);
    }

    /**
     * Polls every 50 ms for up to 10 seconds, then asserts once more, so a condition that turns
     * true at the deadline still passes.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long giveUp = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean() && System.nanoTime() < giveUp) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void lightTurnsOffAndOn() throws Exception {
        clementine.turnOffLight();
        awaitSent("r0.g0");
        clementine.turnOnLight();
        awaitSent("r1.g1");
    }

    @Test
    public void temperaturesAreReadAveragedAndCalibrated() throws Exception {
        TemperatureBL temperatures = TemperatureBL_.getInstance_(app);
        // the first reading may come before the Leonardo is connected: the next is a minute later
        for (int minute = 0; minute < 3 && temperatures.getAverageSensorTemperature(SensorType.FRIDGE) == null; minute++) {
            Thread.sleep(1000);
            if (temperatures.getAverageSensorTemperature(SensorType.FRIDGE) == null) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
            }
        }
        await(() -> temperatures.getAverageSensorTemperature(SensorType.FRIDGE) != null
                && temperatures.getAverageSensorTemperature(SensorType.BOARD) != null);
        // With one reading each, the averages equal the raw answers: t1's 21.50 and t0's 04.25.
        assertEquals(21.5, temperatures.getAverageSensorTemperature(SensorType.BOARD), 0.001);
        assertEquals(4.25, temperatures.getAverageSensorTemperature(SensorType.FRIDGE), 0.001);

        fridgeReading = "05.25";
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        // Two fridge readings now: (4.25 + 5.25) / 2 = 4.75.
        await(() -> Math.abs(temperatures.getAverageSensorTemperature(SensorType.FRIDGE) - 4.75) < 0.001);

        // the thermometer shows 3.25 while the sensor reads 5.25 (that reading counts too): later
        // readings are 2 lower
        clementine.calibrateFridgeTemperature("3.25");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        // The next raw 5.25 is stored as 3.25, so the average of four becomes (4.25 + 5.25 + 5.25
        // + 3.25) / 4 = 4.5.
        await(() -> Math.abs(temperatures.getAverageSensorTemperature(SensorType.FRIDGE) - (4.25 + 5.25 + 5.25 + 3.25) / 4) < 0.001);
    }

    @Test
    public void lostLeonardoBecomesAHealthProblemAndARebootRequest() {
        // The device carries the Leonardo's vendor and product ids and serial "1", so the detach
        // is matched to the attached board.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/007", ClementineFacade.LEONARDO_VENDOR, 0x8036,
                2, 0, 0, "Arduino", "Leonardo", "1.0", new UsbConfiguration[0], "1",
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // The count taken before the detach limits the check to commands that the loss itself
        // caused.
        int commandsBefore = Shell.commandsGiven().size();

        SlickUSB2Serial.detach(leonardo, device);

        // the kit outlives each test's beans: its own health manager holds the problem
        assertTrue(clementine.healthManager.getProblems().contains(HealthManager.HealthProblem.LEONARDO_NOT_FOUND));
        List<String> commands = Shell.commandsGiven();
        // Losing the board must issue a reboot through the shell, not just record the health
        // problem.
        assertTrue(commands.subList(commandsBefore, commands.size()).contains("reboot"));
    }
}
