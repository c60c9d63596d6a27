/*
 * Binds the fragment_command layout, whose root is a ScrollView, to typed references for its
 * buttons, text fields, labels, containers, a switch and a seek bar. inflate always inflates
 * without attaching to the parent, adds the view only when attachToRoot is true, and then calls
 * bind. bind looks up each required id in a fixed order and passes the views to the private
 * constructor. As soon as one lookup returns null, bind throws with that id's resource name, so
 * callers get either a complete binding or an exception.
 */
package me.garrotor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.garrotor.app.R;

/**
 * Each public field is final and set once in the constructor, so a binding always refers to the
 * views found when bind ran.
 */
public final class FragmentCommandBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * EditText for the API URL value; commandSaveApiUrl is the button bound alongside it.
   */
  @NonNull
  public final EditText commandApiUrlValue;

  @NonNull
  public final Button commandCheckDoor;

  @NonNull
  public final Button commandExitKioskMode;

  @NonNull
  public final ImageButton commandHideKeyboard;

  @NonNull
  public final TextView commandKioskTemperature;

  /**
   * Container that wraps the kiosk temperature label; it is bound separately from the label inside
   * it.
   */
  @NonNull
  public final LinearLayout commandKioskTemperatureContainer;

  @NonNull
  public final TextView commandKitTemperature;

  /**
   * Container for the kit temperature label; like the kiosk container, it is found by its own id.
   */
  @NonNull
  public final LinearLayout commandKitTemperatureContainer;

  @NonNull
  public final Button commandLightOff;

  @NonNull
  public final Button commandLightOn;

  /**
   * Container bound beside the light on and off buttons.
   */
  @NonNull
  public final LinearLayout commandLightsContainer;

  @NonNull
  public final Button commandLock;

  @NonNull
  public final Button commandNetworkFactoryReset;

  @NonNull
  public final Button commandOpenPantryWatchdog;

  @NonNull
  public final Switch commandPepwaveSimSwitch;

  @NonNull
  public final Button commandReadTemp;

  @NonNull
  public final Button commandRestartService;

  @NonNull
  public final Button commandSaveApiUrl;

  @NonNull
  public final Button commandStartSystemUi;

  @NonNull
  public final Button commandStopSystemUi;

  @NonNull
  public final TextView commandTagTemperature;

  @NonNull
  public final Button commandUnlock;

  /**
   * Container bound beside the volume seek bar.
   */
  @NonNull
  public final LinearLayout commandVolumeContainer;

  @NonNull
  public final SeekBar commandVolumeSeekbar;

  @NonNull
  public final TextView commandWarning;

  @NonNull
  public final LinearLayout exitKioskModeContainer;

  @NonNull
  public final TextView inventory;

  /**
   * Private, so a binding can only be built through bind or inflate, which guarantee a non-null
   * value for every view.
   */
  private FragmentCommandBinding(@NonNull ScrollView rootView, @NonNull EditText commandApiUrlValue,
      @NonNull Button commandCheckDoor, @NonNull Button commandExitKioskMode,
      @NonNull ImageButton commandHideKeyboard, @NonNull TextView commandKioskTemperature,
      @NonNull LinearLayout commandKioskTemperatureContainer,
      @NonNull TextView commandKitTemperature,
      @NonNull LinearLayout commandKitTemperatureContainer, @NonNull Button commandLightOff,
      @NonNull Button commandLightOn, @NonNull LinearLayout commandLightsContainer,
      @NonNull Button commandLock, @NonNull Button commandNetworkFactoryReset,
      @NonNull Button commandOpenPantryWatchdog, @NonNull Switch commandPepwaveSimSwitch,
      @NonNull Button commandReadTemp, @NonNull Button commandRestartService,
      @NonNull Button commandSaveApiUrl, @NonNull Button commandStartSystemUi,
      @NonNull Button commandStopSystemUi, @NonNull TextView commandTagTemperature,
      @NonNull Button commandUnlock, @NonNull LinearLayout commandVolumeContainer,
      @NonNull SeekBar commandVolumeSeekbar, @NonNull TextView commandWarning,
      @NonNull LinearLayout exitKioskModeContainer, @NonNull TextView inventory) {
    this.rootView = rootView;
    this.commandApiUrlValue = commandApiUrlValue;
    this.commandCheckDoor = commandCheckDoor;
    this.commandExitKioskMode = commandExitKioskMode;
    this.commandHideKeyboard = commandHideKeyboard;
    this.commandKioskTemperature = commandKioskTemperature;
    this.commandKioskTemperatureContainer = commandKioskTemperatureContainer;
    this.commandKitTemperature = commandKitTemperature;
    this.commandKitTemperatureContainer = commandKitTemperatureContainer;
    this.commandLightOff = commandLightOff;
    this.commandLightOn = commandLightOn;
    this.commandLightsContainer = commandLightsContainer;
    this.commandLock = commandLock;
    this.commandNetworkFactoryReset = commandNetworkFactoryReset;
    this.commandOpenPantryWatchdog = commandOpenPantryWatchdog;
    this.commandPepwaveSimSwitch = commandPepwaveSimSwitch;
    this.commandReadTemp = commandReadTemp;
    this.commandRestartService = commandRestartService;
    this.commandSaveApiUrl = commandSaveApiUrl;
    this.commandStartSystemUi = commandStartSystemUi;
    this.commandStopSystemUi = commandStopSystemUi;
    this.commandTagTemperature = commandTagTemperature;
    this.commandUnlock = commandUnlock;
    this.commandVolumeContainer = commandVolumeContainer;
    this.commandVolumeSeekbar = commandVolumeSeekbar;
    this.commandWarning = commandWarning;
    this.exitKioskModeContainer = exitKioskModeContainer;
    this.inventory = inventory;
  }

  /**
   * Returns the ScrollView that was cast from the view given to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static FragmentCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed only so layout parameters resolve against it; false keeps inflate from
    // attaching, and the returned view is the layout root.
    View root = inflater.inflate(R.layout.fragment_command, parent, false);
    // When attachToRoot is true, the root is added as the parent's last child before binding.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed. The order of the lookups decides which id is reported when several
   * views are missing, since the first null stops the search.
   */
  @NonNull
  public static FragmentCommandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // error below. Because id still holds the last id tried, the message names the view that was
    // not found.
    missingId: {
      id = R.id.command_api_url_value;
      // Looks up the view with this id under rootView; the declared type here is what the found
      // view is expected to be.
      EditText commandApiUrlValue = ViewBindings.findChildViewById(rootView, id);
      if (commandApiUrlValue == null) {
        break missingId;
      }

      // Each step below repeats the same pattern: record the id, look it up, and leave the block
      // if the result is null.
      id = R.id.command_checkDoor;
      Button commandCheckDoor = ViewBindings.findChildViewById(rootView, id);
      if (commandCheckDoor == null) {
        break missingId;
      }

      id = R.id.command_exit_kiosk_mode;
      Button commandExitKioskMode = ViewBindings.findChildViewById(rootView, id);
      if (commandExitKioskMode == null) {
        break missingId;
      }

      id = R.id.command_hide_keyboard;
      ImageButton commandHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (commandHideKeyboard == null) {
        break missingId;
      }

      id = R.id.command_kiosk_temperature;
      TextView commandKioskTemperature = ViewBindings.findChildViewById(rootView, id);
      if (commandKioskTemperature == null) {
        break missingId;
      }

      id = R.id.command_kiosk_temperature_container;
      LinearLayout commandKioskTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandKioskTemperatureContainer == null) {
        break missingId;
      }

      id = R.id.command_kit_temperature;
      TextView commandKitTemperature = ViewBindings.findChildViewById(rootView, id);
      if (commandKitTemperature == null) {
        break missingId;
      }

      id = R.id.command_kit_temperature_container;
      LinearLayout commandKitTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandKitTemperatureContainer == null) {
        break missingId;
      }

      id = R.id.command_lightOff;
      Button commandLightOff = ViewBindings.findChildViewById(rootView, id);
      if (commandLightOff == null) {
        break missingId;
      }

      id = R.id.command_lightOn;
      Button commandLightOn = ViewBindings.findChildViewById(rootView, id);
      if (commandLightOn == null) {
        break missingId;
      }

      id = R.id.command_lights_container;
      LinearLayout commandLightsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandLightsContainer == null) {
        break missingId;
      }

      id = R.id.command_lock;
      Button commandLock = ViewBindings.findChildViewById(rootView, id);
      if (commandLock == null) {
        break missingId;
      }

      id = R.id.command_network_factory_reset;
      Button commandNetworkFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (commandNetworkFactoryReset == null) {
        break missingId;
      }

      id = R.id.command_open_pantry_watchdog;
      Button commandOpenPantryWatchdog = ViewBindings.findChildViewById(rootView, id);
      if (commandOpenPantryWatchdog == null) {
        break missingId;
      }

      // A Switch is looked up the same way as the buttons; a view of another type under this id
      // would not match the declared type.
      id = R.id.command_pepwave_sim_switch;
      Switch commandPepwaveSimSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commandPepwaveSimSwitch == null) {
        break missingId;
      }

      id = R.id.command_readTemp;
      Button commandReadTemp = ViewBindings.findChildViewById(rootView, id);
      if (commandReadTemp == null) {
        break missingId;
      }

      id = R.id.command_restart_service;
      Button commandRestartService = ViewBindings.findChildViewById(rootView, id);
      if (commandRestartService == null) {
        break missingId;
      }

      id = R.id.command_save_api_url;
      Button commandSaveApiUrl = ViewBindings.findChildViewById(rootView, id);
      if (commandSaveApiUrl == null) {
        break missingId;
      }

      id = R.id.command_start_system_ui;
      Button commandStartSystemUi = ViewBindings.findChildViewById(rootView, id);
      if (commandStartSystemUi == null) {
        break missingId;
      }

      id = R.id.command_stop_system_ui;
      Button commandStopSystemUi = ViewBindings.findChildViewById(rootView, id);
      if (commandStopSystemUi == null) {
        break missingId;
      }

      id = R.id.command_tag_temperature;
      TextView commandTagTemperature = ViewBindings.findChildViewById(rootView, id);
      if (commandTagTemperature == null) {
        break missingId;
      }

      id = R.id.command_unlock;
      Button commandUnlock = ViewBindings.findChildViewById(rootView, id);
      if (commandUnlock == null) {
        break missingId;
      }

      id = R.id.command_volume_container;
      LinearLayout commandVolumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandVolumeContainer == null) {
        break missingId;
      }

      id = R.id.command_volume_seekbar;
      SeekBar commandVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (commandVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.command_warning;
      TextView commandWarning = ViewBindings.findChildViewById(rootView, id);
      if (commandWarning == null) {
        break missingId;
      }

      id = R.id.exit_kiosk_mode_container;
      LinearLayout exitKioskModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exitKioskModeContainer == null) {
        break missingId;
      }

      // Last required lookup; when it succeeds, every view has been found.
      id = R.id.inventory;
      TextView inventory = ViewBindings.findChildViewById(rootView, id);
      if (inventory == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the root to be a ScrollView,
      // which matches getRoot's return type.
      return new FragmentCommandBinding((ScrollView) rootView, commandApiUrlValue,
          commandCheckDoor, commandExitKioskMode, commandHideKeyboard, commandKioskTemperature,
          commandKioskTemperatureContainer, commandKitTemperature,
          commandKitTemperatureContainer, commandLightOff, commandLightOn,
          commandLightsContainer, commandLock, commandNetworkFactoryReset,
          commandOpenPantryWatchdog, commandPepwaveSimSwitch, commandReadTemp,
          commandRestartService, commandSaveApiUrl, commandStartSystemUi, commandStopSystemUi,
          commandTagTemperature, commandUnlock, commandVolumeContainer, commandVolumeSeekbar,
          commandWarning, exitKioskModeContainer, inventory);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message names the view, instead of a
    // null field on the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
