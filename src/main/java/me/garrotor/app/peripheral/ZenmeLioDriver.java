/*
 * Runs the RFID reader on one thread of its own that connect starts and disconnect joins; other
 * threads steer it through volatile flags (scanning, duty cycle, controlled session) that the loop
 * reads between passes. connect must come first: it connects the wrapper, builds its read plans
 * and finds the temperature tags before any cycle runs. After each successful cycle the driver
 * raises the cycle number, updates the inventory, lets the card reader guard count the cycle and
 * publishes the per-antenna read counts on the EventBus and on a shared flow. A failed cycle goes
 * to the errors handler and changes none of these.
 */
package me.garrotor.app.peripheral;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.bl.TemperatureBL;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.peripheral.CardReaderGuard;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.ZenmeLioConnectionFailedHandler;
import me.garrotor.app.bean.reboot.ZenmeLioConnectionFailedHandler_;
import me.garrotor.app.bean.reboot.ZenmeLioErrorsHandler;
import me.garrotor.app.db.InventoryControlledProcessor;
import me.garrotor.app.db.InventoryControlledProcessor_;
import me.garrotor.app.db.InventoryProcessor;
import me.garrotor.app.db.InventoryProcessor_;
import me.garrotor.app.model.InventoryReadItem;
import me.garrotor.app.peripheral.model.TagReadData;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Drives the RFID reader through its wrapper. On its own thread it runs scan cycles, one read
 * per read plan (antenna), and hands every cycle to the inventory processor: all tags seen so far
 * by EPC, each as last seen (reading cycle, strongest RSSI and its antenna). A controlled scan
 * session goes to the controlled processor, when the kit has one, for CONTROLLED_SCANS cycles.
 * At half duty cycle the reader rests as long as it read; at max duty cycle it reads on.
 */
public class ZenmeLioDriver extends Drvr {

    /** No licence key is given to the reader. */
    private static final String LICENSE_KEY = "";
    /** How long the reader reads with one read plan, in ms. */
    static final long READ_TIME_MILLIS = 250;
    /** A read that takes this many times its read time was blocked. */
    private static final int BLOCKED_READ_FACTOR = 4;
    /** The cycles of a controlled scan session. */
    static final int CONTROLLED_SCANS = 6;

    /**
     * Posted after each successful cycle with a snapshot of the per-antenna read counts.
     */
    public static class OnRfidStatisticsUpdatedEvent {
        private final long[] antennaReadings;

        /**
         * Keeps the array as given; the driver passes a fresh copy each time.
         */
        public OnRfidStatisticsUpdatedEvent(long[] antennaReadings) {
            this.antennaReadings = antennaReadings;
        }

        /** Reads per antenna so far, antenna 1 first. */
        public long[] getAntennaReadings() {
            return antennaReadings;
        }
    }

    /**
     * Posted once the controlled session's CONTROLLED_SCANS cycles have gone to the inventory
     * processor.
     */
    public static class ControlledScanFinishedEvent {}

    /** The tags of one cycle, by EPC: the strongest read, its antenna and the count of reads. */
    private static class CycleRead {
        /**
         * Starts at the lowest int so the first read of an EPC in a cycle always sets rssi and
         * antenna.
         */
        int rssi = Integer.MIN_VALUE;
        int antenna;
        int readCount;
    }

    private final EventBus bus;
    private final ApiManager apiManager;
    private final RebootManager rebootManager;
    private final ZenmeLioErrorsHandler errorsHandler;
    private final TransactionManager transactionManager;
    private final HealthManager healthManager;
    private final TemperatureBL temperatureBL;
    private final KioskInfo kioskInfo;
    private final ZenmeLioReaderWrapper<?> wrapper;
    private final boolean useUSB;
    private final int readPlansCount;
    private final InventoryControlledProcessor controlledProcessor;

