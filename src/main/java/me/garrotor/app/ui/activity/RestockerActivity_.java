/*
 * A final subclass of RestockerActivity that carries out what its annotations declare: it fetches
 * the beans, reads the intent extras, binds views by id, wires click and touch listeners and
 * registers with the default EventBus. onCreate runs init_ before the parent's onCreate, so beans,
 * extras and the bus registration already exist when that body runs. setContentView then notifies
 * onViewChanged, which binds the views, attaches the listeners and calls afterViews last.
 * IntentBuilder_ puts extras under the same keys that injectExtras_ reads back.
 */
package me.garrotor.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.BroadcastHelper_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.transactions.domain.TransactionManager_;
import me.garrotor.app.bean.bl.products.ProductsBL_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.ui.widgets.SimulatorButtons;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as a BeanHolder for beans scoped to this activity, as HasViews for view lookups, and as an
 * OnViewChangedListener that is told when content is set.
 */
public final class RestockerActivity_
    extends RestockerActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder_ setters and injectExtras_, so both sides must
     * change together.
     */
    public final static String FIRST_NAME_EXTRA = "firstName";
    public final static String LAST_NAME_EXTRA = "lastName";
    public final static String IS_MQTT_COMMAND_EXTRA = "isMqttCommand";
    /**
     * Notified by each setContentView overload, which leads to onViewChanged on this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by bean class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one while init_ and the parent's
        // onCreate run. Anything registering a view listener in that window then attaches here;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before super.onCreate, which reads kitController, transactionManager,
        // logHandler, productsBL and isMqttCommand.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the parent's onCreate, so views are bound, listeners set and afterViews run
        // only after that body has finished.
        setContentView(R.layout.activity_restocker);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier just made current, which is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        kitController = KitController_.getInstance_(this);
        transactionManager = TransactionManager_.getInstance_(this);
        logHandler = LogHandler_.getInstance_(this);
        kioskInfo = KioskInfo_.getInstance_(this);
        broadcastHelper = BroadcastHelper_.getInstance_(this);
        rebootManager = RebootManager_.getInstance_(this);
        productsBL = ProductsBL_.getInstance_(this);
        // Extras are read after the beans and before the parent's onCreate, which checks
        // isMqttCommand.
        injectExtras_();
        eventBus = EventBus.getDefault();
        bus = EventBus.getDefault();
        // Both fields point at the default bus. Registration happens before the views exist, so
        // subscriber methods can already receive events during the parent's onCreate.
        bus.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starting point for launching the panel; chain firstName, lastName and isMqttCommand on the
     * result.
     */
    public static RestockerActivity_.IntentBuilder_ intent(Context context) {
        return new RestockerActivity_.IntentBuilder_(context);
    }

    public static RestockerActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new RestockerActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        // Unchecked cast; it is consistent because putBean stores each bean under its own class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is cast to its field's type; an id missing from the layout leaves the field
        // null.
        mKioskIdTextView = ((TextView) hasViews.internalFindViewById(R.id.admin_panel_kiosk_id));
        mLockButtonLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.admin_panel_lock_button_layout));
        mScanButtonLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.admin_panel_scan_button_layout));
        mScanButtonTextView = ((TextView) hasViews.internalFindViewById(R.id.admin_panel_scan_button_textview));
        mLockTextView = ((TextView) hasViews.internalFindViewById(R.id.admin_panel_lock_button_textview));
        mDisableLockdownButton = ((Button) hasViews.internalFindViewById(R.id.admin_panel_disable_lockdown_button));
        adminPanelExitButton = ((Button) hasViews.internalFindViewById(R.id.admin_panel_exit_button));
        mVolumeLabel = ((TextView) hasViews.internalFindViewById(R.id.admin_panel_sound_level_label));
        mVolumeSeekBar = ((SeekBar) hasViews.internalFindViewById(R.id.admin_panel_volume_seekbar));
        simulatorButtons = ((SimulatorButtons) hasViews.internalFindViewById(R.id.simulator_buttons_view));
        mScanProcessCountdownTextView = ((TextView) hasViews.internalFindViewById(R.id.admin_panel_scan_process_countdown_text_view));
        mScanProcessLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.admin_scan_process_layout));
        mProductsListView = ((ListView) hasViews.internalFindViewById(R.id.admin_panel_products_list_view));
        mScanResultsLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.admin_scan_results_layout));
        mProductsListCategoriesLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.admin_panel_products_list_categories_layout));
        mEmptyStateView = ((RelativeLayout) hasViews.internalFindViewById(R.id.admin_panel_empty_state_view));
        // Looked up separately for listener wiring; each null check lets a layout without that
        // button skip its listener.
        View view_adminpanelexitbutton = hasViews.internalFindViewById(R.id.admin_panel_exit_button);
        View view_adminpanellockbuttonlayout = hasViews.internalFindViewById(R.id.admin_panel_lock_button_layout);
        View view_adminpanelscanbuttonlayout = hasViews.internalFindViewById(R.id.admin_panel_scan_button_layout);
        View view_adminclosescanresultsbutton = hasViews.internalFindViewById(R.id.admin_close_scan_results_button);
        View view_adminpaneldisablelockdownbutton = hasViews.internalFindViewById(R.id.admin_panel_disable_lockdown_button);
        View view_adminpanelrebootbutton = hasViews.internalFindViewById(R.id.admin_panel_reboot_button);
        if (view_adminpanelexitbutton!= null) {
            view_adminpanelexitbutton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RestockerActivity_.this.closeAdminPanel();
                }

            }
            );
        }
        if (view_adminpanellockbuttonlayout!= null) {
            view_adminpanellockbuttonlayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RestockerActivity_.this.changeDoorState();
                }

            }
            );
        }
        if (view_adminpanelscanbuttonlayout!= null) {
            view_adminpanelscanbuttonlayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RestockerActivity_.this.controlledScanProcess();
                }

            }
            );
        }
        if (view_adminclosescanresultsbutton!= null) {
            view_adminclosescanresultsbutton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RestockerActivity_.this.closeScanResultsLayout();
                }

            }
            );
        }
        if (view_adminpaneldisablelockdownbutton!= null) {
            view_adminpaneldisablelockdownbutton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RestockerActivity_.this.disableLockdown(view);
                }

            }
            );
        }
        if (view_adminpanelrebootbutton!= null) {
            // A touch listener rather than a click listener, so showResetDialog sees the raw down
            // and up events and can time the hold; its return value decides whether the rest of
            // the gesture arrives.
            view_adminpanelrebootbutton.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return RestockerActivity_.this.showResetDialog(view, motionEvent);
                }

            }
            );
        }
        // Runs last, so every view field above is already assigned when afterViews reads it.
        afterViews();
    }

    private void injectExtras_() {
        // getExtras is null when the intent carries none; fields keep their values, and only keys
        // that are present overwrite them.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FIRST_NAME_EXTRA)) {
                firstName = extras_.getString(FIRST_NAME_EXTRA);
            }
            if (extras_.containsKey(LAST_NAME_EXTRA)) {
                lastName = extras_.getString(LAST_NAME_EXTRA);
            }
            if (extras_.containsKey(IS_MQTT_COMMAND_EXTRA)) {
                // Read with getSerializable and cast, so a value stored under this key must be a
                // Boolean.
                isMqttCommand = ((Boolean) extras_.getSerializable(IS_MQTT_COMMAND_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras from the new intent; onCreate does not run again, so the transaction
        // opened there is not restarted.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onDestroy() {
        // The parent's cleanup runs first, and the bus registration made in init_ is removed only
        // afterwards.
        super.onDestroy();
        bus.unregister(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RestockerActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when present, the result goes back to that
         * fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RestockerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RestockerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so the request
                    // code is dropped and a plain start is used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its extra under the shared key and returns the builder for chaining.
         */
        public RestockerActivity_.IntentBuilder_ firstName(String firstName) {
            return super.extra(FIRST_NAME_EXTRA, firstName);
        }

        public RestockerActivity_.IntentBuilder_ lastName(String lastName) {
            return super.extra(LAST_NAME_EXTRA, lastName);
        }

        public RestockerActivity_.IntentBuilder_ isMqttCommand(Boolean isMqttCommand) {
            return super.extra(IS_MQTT_COMMAND_EXTRA, isMqttCommand);
        }

    }

}
