/*
 * Drives a serial-connected board by queuing numbered commands and running them one at a time on a
 * background thread that it starts in the constructor. Each command is sent as a short text string
 * ending in a carriage return. The thread then waits a fixed time and takes whatever reply bytes
 * the USB listener has collected in a shared buffer by then. Door and temperature results are
 * posted as EventBus events or stored through TemperatureBL. When no command is queued, the thread
 * reads temperatures whenever TemperatureBL asks for it.
 */
package me.garrotor.app.peripheral;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.garrotor.app.bean.bl.TemperatureBL;
import me.garrotor.app.bean.peripheral.ClementineFacade;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.domain.LeonardoCommand;
import me.garrotor.app.model.SensorTemperatureMeasurement;
import me.garrotor.app.model.SensorType;
import me.garrotor.app.util.PantryUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import usb2seriallib.USB2SerialAdapter;

/**
 * LeonardoDriver is responsible for communication with Leonardo.
 */

public class LeonardoDriver extends Drvr implements USB2SerialAdapter.DataListener {

  /**
   * Command ids dispatched in run; an id missing from its switch is still queued at priority 0,
   * but running it only notifies its listener.
   */
  public static final int MSG_UNLOCK = 3;
  public static final int MSG_LOCK = 4;
  public static final int MSG_CHECK_DOOR = 25;
  public static final int MSG_LOCK_HOLD = 15;
  public static final int MSG_RESET_USB = 28;
  public static final int MSG_READ_TEMP = 30;
  public static final int MSG_TURN_ON_LIGHT = 31;
  public static final int MSG_TURN_OFF_LIGHT = 32;
  public static final int MSG_FLASH_LIGHT = 33;
  public static final int MSG_DIM_LIGHT = 35;
  public static final int MSG_BRIGHTEN_LIGHT = 36;
  public static final int MSG_RESET_ZENMELIO = 37;
  public static final int MSG_RESET_5V_REGULATOR = 38;
  public static final int MSG_RESET_3V3_REGULATOR = 39;
  public static final int MSG_LONG_RESET_USB = 40;
  public static final int MSG_LONG_RESET_ZENMELIO = 41;

  private final ClementineFacade serial;
  private final EventBus bus;
  private final TemperatureBL temperatureBL;
  /**
   * Index 0 holds most commands and index 1 the light commands; the concurrent queues let any
   * thread enqueue while the worker polls.
   */
  private final Queue<LeonardoCommand>[] MESSAGE_QUEUE_WITH_PRIORITY = new Queue[]{
      new ConcurrentLinkedQueue(), new ConcurrentLinkedQueue()
  };

  /**
   * Longer reply wait, used for door status and the firmware version, whose replies are parsed.
   */
  private int longSleepTime;
  /**
   * Only data whose source equals this id is kept by onDataReceived.
   */
  private int leonardoDeviceId;
  private USB2SerialAdapter usbAdapter = null;
  /**
   * Reply bytes not yet consumed; always replaced with a new array rather than modified, and only
   * under bufferLock.
   */
  private byte[] leonardoBuffer = new byte[0];
  private final Object bufferLock = new Object();
  /**
   * -1 means the version has not been read yet; a failed read stores 0, so the read is tried only
   * once.
   */
  private int version = -1;

  /**
   * The worker thread is started before the fields it reads are final, so the command and reply
   * waits must be set first.
   */
  public LeonardoDriver(ClementineFacade serial, EventBus bus, TemperatureBL temperatureBL) {

    Timber.i("LeonardoDriver started");
    this.serial = serial;
    this.bus = bus;
    this.temperatureBL = temperatureBL;
    sleepTime = 200;
    shortSleepTime = 100;
    longSleepTime = 400;
    runner = new Thread(this);
    runner.start();
    setRunning(true);

  }

  /**
   * Until this is called, sends are only logged and dropped, and no replies arrive, so every read
   * yields an empty string.
   */
  public void setUSBAdapter(USB2SerialAdapter adapter) {
    usbAdapter = adapter;
    leonardoDeviceId = usbAdapter.getDeviceId();
    usbAdapter.setDataListener(this);
  }

  public void addCommand(int command) {
    addCommand(new LeonardoCommand(command));
  }

