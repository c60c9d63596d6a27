/*
 * Subclass of CommandFragment that supplies its dependencies, inflates its layout, binds its views
 * and wires each button and the switch to a method of the parent fragment. During onCreate it
 * installs its own OnViewChangedNotifier, registers itself on it and looks up the singleton beans,
 * so the parent's onCreate already sees them. After onViewCreated the notifier calls
 * onViewChanged, which finds views through internalFindViewById on the stored content view,
 * attaches listeners and finally calls afterViews. onDestroyView clears the stored view and the
 * bound fields, so the next view creation binds fresh ones. Instances come from builder(), which
 * copies the builder's arguments onto a new fragment.
 */
package me.garrotor.app.ui.fragments.technician;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.BroadcastHelper_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.bl.TemperatureBL_;
import me.garrotor.app.bean.bl.products.ProductsBL_;
import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.bean.peripheral.KitController_;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommandFragment_
    extends CommandFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view returned from onCreateView. internalFindViewById searches only inside it, so
     * lookups return null before onCreateView and after onDestroyView clears it.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment. init_ registers this fragment as its listener, and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store behind getBean and putBean, keyed by class. It starts empty and nothing
     * in this class fills it.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the registration in init_ lands on
        // this fragment's notifier. The previous notifier is restored after super.onCreate, so
        // anything created afterwards does not register here by accident.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the injected beans are already non-null when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The field is copied to a local before the null check. The unchecked cast means a view of
        // the wrong type fails with ClassCastException at the caller's assignment, not here.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence. fragment_command is inflated only when the parent
        // returns null, with attachToRoot false because the framework attaches the returned view
        // to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_command, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references after super.onDestroyView lets the old view hierarchy be
        // collected while the fragment instance lives on, for example on the back stack.
        // onViewChanged assigns them again on the next view creation.
        contentView_ = null;
        exitKioskModeContainer = null;
        lightsContainer = null;
        volumeContainer = null;
        volumeSeekBar = null;
        inventoryTextView = null;
        kioskTemperatureContainer = null;
        kioskTemperatureView = null;
        kitTemperatureContainer = null;
        kitTemperatureView = null;
        tagTemperatureView = null;
        pepWaveSwitch = null;
        warningText = null;
        apiUrlValueEditText = null;
        saveApiUrlButton = null;
        hideKeyboardButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each bean is fetched with the current activity as context. getActivity is non-null here
        // because onCreate runs while the fragment is attached.
        analyticsManager = AnalyticsManager_.getInstance_(getActivity());
        apiManager = ApiManager_.getInstance_(getActivity());
        broadcastHelper = BroadcastHelper_.getInstance_(getActivity());
        kitController = KitController_.getInstance_(getActivity());
        kioskInfo = KioskInfo_.getInstance_(getActivity());
        productsBL = ProductsBL_.getInstance_(getActivity());
        temperatureBL = TemperatureBL_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, when contentView_ is already set, so every lookup in
        // onViewChanged searches the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast of the stored bean. A class that was never put returns null.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout yields null instead of an exception. The listener blocks
        // below skip null views.
        exitKioskModeContainer = hasViews.internalFindViewById(R.id.exit_kiosk_mode_container);
        lightsContainer = hasViews.internalFindViewById(R.id.command_lights_container);
        volumeContainer = hasViews.internalFindViewById(R.id.command_volume_container);
        volumeSeekBar = ((SeekBar) hasViews.internalFindViewById(R.id.command_volume_seekbar));
        inventoryTextView = ((TextView) hasViews.internalFindViewById(R.id.inventory));
        kioskTemperatureContainer = hasViews.internalFindViewById(R.id.command_kiosk_temperature_container);
        kioskTemperatureView = ((TextView) hasViews.internalFindViewById(R.id.command_kiosk_temperature));
        kitTemperatureContainer = hasViews.internalFindViewById(R.id.command_kit_temperature_container);
        kitTemperatureView = ((TextView) hasViews.internalFindViewById(R.id.command_kit_temperature));
        tagTemperatureView = ((TextView) hasViews.internalFindViewById(R.id.command_tag_temperature));
        pepWaveSwitch = ((Switch) hasViews.internalFindViewById(R.id.command_pepwave_sim_switch));
        warningText = ((TextView) hasViews.internalFindViewById(R.id.command_warning));
        apiUrlValueEditText = ((EditText) hasViews.internalFindViewById(R.id.command_api_url_value));
        saveApiUrlButton = hasViews.internalFindViewById(R.id.command_save_api_url);
        hideKeyboardButton = hasViews.internalFindViewById(R.id.command_hide_keyboard);
        // The buttons are kept only as locals, because they are needed just long enough to attach
        // click listeners.
        View exitKioskModeButton = hasViews.internalFindViewById(R.id.command_exit_kiosk_mode);
        View lockButton = hasViews.internalFindViewById(R.id.command_lock);
        View unlockButton = hasViews.internalFindViewById(R.id.command_unlock);
        View checkDoorButton = hasViews.internalFindViewById(R.id.command_checkDoor);
        View readTempButton = hasViews.internalFindViewById(R.id.command_readTemp);
        View lightOnButton = hasViews.internalFindViewById(R.id.command_lightOn);
        View lightOffButton = hasViews.internalFindViewById(R.id.command_lightOff);
        View restartServiceButton = hasViews.internalFindViewById(R.id.command_restart_service);
        View startSystemUiButton = hasViews.internalFindViewById(R.id.command_start_system_ui);
        View networkFactoryResetButton = hasViews.internalFindViewById(R.id.command_network_factory_reset);
        View stopSystemUiButton = hasViews.internalFindViewById(R.id.command_stop_system_ui);
        View openPantryWatchdogButton = hasViews.internalFindViewById(R.id.command_open_pantry_watchdog);
        // Each click delegates to the parent method of the matching action. The null check lets a
        // layout without this button bind without throwing.
        if (exitKioskModeButton!= null) {
            exitKioskModeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.exitKioskMode();
                }

            }
            );
        }
        if (lockButton!= null) {
            lockButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.lock();
                }

            }
            );
        }
        if (unlockButton!= null) {
            unlockButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.unlock();
                }

            }
            );
        }
        if (checkDoorButton!= null) {
            checkDoorButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.checkDoor();
                }

            }
            );
        }
        if (readTempButton!= null) {
            readTempButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.readTemperature();
                }

            }
            );
        }
        if (lightOnButton!= null) {
            lightOnButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.turnOnLight();
                }

            }
            );
        }
        if (lightOffButton!= null) {
            lightOffButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.turnOffLight();
                }

            }
            );
        }
        if (restartServiceButton!= null) {
            restartServiceButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.restartService();
                }

            }
            );
        }
        if (startSystemUiButton!= null) {
            startSystemUiButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.startSystemUI();
                }

            }
            );
        }
        if (networkFactoryResetButton!= null) {
            networkFactoryResetButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.networkFactoryReset();
                }

            }
            );
        }
        if (stopSystemUiButton!= null) {
            stopSystemUiButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.stopSystemUI();
                }

            }
            );
        }
        if (openPantryWatchdogButton!= null) {
            openPantryWatchdogButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.openPantryWatchdog();
                }

            }
            );
        }
        if (hideKeyboardButton!= null) {
            hideKeyboardButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.hideKeyboard();
                }

            }
            );
        }
        if (saveApiUrlButton!= null) {
            saveApiUrlButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CommandFragment_.this.onSaveApiUrl();
                }

            }
            );
        }
        if (pepWaveSwitch!= null) {
            // Both the switch and its new state go to onSimCardChange. CompoundButton also fires
            // this listener when setChecked is called from code, not only on user taps.
            pepWaveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CommandFragment_.this.onSimCardChange(compoundButton, b);
                }

            }
            );
        }
        // Runs last, once every field and listener is in place, so afterViews can use any bound
        // view.
        afterViews();
    }

    /**
     * Builder whose inherited args bundle, filled through FragmentBuilder, becomes the fragment's
     * arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CommandFragment>
    {


        @Override
        public CommandFragment build() {
            // Creates the subclass rather than CommandFragment so the injection and binding above
            // take effect, while callers still see the parent type.
            CommandFragment_ fragment_ = new CommandFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
