/*
 * Inflates view_simulator_buttons into a SimulatorButtons panel, binds two ToggleButtons and
 * several plain buttons, and maps each click to an inherited simulator action: the out-of-service
 * toggle, RFID scan, good and bad card swipe, door open and close, and the online toggle. The
 * constructor fetches kiosk info, offline payment mode, the broadcast helper and the health
 * manager, and registers the view on its own notifier. Those fields are therefore set before
 * onFinishInflate inflates the layout once and triggers onViewChanged, which ends by calling
 * afterViews.
 */
package me.garrotor.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

import me.garrotor.app.R;
import me.garrotor.app.bean.BroadcastHelper_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.bl.OfflinePaymentModeBL_;
import me.garrotor.app.bean.peripheral.HealthManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SimulatorButtons_
    extends SimulatorButtons
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SimulatorButtons_(Context context) {
        super(context);
        init_();
    }

    public SimulatorButtons_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SimulatorButtons build(Context context) {
        SimulatorButtons_ instance = new SimulatorButtons_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation, view binding and listener wiring to the first call; later
        // calls only reach super.onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_simulator_buttons, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration is aimed at this instance's notifier by swapping it in, and the previous
        // static notifier is restored after the manager lookups.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        kioskInfo = KioskInfo_.getInstance_(getContext());
        offlinePaymentModeBL = OfflinePaymentModeBL_.getInstance_(getContext());
        broadcastHelper = BroadcastHelper_.getInstance_(getContext());
        healthManager = HealthManager_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches this view's own hierarchy. T is unchecked, so an id bound to the wrong view type
     * fails as a ClassCastException in onViewChanged.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static SimulatorButtons build(Context context, AttributeSet attrs) {
        SimulatorButtons_ instance = new SimulatorButtons_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // The explicit ToggleButton casts mean the two toggle ids must point at ToggleButton
        // widgets, or binding throws a ClassCastException.
        inServiceToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.simulator_swipe_out_of_service));
        fakeSwipeCCBtn = (hasViews.internalFindViewById(R.id.simulator_swipe_cc));
        fakeOpenDoorBtn = (hasViews.internalFindViewById(R.id.simulator_open_door));
        fakeCloseDoorBtn = (hasViews.internalFindViewById(R.id.simulator_close_door));
        onlineToggle = ((ToggleButton) hasViews.internalFindViewById(R.id.simulator_online_mode));
        // These two buttons are held only as locals because nothing but their click listeners
        // needs them.
        View rfidScanBtn = hasViews.internalFindViewById(R.id.simulator_rfid_scan);
        View swipeCCBadBtn = hasViews.internalFindViewById(R.id.simulator_swipe_cc_bad);
        // Each listener is attached only when its id was found; an absent view is skipped silently
        // rather than causing a failure.
        if (inServiceToggle!= null) {
            inServiceToggle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // ToggleButton flips its checked state before the click listener fires, so
                    // toggleOutOfService sees the new state.
                    SimulatorButtons_.this.toggleOutOfService();
                }

            }
            );
        }
        if (rfidScanBtn!= null) {
            rfidScanBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SimulatorButtons_.this.onSimulatorRfidScan();
                }

            }
            );
        }
        if (fakeSwipeCCBtn!= null) {
            fakeSwipeCCBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SimulatorButtons_.this.onSimulatorSwipeCC();
                }

            }
            );
        }
        if (swipeCCBadBtn!= null) {
            swipeCCBadBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SimulatorButtons_.this.onSimulatorSwipeCCBad();
                }

            }
            );
        }
        if (fakeOpenDoorBtn!= null) {
            fakeOpenDoorBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SimulatorButtons_.this.onSimulatorOpenDoor();
                }

            }
            );
        }
        if (fakeCloseDoorBtn!= null) {
            fakeCloseDoorBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SimulatorButtons_.this.onSimulatorCloseDoor();
                }

            }
            );
        }
        if (onlineToggle!= null) {
            onlineToggle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // As with the out-of-service toggle, onlineToggle already holds its new
                    // checked state here.
                    SimulatorButtons_.this.onToggleOnline();
                }

            }
            );
        }
        // Runs after every field is bound and every available listener is attached, so afterViews
        // can read the toggles and the managers set in init_.
        afterViews();
    }

}