  /**
   * The command is routed to its queue by getCommandPriority; an index outside the array is logged
   * and the command dropped.
   */
  public void addCommand(@NonNull LeonardoCommand command) {
    int priority = getCommandPriority(command.getCommandId());

    if (priority >= 0 && priority < MESSAGE_QUEUE_WITH_PRIORITY.length) {
      MESSAGE_QUEUE_WITH_PRIORITY[priority].add(command);
      Timber.v("New command added: %s with priority: %d", command, priority);
    } else {
      Timber.e("Wrong priority: %d for commandId: %d. Ignore command.", priority, command.getCommandId());
    }
  }

  /**
   * Current Leonardo's firmware version.
   *
   * @return current Leonardo's firmware version, or 0 if it could not be read
   */
  public int getFirmwareVersion() {
    // The first call sends the version query on the calling thread and blocks for at least the
    // long wait.
    if (version == -1) {
      readFirmwareVersion();
    }
    return (version > 0) ? version : 0;
  }

  /**
   * Thread process
   */
  @Override
  public void run() {

    while (!exiting) {
      if (running) {
        LeonardoCommand command = null;
        try {
          command = getNextCommand();
        } catch (Exception e) {
          Timber.e(e, "Error during leonardo message list processing");
        }

        // Temperature polling happens only on passes with no queued command.
        if (command == null) {
          if (temperatureBL.shouldSensorTemperatureBeRead()) {
            readSensorTemperatures();
          }
        } else {
          switch (command.getCommandId()) {
            case MSG_UNLOCK:
              unlock();
              break;
            case MSG_LOCK:
              lock(false);
              break;
            case MSG_LOCK_HOLD:
              lock(true);
              break;
            case MSG_CHECK_DOOR:
              checkDoor();
              break;
            case MSG_RESET_USB:
              leonardoSendAndConsume("s3\r", shortSleepTime, "USB reset sent");
              break;
            case MSG_READ_TEMP:
              readFridgeTemp(true);
              readBoardTemp();
              break;
            case MSG_TURN_ON_LIGHT:
              leonardoSendAndConsume("r1.g1" + Character.toString((char) 13), shortSleepTime, "Turn on light sent");
              break;
            case MSG_TURN_OFF_LIGHT:
              leonardoSendAndConsume("r0.g0" + Character.toString((char) 13), shortSleepTime, "Turn off light sent");
              break;
            case MSG_DIM_LIGHT:
              leonardoSendAndConsume("G50." + Character.toString((char) 13), shortSleepTime, "Dim light sent");
              break;
            case MSG_BRIGHTEN_LIGHT:
              leonardoSendAndConsume("G192." + Character.toString((char) 13), shortSleepTime, "Brighten light sent");
              break;
            case MSG_RESET_ZENMELIO:
              leonardoSendAndConsume("s0\r", shortSleepTime, "ZenmeLio reset sent");
              break;
            case MSG_RESET_5V_REGULATOR:
              leonardoSendAndConsume("s1\r", shortSleepTime, "5V regulator reset sent");
              break;
            case MSG_RESET_3V3_REGULATOR:
              leonardoSendAndConsume("s2\r", shortSleepTime, "3.3V regulator reset sent");
              break;
            case MSG_LONG_RESET_USB:
              leonardoSendAndConsume("S3.5." + Character.toString((char) 13), shortSleepTime, "USB long reset sent");
              break;
            case MSG_LONG_RESET_ZENMELIO:
              leonardoSendAndConsume("S0.5." + Character.toString((char) 13), shortSleepTime, "ZenmeLio long reset sent");
              break;
            case MSG_FLASH_LIGHT:
              leonardoSendAndConsume("r3.g3" + Character.toString((char) 13), shortSleepTime, "Flash light sent");
              break;
            default:
              //Do nothing
              break;
          }

          // Called after every dequeued command, including ids the switch ignores.
          if (command.getListener() != null) {
            command.getListener().onFinish();
          }

        }
      }

      // Every pass ends with this pause, so at most one command runs per pass plus its reply wait.
      PantryUtils.sleepThreadQuietly(sleepTime);
    }

    Timber.d("LeonardoDriver exiting");
  }