    /**
     * Read counts per antenna since the last reset, index 0 for antenna 1; it is also the lock for
     * its own updates and snapshots, since the reading thread and callers use it at once.
     */
    private final long[] antennaReadings;
    /**
     * Every EPC seen since the driver was made, each as last seen; only the reading thread changes
     * it, and here entries are added or replaced but not removed.
     */
    private final Map<String, InventoryReadItem> readItems = new HashMap<>();
    /**
     * Keeps the latest statistics for new collectors (replay 1) and drops the oldest instead of
     * suspending, so tryEmit from the reading thread always succeeds.
     */
    private final MutableSharedFlow<OnRfidStatisticsUpdatedEvent> rfidStatisticsEvents =
            SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);

    private Context context;
    /**
     * Counts successful cycles only; a cycle that throws leaves it unchanged.
     */
    private volatile long readingCycleNumber;
    /**
     * Both default to true, so a connected driver scans at half duty cycle until told otherwise.
     */
    private volatile boolean scanning = true;
    private volatile boolean halfDutyCycle = true;
    private volatile boolean controlledScanSession;
    /**
     * Cycles done in the current controlled session; startControlledScanSession sets it to 0 and
     * setControlledScansCount can set any value.
     */
    private volatile int controlledScansCount;

    public ZenmeLioDriver(EventBus bus, ApiManager apiManager, RebootManager rebootManager,
                          ZenmeLioErrorsHandler errorsHandler, TransactionManager transactionManager,
                          HealthManager healthManager, TemperatureBL temperatureBL, KioskInfo kioskInfo,
                          ZenmeLioReaderWrapper<?> wrapper, boolean useUSB, int antennasCount, int readPlansCount,
                          InventoryControlledProcessor controlledProcessor) {
        this.bus = bus;
        this.apiManager = apiManager;
        this.rebootManager = rebootManager;
        this.errorsHandler = errorsHandler;
        this.transactionManager = transactionManager;
        this.healthManager = healthManager;
        this.temperatureBL = temperatureBL;
        this.kioskInfo = kioskInfo;
        this.wrapper = wrapper;
        this.useUSB = useUSB;
        this.readPlansCount = readPlansCount;
        this.controlledProcessor = controlledProcessor;
        // One counter per antenna; this count also sets which antennas are tried for temperature
        // tags.
        antennaReadings = new long[antennasCount];
        // The rest after a cycle at max duty cycle, the least rest at half duty cycle and the rest
        // while idle, in ms.
        shortSleepTime = 100;
    }

    /**
     * Connects the reader and starts scanning. A failed connect is counted and left for the
     * kit to retry.
     */
    public synchronized void connect(Context context) {
        this.context = context;
        ZenmeLioConnectionFailedHandler connectionFailedHandler = ZenmeLioConnectionFailedHandler_.getInstance_(context);
        // An exception while creating or connecting is only logged; isConnected below decides the
        // outcome.
        try {
            wrapper.createReader(context);
            wrapper.connect(LICENSE_KEY, kioskInfo.getRfidBand());
        } catch (Exception e) {
            Timber.e(e, "RFID reader connect failed");
        }
        // On failure the handler is told and the method returns before read plans, thread and
        // connected event.
        if (!wrapper.isConnected()) {
            connectionFailedHandler.onConnectionFailed();
            return;
        }
        connectionFailedHandler.onConnected();
        // Read plans must exist before the first cycle, which loops over the wrapper's plan count.
        wrapper.createReadPlans(readPlansCount);
        // Blocks for one temperature read per antenna before scanning starts.
        findTemperatureTags();
        // A second connect while the thread still runs reuses it; exiting is cleared only for a
        // new thread, since disconnect leaves it set.
        if (runner == null) {
            exiting = false;
            runner = new Thread(this, "ZenmeLioDriver");
            runner.start();
        }
        setRunning(true);
        bus.post(new KitController.PeripheralConnectedEvent(KitController.PeripheralType.RFID));
    }

    public boolean isConnected() {
        return wrapper.isConnected();
    }

    public synchronized void disconnect() {
        setRunning(false);
        // run() leaves its loop after the current pass and then stops and destroys the reader
        // itself.
        exit();
        if (runner == null) {
            // With no thread there is no run() to destroy the reader, so it happens here.
            wrapper.destroy();
        } else {
            try {
                // Blocks the caller until the current cycle and its rest end; at half duty cycle
                // that can be about twice a cycle's length.
                runner.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            runner = null;
        }
    }

    @Override
    public void run() {
        while (!exiting) {
            // While not running or not scanning, the thread only wakes every shortSleepTime ms to
            // check the flags again.
            if (running && scanning) {
                long start = System.currentTimeMillis();
                scanCycle();
                // Half duty cycle rests as long as the cycle took, at least 100 ms: a cycle of
                // four 250 ms reads takes about 1000 ms and rests 1000 ms, so the reader reads
                // about half the time; max duty cycle always rests 100 ms.
                rest(halfDutyCycle ? Math.max(System.currentTimeMillis() - start, shortSleepTime) : shortSleepTime);
            } else {
                rest(shortSleepTime);
            }
        }
        // Runs on this thread after exit(), so the reader is stopped and destroyed after its last
        // cycle, not during one.
        wrapper.stopReading();
        wrapper.destroy();
    }

    private void scanCycle() {
        // Collects one cycle's reads per EPC over all read plans before any of it reaches
        // readItems.
        Map<String, CycleRead> cycle = new HashMap<>();
        try {
            // Uses the wrapper's plan count, built from readPlansCount in connect.
            for (int plan = 0; plan < wrapper.getReadPlanCount(); plan++) {
                wrapper.paramSetReadPlan(plan);
                long start = System.currentTimeMillis();
                TagReadData[] tags = wrapper.read(READ_TIME_MILLIS);
                long readMillis = System.currentTimeMillis() - start;
                // A read taking over 4 × 250 = 1000 ms is reported as blocked, but its tags are
                // still used.
                if (readMillis > BLOCKED_READ_FACTOR * READ_TIME_MILLIS) {
                    errorsHandler.onReadBlocked(readMillis);
                }
                for (TagReadData tag : tags) {
                    addRead(cycle, tag);
                    // The tag goes back to the pool right after addRead has copied what it needs
                    // from it.
                    wrapper.returnObject(tag);
                }
            }
        } catch (Exception e) {
            // Any exception drops the whole cycle: no cycle number, inventory update or
            // statistics; antenna counts already added from earlier tags stay.
            errorsHandler.onReadException(e);
            return;
        }
        long cycleNumber = ++readingCycleNumber;
        // Reports the count of distinct EPCs read in this cycle.
        errorsHandler.onCycleRead(cycle.size());

        long now = System.currentTimeMillis();
        for (Map.Entry<String, CycleRead> entry : cycle.entrySet()) {
            String epc = entry.getKey();
            CycleRead read = entry.getValue();
            InventoryReadItem previous = readItems.get(epc);
            // created is kept from the first sighting while the other values come from this cycle;
            // tags not seen this cycle keep their older cycle number.
            long created = previous == null ? now : previous.getCreated();
            readItems.put(epc, InventoryReadItem.create(epc, read.rssi, read.readCount, created, cycleNumber, read.antenna));
        }

        // Read once so the count and the processor choice below agree even if another thread
        // changes the session meanwhile.
        boolean controlled = controlledScanSession;
        if (controlled) {
            controlledScansCount++;
        }
        // A restock session's cycles, background ones too, go to the controlled processor, which
        // keeps what the restock adds and removes for the server at the session's end.
        InventoryProcessor processor = controlled || TransactionSessionHolder_.getInstance_(context).isRestockSessionActive()
                ? (controlledProcessor != null ? controlledProcessor : InventoryControlledProcessor_.getInstance_(context))
                : InventoryProcessor_.getInstance_(context);
        // A copy is handed over so the processor can keep it while later cycles change readItems.
        processor.updateInventory(new HashMap<>(readItems), cycleNumber);
        // E.g. after startControlledScanSession the sixth successful controlled cycle makes the
        // count 6, ends the session and posts the event; later cycles go to the plain processor
        // unless a restock session is active.
        if (controlled && controlledScansCount >= CONTROLLED_SCANS) {
            controlledScanSession = false;
            bus.post(new ControlledScanFinishedEvent());
        }

        CardReaderGuard.Companion.getInstance().decrementCounterAndAllowSwipe(cycleNumber);
        // Counts are taken without reset, so they keep growing until getAntennaReadings(true) is
        // called.
        OnRfidStatisticsUpdatedEvent statistics = new OnRfidStatisticsUpdatedEvent(getAntennaReadings(false));
        bus.post(statistics);
        rfidStatisticsEvents.tryEmit(statistics);
    }

    private void addRead(Map<String, CycleRead> cycle, TagReadData tag) {
        CycleRead read = cycle.get(tag.getEpc());
        if (read == null) {
            read = new CycleRead();
            cycle.put(tag.getEpc(), read);
        }
        // Read counts add up over the read plans while rssi and antenna follow the strongest read:
        // rssi -60 with 3 reads on antenna 1, then -55 with 2 on antenna 2, give 5 reads, rssi
        // -55, antenna 2; a tie keeps the earlier antenna.
        read.readCount += tag.getReadCount();
        if (tag.getRssi() > read.rssi) {
            read.rssi = tag.getRssi();
            read.antenna = tag.getAntenna();
        }
        synchronized (antennaReadings) {
            // Antenna numbers start at 1; one outside 1..antenna count is left out of the
            // statistics but still counted in the cycle.
            if (tag.getAntenna() >= 1 && tag.getAntenna() <= antennaReadings.length) {
                antennaReadings[tag.getAntenna() - 1] += tag.getReadCount();
            }
        }
    }

    /**
     * The tags that answer a temperature-code read are the temperature sensing tags.
     */
    private void findTemperatureTags() {
        // Every antenna is tried even after one fails; a failure is only logged.
        for (int antenna = 1; antenna <= antennaReadings.length; antenna++) {
            try {
                for (TagReadData tag : wrapper.readTemperatureCode(antenna, READ_TIME_MILLIS)) {
                    // The EPC is registered through TagReadData's static addTemperatureTag before
                    // the pooled tag is returned.
                    TagReadData.addTemperatureTag(tag.getEpc());
                    wrapper.returnObject(tag);
                }
            } catch (Exception e) {
                Timber.w(e, "Temperature tags read failed on antenna %d", antenna);
            }
        }
    }

    private static void rest(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of ending the loop; only exiting stops run().
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Reads per antenna so far, antenna 1 first; reset starts the counts again.
     */
    public long[] getAntennaReadings(boolean reset) {
        synchronized (antennaReadings) {
            // The copy and the reset happen under one lock, so no read is lost between them.
            long[] readings = antennaReadings.clone();
            if (reset) {
                java.util.Arrays.fill(antennaReadings, 0);
            }
            return readings;
        }
    }

    public SharedFlow<OnRfidStatisticsUpdatedEvent> getRfidStatisticsEvents() {
        return rfidStatisticsEvents;
    }

    public long getReadingCycleNumber() {
        return readingCycleNumber;
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
        // Also tells the reader to stop reading; run() then idles in short rests until startScan.
        wrapper.stopReading();
    }

    public void setMaxDutyCycle() {
        halfDutyCycle = false;
    }

    public void setHalfDutyCycle() {
        halfDutyCycle = true;
    }

    public void startControlledScanSession() {
        // The count is reset before the flag is set, so the first cycle that sees the session
        // counts from 0.
        controlledScansCount = 0;
        controlledScanSession = true;
    }

    public void startBackgroundScanSessions() {
        // Ends a controlled session early without posting ControlledScanFinishedEvent; the count
        // is kept.
        controlledScanSession = false;
    }

    public void setControlledScansCount(int controlledScansCount) {
        // E.g. 4 leaves two more cycles in a running session; 6 or more ends it at the next
        // successful cycle.
        this.controlledScansCount = controlledScansCount;
    }

    public int getControlledScansCount() {
        return controlledScansCount;
    }
}
