/*
 * Sets up the restocking screen. onCreate injects its helper objects and intent extras and runs
 * the base hook, then inflates activity_restocker. Setting that layout fires onViewChanged, which
 * binds views, attaches click and touch handlers, and calls afterViews. onViewChangedNotifier_
 * routes that callback back to this activity, and IntentBuilder_ starts the screen with the
 * firstName, lastName and isMqttCommand extras.
 */
package me.garrotor.app.restock;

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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.BroadcastHelper_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.bl.products.ProductsBL_;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;
import me.garrotor.app.ui.widgets.SimulatorButtons;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RestockerActivity_
        extends RestockerActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this activity alone. init_ registers the activity on it, and each
     * setContentView overload fires it, so onViewChanged rebinds the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for the BeanHolder interface, keyed by class. It holds at most one bean per
     * class, and a later putBean replaces the earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * These extra keys are shared by injectExtras_ and the IntentBuilder_ setters, so the sending
     * and reading sides use the same names.
     */
    public final static String FIRST_NAME_EXTRA = "firstName";
    public final static String LAST_NAME_EXTRA = "lastName";
    public final static String IS_MQTT_COMMAND_EXTRA = "isMqttCommand";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current before init_, so the
        // registerOnViewChangedListener call inside init_ attaches to it. The previous notifier is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so the base onCreate already sees the beans,
        // extras and whatever baseAfterInject set up.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The content is set after the notifier is restored. The override below then reaches
        // onViewChanged through onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_restocker);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives onViewChanged its view lookups through the HasViews interface.
        return findViewById(id);
    }

    /**
     * Each bean comes from its class's getInstance_ with this activity as the context. Extras are
     * read before baseAfterInject, so that hook sees firstName, lastName and isMqttCommand.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        kitController = KitController_.getInstance_(this);
        transactionManager = TransactionManager_.getInstance_(this);
        logHandler = LogHandler_.getInstance_(this);
        kioskInfo = KioskInfo_.getInstance_(this);
        broadcastHelper = BroadcastHelper_.getInstance_(this);
        rebootManager = RebootManager_.getInstance_(this);
        productsBL = ProductsBL_.getInstance_(this);
        healthManager = HealthManager_.getInstance_(this);
        injectExtras_();
        baseAfterInject();
    }

    /**
     * Each overload notifies only after the content is in place, so the lookups in onViewChanged
     * find the new layout. Calling setContentView a second time binds the views and attaches the
     * listeners again.
     */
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

    public static RestockerActivity_.IntentBuilder_ intent(Context context) {
        return new RestockerActivity_.IntentBuilder_(context);
    }

    public static RestockerActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RestockerActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public<T >T getBean(Class<T> clazz) {
        // Returns null when nothing was put for that class. The unchecked cast relies on putBean
        // having stored a T under the same class key.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout lacks the id. The listener blocks below check for
        // null before attaching anything.
        mKioskIdTextView = hasViews.internalFindViewById(R.id.admin_panel_kiosk_id);
        mLockButtonLayout = hasViews.internalFindViewById(R.id.admin_panel_lock_button_layout);
        mScanButtonLayout = hasViews.internalFindViewById(R.id.admin_panel_scan_button_layout);
        mScanButtonTextView = hasViews.internalFindViewById(R.id.admin_panel_scan_button_textview);
        mLockTextView = hasViews.internalFindViewById(R.id.admin_panel_lock_button_textview);
        mDisableLockdownButton = hasViews.internalFindViewById(R.id.admin_panel_disable_lockdown_button);
        adminPanelExitButton = hasViews.internalFindViewById(R.id.admin_panel_exit_button);
        simulatorButtons = hasViews.internalFindViewById(R.id.simulator_buttons_view);
        mScanProcessCountdownTextView = hasViews.internalFindViewById(R.id.admin_panel_scan_process_countdown_text_view);
        mScanProcessLayout = hasViews.internalFindViewById(R.id.admin_scan_process_layout);
        mProductsListView = hasViews.internalFindViewById(R.id.admin_panel_products_list_view);
        mScanResultsLayout = hasViews.internalFindViewById(R.id.admin_scan_results_layout);
        mProductsListCategoriesLayout = hasViews.internalFindViewById(R.id.admin_panel_products_list_categories_layout);
        mEmptyStateView = hasViews.internalFindViewById(R.id.admin_panel_empty_state_view);
        cvDoorWarningStateMessage = hasViews.internalFindViewById(R.id.fDoorWarningStateMessage);
        // These two views are needed only for their listeners, so they stay local instead of being
        // kept in fields.
        View view_admin_close_scan_results_button = hasViews.internalFindViewById(R.id.admin_close_scan_results_button);
        View view_admin_panel_reboot_button = hasViews.internalFindViewById(R.id.admin_panel_reboot_button);
        if (adminPanelExitButton!= null) {
            adminPanelExitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RestockerActivity_.this.closeAdminPanel();
                }

            }
            );
        }
        if (mLockButtonLayout!= null) {
            mLockButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RestockerActivity_.this.changeDoorState();
                }

            }
            );
        }
        if (mScanButtonLayout!= null) {
            mScanButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RestockerActivity_.this.controlledScanProcess();
                }

            }
            );
        }
        if (view_admin_close_scan_results_button!= null) {
            view_admin_close_scan_results_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RestockerActivity_.this.closeScanResultsLayout();
                }

            }
            );
        }
        if (mDisableLockdownButton!= null) {
            mDisableLockdownButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RestockerActivity_.this.disableLockdown(view);
                }

            }
            );
        }
        if (view_admin_panel_reboot_button!= null) {
            // The reboot button gets a touch listener rather than a click listener.
            // showResetDialog therefore sees every MotionEvent, and its return value decides
            // whether the touch is consumed.
            view_admin_panel_reboot_button.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return RestockerActivity_.this.showResetDialog(view, motionEvent);
                }

            }
            );
        }
        // afterViews runs last, once every view is bound and every listener is set.
        afterViews();
    }

    private void injectExtras_() {
        // A null extras bundle skips all three fields. A key missing from the bundle leaves its
        // field at the current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FIRST_NAME_EXTRA)) {
                firstName = ((String) extras_.getString(FIRST_NAME_EXTRA));
            }
            if (extras_.containsKey(LAST_NAME_EXTRA)) {
                lastName = ((String) extras_.getString(LAST_NAME_EXTRA));
            }
            if (extras_.containsKey(IS_MQTT_COMMAND_EXTRA)) {
                // The Boolean is read as a Serializable and then cast, so a value of another type
                // stored under this key throws ClassCastException.
                isMqttCommand = ((Boolean) extras_.getSerializable(IS_MQTT_COMMAND_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent runs injectExtras_ again, so the fields follow the newest intent.
        // Keys absent from the new intent keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<RestockerActivity_.IntentBuilder_>
    {

        /**
         * Set only when the builder is made from a fragment. startForResult then launches through
         * the fragment, so the result is delivered to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RestockerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's host activity at the moment the builder is made.
            super(fragment.getActivity(), RestockerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three cases. From a fragment, the fragment starts the activity. From an
            // Activity context, ActivityCompat starts it with lastOptions. From any other context
            // it goes through startActivity, so requestCode is dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the same key that injectExtras_ reads, and returns
         * the builder for chaining.
         */
        public RestockerActivity_.IntentBuilder_ firstName(String extraValue) {
            return super.extra(FIRST_NAME_EXTRA, extraValue);
        }

        public RestockerActivity_.IntentBuilder_ lastName(String extraValue) {
            return super.extra(LAST_NAME_EXTRA, extraValue);
        }

        public RestockerActivity_.IntentBuilder_ isMqttCommand(Boolean extraValue) {
            return super.extra(IS_MQTT_COMMAND_EXTRA, extraValue);
        }

    }

}