  @Nullable
  private LeonardoCommand getNextCommand() {
    // Scans queues in index order, so a queued light command waits until queue 0 is empty.
    for (Queue<LeonardoCommand> queue : MESSAGE_QUEUE_WITH_PRIORITY) {
      if (!queue.isEmpty()) {
        return queue.poll();
      }
    }

    return null;
  }

  private void readSensorTemperatures() {
    readFridgeTemp(true);
    readBoardTemp();
  }

  public String readFridgeTemp(boolean calibrate) {
    // The reply is everything received during the standard wait; only its first five characters
    // are parsed.
    String sval = leonardoSendAndConsume("t0" + Character.toString((char) 13), sleepTime, "Read fridge temperature sent");
    // For a reply "04.25" followed by more bytes with an offset of 1.5, raw is "04.25" and the
    // stored and returned value is "2.75".
    if (!TextUtils.isEmpty(sval) && sval.length() >= 5) {
      String raw = sval.substring(0, 5);
      Double temp = 0.0;
      try {
        if (calibrate) {
          temp = Double.parseDouble(raw) - serial.getFridgeTemperatureOffset();
        } else {
          temp = Double.parseDouble(raw);
        }
        temperatureBL.addMeasurement(SensorTemperatureMeasurement.create(SensorType.FRIDGE, temp));
        sval = temp.toString();
        Timber.d("Temperature offset is %s", serial.getFridgeTemperatureOffset());
        Timber.d("Calibrated temperature is %s", temp);
      } catch (Exception e) {
        Timber.e(e, e.getMessage());
      }
    } else {
      Timber.d("Temperature read is %s", sval);
      // A reply shorter than five characters yields "00.00" and records no measurement; a parse
      // failure instead returns the raw reply unchanged.
      sval = "00.00";
    }

    return sval;
  }

  private void readBoardTemp() {
    String sval = leonardoSendAndConsume("t1" + Character.toString((char) 13), sleepTime, "Read board temperature sent");
    // Uses the same five-character rule as the fridge reading, but with no offset, and returns
    // nothing.
    if (!TextUtils.isEmpty(sval) && sval.length() >= 5) {
      sval = sval.substring(0, 5);

      Timber.i("Board temp is Celcius %s", sval);
      try {
        temperatureBL.addMeasurement(SensorTemperatureMeasurement.create(SensorType.BOARD, Double.parseDouble(sval)));
      } catch (NumberFormatException ex) {
        Timber.e(ex, ex.getMessage());
      }
    }
  }

  private void unlock() {
    leonardoSendAndConsume("d0" + Character.toString((char) 13), shortSleepTime, "Unlock sent");
    bus.post(new KitController.DoorUnlockedEvent());
  }

  private void lock(boolean full) {
    // Blocks the worker thread for nine seconds, so all queued commands wait behind a lock hold.
    if (full) { //lock hold: wait before locking
      PantryUtils.sleepThreadQuietly(9000);
    }
    leonardoSendAndConsume("d1" + Character.toString((char) 13), shortSleepTime, "Lock sent");
    bus.post(new KitController.DoorLockedEvent());
  }

  private void checkDoor() {
    String status = leonardoSendAndConsume("d2" + Character.toString((char) 13), longSleepTime, "Check door sent"); //check door status
    Timber.d("checkDoor status: %s", status);
    try {
      // An empty reply throws on charAt(0) and is handled like a non-'1' reply: the check is
      // queued again, repeating until '1' arrives.
      if (status.charAt(0) == '1')
        bus.post(new KitController.DoorClosedEvent());
      else
        // keep checking if door is closed
        addCommand(LeonardoDriver.MSG_CHECK_DOOR);
    } catch (StringIndexOutOfBoundsException e) {
      Timber.e(e, "StringIndexOutOfBound");
      // keep checking if door is closed
      addCommand(LeonardoDriver.MSG_CHECK_DOOR);
    }
  }

