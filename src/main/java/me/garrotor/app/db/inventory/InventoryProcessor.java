/*
 * Base for the inventory processors. It holds the shared collaborators and the RSSI thresholds
 * loaded from the kiosk configuration, plus two time windows copied from the default shared
 * preferences. isRssiValid decides whether a tag read counts, using the temperature-tag,
 * restock-only or normal threshold depending on the tag and how stale the read is. The setters
 * change a threshold in memory and store it in the configuration, so it persists. The two window
 * checks rely on updateReadPrefs having copied the preferences first.
 */
package me.garrotor.app.db.inventory;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import me.garrotor.app.bean.AlertsManager;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.SessionHolder;
import me.garrotor.app.bean.SoundManager;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.bean.bl.products.ProductsBL;
import me.garrotor.app.bean.network.api.SessionClient;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.db.DbManager;
import me.garrotor.app.model.InventoryReadItem;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.peripheral.model.TagReadData;
import me.garrotor.app.util.PantryUtils;

/**
 * Inventory related logic. Basically responsible for tracking and displaying correctly the inventory (eg, hiding
 * items that were just removed from the inventory, etc).
 */
public abstract class InventoryProcessor {
  static final boolean IS_LOGGING_ENABLED = false;

  /**
   * Keys into the default shared preferences, read by updateReadPrefs.
   */
  public static final String PREFERENCE_INVENTORY_LOCK_SECONDS = "PREFERENCE_INVENTORY_LOCK_SECONDS";
  public static final String PREFERENCE_ORDER_CHANGES_SECONDS = "PREFERENCE_ORDER_CHANGES_SECONDS";

  private static final Integer DEFAULT_CUT_OFF_TIME_MINUTES = 60;
  /**
   * 60 × 60 × 1000 = 3,600,000 ms; public, static and mutable, and read by isRecentOrder on each
   * call.
   */
  public static Long CUT_OFF_TIME = Long.valueOf(DEFAULT_CUT_OFF_TIME_MINUTES * 60 * 1000);

  // Default thresholds, overridden by the kiosk configuration in the constructor
  int rssiThreshold = -76;
  int rssiThresholdWhenAddItemOnlyInRestock = -57;
  int rssiThresholdTemperatureTag = -76;

  KioskInfo kioskInfo;
  AlertsManager alertsManager;
  SessionClient sessionClient;
  DbManager dbManager;
  LogHandler logHandler;
  SoundManager soundManager;
  TransactionManager transactionManager;
  KitController kitController;
  SessionHolder sessionHolder;
  ProductsBL productsBL;

  private SharedPreferences sharedPrefs;

  //this variables copied from shared pref in updateReadPrefs
  int orderChangesSeconds;
  int inventoryLockSeconds;

  KioskConfiguration mKioskConfiguration;

  /**
   * Uses the application context for preferences, and the configuration values replace the field
   * defaults.
   */
  public InventoryProcessor(Context context) {
    sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    mKioskConfiguration = new KioskConfiguration(context);
    rssiThreshold = mKioskConfiguration.getInt(KioskConfiguration.Setting.RSSI_THRESHOLD);
    rssiThresholdTemperatureTag = mKioskConfiguration.getInt(KioskConfiguration.Setting.RSSI_TEMPERATURE_THRESHOLD);
    rssiThresholdWhenAddItemOnlyInRestock = mKioskConfiguration.getInt(KioskConfiguration.Setting.RSSI_THRESHOLD_WHEN_ADD_ITEM_ONLY_IN_RESTOCK);
  }

  /**
   * Missing keys give 0, which the two window checks treat as no limit.
   */
  protected void updateReadPrefs() {
    orderChangesSeconds = sharedPrefs.getInt(PREFERENCE_ORDER_CHANGES_SECONDS, 0);
    inventoryLockSeconds = sharedPrefs.getInt(PREFERENCE_INVENTORY_LOCK_SECONDS, 0);
  }

  /**
   * Allowed when there is no window, no current transaction or no recorded door-close time.
   * Otherwise allowed while the seconds since the door closed stay within the window. Example:
   * window 30 and closed at 1000 gives true at 1030 and false at 1031.
   */
  protected boolean isTimeOrderChangesAllowed() {
    if (orderChangesSeconds == 0) {
      return true;
    }
    TransactionItem transactionItem = transactionManager.getCurrentTransaction();
    if(transactionItem == null) {
      return true;
    }
    long timeSeconds = transactionItem.getTimeDoorClosed();
    if(timeSeconds == 0) {
      return true;
    }
    return PantryUtils.getSecondsSince1970() - timeSeconds <= orderChangesSeconds;
  }