  public boolean isDoorLocked() {
    String status = leonardoSendAndConsume("d2" + Character.toString((char) 13), longSleepTime, "Check door sent"); //check door status
    Timber.i("isDoorLocked: %s", status);
    try {
      // Posts either closed or unlocked, so callers get an event as well as the return value.
      if (!TextUtils.isEmpty(status) && status.charAt(0) == '1') {
        bus.post(new KitController.DoorClosedEvent());
        return true;
      } else
        bus.post(new KitController.DoorUnlockedEvent());
      return false;
    } catch (StringIndexOutOfBoundsException e) {
      Timber.e(e, "StringIndexOutOfBound");
    }

    // Only reached if reading the first character throws.
    return true;
  }

  private void readFirmwareVersion() {
    String response = leonardoSendAndConsume("v" + Character.toString((char) 13), longSleepTime);

    Timber.i("Firmware version is: %s", response);
    int v = 0;
    try {
      // Only the first character is parsed, so "12" gives 1 and an empty reply gives 0.
      v = Integer.parseInt(response.substring(0, 1));
    } catch (Exception e) {
      Timber.e(e, "Firmware version parse error");
    }

    version = v;
  }

  @NonNull
  private String leonardoSendAndConsume(@NonNull String msg, long sleep) {
    return leonardoSendAndConsume(msg, sleep, null);
  }

  @NonNull
  private synchronized String leonardoSendAndConsume(@NonNull String msg, long sleep, String logPrefix) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      Timber.w("!!!You are running in main thread. Avoid calling from main thread!!!!");
    }
    String result;
    leonardoSend(msg);
    if (!TextUtils.isEmpty(logPrefix)) {
      Timber.d(logPrefix);
    }
    // Replies are not framed; whatever has arrived since the last consume, including late bytes
    // from an earlier command, becomes this result.
    PantryUtils.sleepThreadQuietly(sleep);
    result = convertByteToString(leonardoConsumeAll());
    return result;
  }

  private void leonardoSend(String msg) {
    // Without an adapter nothing is sent, but the caller still waits and consumes the buffer.
    if (usbAdapter == null) {
      Timber.w("UsbAdapter isn't initialized. Ignore command %s", msg);
    } else {
      Timber.d("Sending %s", msg);
      usbAdapter.sendData(msg.getBytes());
    }
  }

  private byte[] leonardoConsumeAll() {
    synchronized (bufferLock) {
      // Swapping in an empty array hands back the collected bytes and clears the buffer in one
      // step under the lock.
      byte[] ret = this.leonardoBuffer;
      leonardoBuffer = new byte[0];
      return ret;
    }
  }

  @Override
  public void onDataReceived(int source, byte[] data) {
    // Appends by copying into a new array, e.g. 3 buffered bytes plus 4 received gives a 7-byte
    // buffer.
    if (source == leonardoDeviceId) {
      try {
        synchronized (bufferLock) {
          byte[] buffer = leonardoBuffer;
          leonardoBuffer = new byte[buffer.length + data.length];
          System.arraycopy(buffer, 0, leonardoBuffer, 0, buffer.length);
          System.arraycopy(data, 0, leonardoBuffer, buffer.length, data.length);
        }
      } catch (Exception ex) {
        Timber.e(ex, "Leonardo onDataReceived error");
      }
    }
  }

  @NonNull
  public String convertByteToString(byte[] bytes) {
    if (bytes == null) {
      return "";
    }

    StringBuilder builder = new StringBuilder(bytes.length);
    for (byte b : bytes) {
      // Each byte becomes one char directly, with no charset decoding.
      builder.append((char) b);
    }

    return builder.toString();
  }

  /**
   * Returns number of priority sub-queue for a command.
   *
   * @return index of the sub-queue; 0 is served first
   */
  private int getCommandPriority(int commandId) {
    // For example, MSG_DIM_LIGHT (35) returns 1, while MSG_UNLOCK (3) and unknown ids return 0.
    switch (commandId) {
      case MSG_TURN_ON_LIGHT:
      case MSG_TURN_OFF_LIGHT:
      case MSG_FLASH_LIGHT:
      case MSG_DIM_LIGHT:
      case MSG_BRIGHTEN_LIGHT:
        return 1;
    }

    return 0;
  }

  /**
   * Set on a LeonardoCommand; run calls it on the worker thread once the command has been handled.
   */
  public interface OnCommandFinishListener {
    void onFinish();
  }
}