  /**
   * Same rules as isTimeOrderChangesAllowed, using inventoryLockSeconds.
   */
  protected boolean isInventoryLockChangesAllowed() {
    if (inventoryLockSeconds == 0) {
      return true;
    }
    TransactionItem transactionItem = transactionManager.getCurrentTransaction();
    if(transactionItem == null) {
      return true;
    }
    long timeSeconds = transactionItem.getTimeDoorClosed();
    if(timeSeconds == 0) {
      return true;
    }
    return PantryUtils.getSecondsSince1970() - timeSeconds <= inventoryLockSeconds;
  }

  /**
   * Inclusive bound in milliseconds: a row created exactly 60 minutes ago still counts as recent.
   */
  static boolean isRecentOrder(long created) {
    return System.currentTimeMillis() - created <= CUT_OFF_TIME;
  }

  boolean addInventoryItemOnlyInRestockingSession() {
    return kioskInfo.getFeatures().addInventoryItemOnlyInRestockingSession();
  }

  /**
   * All comparisons are strict, so with a threshold of -76 an RSSI of -76 fails and -75 passes.
   * Example: read cycle 10 and valid count 3 make cycle 14 stale, because 14 > 13. A stale read,
   * or the restock-only feature, passes only during a restocking order and uses that order's
   * threshold.
   */
  boolean isRssiValid(InventoryReadItem inventoryReadItem, long currentReadingCycleNumber) {
    if (TagReadData.isTemperatureTag(inventoryReadItem.getEpc())){
      return inventoryReadItem.getRssi() > rssiThresholdTemperatureTag;
    }

    if (currentReadingCycleNumber > inventoryReadItem.getReadingCycleNumber() + kioskInfo.getValidReadingCyclesCount() || addInventoryItemOnlyInRestockingSession()) {
      if (TransactionManager.isOrderRestocking(sessionHolder.getCurrentOrderId())) {
        return inventoryReadItem.getRssi() > rssiThresholdWhenAddItemOnlyInRestock;
      } else {
        return false;
      }
    }
    else {
      return inventoryReadItem.getRssi() > rssiThreshold;
    }
  }

  /**
   * WARNING this is just for diagnostics/hack purposes
   */
  public void setRssiThreshold(String value) {
    // A result of -1 is treated as a failed parse, so -1 can never be set through this string
    // form.
    int intValue = alertsManager.parseValueAndSendAlert(value, "hack_rssi_threshold", rssiThreshold);
    if (intValue != -1) {
      setRssiThreshold(intValue);
    }
  }

  /**
   * WARNING this is just for diagnostics/hack purposes
   */
  public void setRssiTemperatureThreshold(String value) {
    int intValue = alertsManager.parseValueAndSendAlert(value, "hack_rssi_temperature_threshold", rssiThresholdTemperatureTag);
    if (intValue != -1) {
      setRssiTemperatureThreshold(intValue);
    }
  }

  /**
   * Takes effect at once for isRssiValid and persists in the configuration for later
   * constructions.
   */
  public void setRssiThreshold(int rssiThreshold) {
    this.rssiThreshold = rssiThreshold;
    mKioskConfiguration.put(KioskConfiguration.Setting.RSSI_THRESHOLD, rssiThreshold);
  }

  public void setRssiTemperatureThreshold(int rssiThreshold) {
    this.rssiThresholdTemperatureTag = rssiThreshold;
    mKioskConfiguration.put(KioskConfiguration.Setting.RSSI_TEMPERATURE_THRESHOLD, rssiThreshold);
  }

  /**
   * WARNING this is just for diagnostics/hack purposes
   */
  public void setRssiThresholdWhenAddItemOnlyInRestock(String value) {
    int intValue = alertsManager.parseValueAndSendAlert(value, "hack_rssi_threshold_when_add_item_only_in_restock", rssiThresholdWhenAddItemOnlyInRestock);
    if (intValue != -1) {
      setRssiThresholdWhenAddItemOnlyInRestock(intValue);
    }
  }

  public void setRssiThresholdWhenAddItemOnlyInRestock(int rssiThresholdWhenAddItemOnlyInRestock) {
    this.rssiThresholdWhenAddItemOnlyInRestock = rssiThresholdWhenAddItemOnlyInRestock;
    mKioskConfiguration.put(KioskConfiguration.Setting.RSSI_THRESHOLD_WHEN_ADD_ITEM_ONLY_IN_RESTOCK, rssiThresholdWhenAddItemOnlyInRestock);
  }
}
