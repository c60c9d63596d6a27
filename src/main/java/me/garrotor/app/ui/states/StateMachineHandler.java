package me.garrotor.app.ui.states;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import me.garrotor.app.R;
import me.garrotor.app.bean.BroadcastHelper;
import me.garrotor.app.bean.analytics.AnalyticsManager;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.ui.fragments.FragmentTag;
import me.garrotor.app.ui.fragments.details.DetailsFragment;
import me.garrotor.app.ui.fragments.menu.MenuFragment;
import me.garrotor.app.ui.fragments.menu.MenuFragment_;
import me.garrotor.app.ui.fragments.message.MessageFragment;
import me.garrotor.app.ui.states.events.CloseProductDetailsEvent;
import me.garrotor.app.ui.states.events.Event;
import me.garrotor.app.ui.states.events.OpenProductDetailsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The screen flow of a kiosk, common to all its kinds: from the home screen the door is unlocked,
 * opened and closed, and what follows the closed door depends on the kind. A refused payment, the
 * kiosk going out of service and back, the screen saver after idle time and the screens' own
 * events move it too. Each screen shown is a FragmentTag; the host shows it.
 */
public abstract class StateMachineHandler {

    /**
     * Shows the screens the handler asks for.
     */
    public interface Screens {
        void showScreen(FragmentTag tag, Bundle arguments);
    }

    /** Sent by the transaction manager when a payment can be neither checked nor taken offline. */
    static final String ACTION_PAYMENT_OFFLINE = "MSG_PAYMENT_OFFLINE";
    static final long MESSAGE_MILLIS = 10_000;
    static final long IDLE_MILLIS = 60_000;

    protected AnalyticsManager analyticsManager;
    protected TransactionManager transactionManager;
    protected HealthManager healthManager;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> fireEvent(Event.TIMEOUT);
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcast(intent);
        }
    };
    private Context context;
    private Screens screens;
    private FragmentTag state;
    private long timeoutMillis;

    /**
     * The screen the kiosk waits on for its customers.
     */
    protected abstract FragmentTag homeState();

    /**
     * The screen after the door is closed: the purchase ends and the customer is thanked.
     */
    protected FragmentTag afterDoorClosed() {
        transactionManager.endTransactionAndGetTimeForInventory();
        return FragmentTag.THANK_YOU;
    }

    /**
     * The button of the home screen.
     */
    protected void onHomeAction() {
    }

    protected MenuFragment.Mode menuMode() {
        return MenuFragment.Mode.DEFAULT;
    }

    public void start(Context context, Screens screens) {
        this.context = context;
        this.screens = screens;
        EventBus.getDefault().register(this);
        ContextCompat.registerReceiver(context, receiver, broadcasts(), ContextCompat.RECEIVER_NOT_EXPORTED);
        goHome();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        context.unregisterReceiver(receiver);
    }

    public FragmentTag getState() {
        return state;
    }

    protected Context getContext() {
        return context;
    }

    protected IntentFilter broadcasts() {
        IntentFilter filter = new IntentFilter(BroadcastHelper.ACTION_PAYMENT_VALIDATION_ERROR);
        filter.addAction(ACTION_PAYMENT_OFFLINE);
        return filter;
    }

    protected void onBroadcast(Intent intent) {
        String message = ACTION_PAYMENT_OFFLINE.equals(intent.getAction())
                ? context.getString(R.string.message_payment_offline)
                : intent.getStringExtra(BroadcastHelper.EXTRA_ERROR_MESSAGE);
        Bundle arguments = new Bundle();
        arguments.putString(MessageFragment.ARG_MESSAGE, message);
        show(FragmentTag.CARD_ERROR, arguments);
    }

    public void fireEvent(Event event) {
        Timber.d("Event %s on %s", event, state);
        if (event instanceof OpenProductDetailsEvent) {
            Bundle arguments = new Bundle();
            arguments.putParcelable(DetailsFragment.ARG_PRODUCT, ((OpenProductDetailsEvent) event).getProduct());
            arguments.putInt(DetailsFragment.ARG_FROM_STATE, state.ordinal());
            show(FragmentTag.DETAILS, arguments);
        } else if (event instanceof CloseProductDetailsEvent) {
            int fromState = ((CloseProductDetailsEvent) event).getFromState();
            show(fromState < 0 ? homeState() : FragmentTag.values()[fromState]);
        } else if (event == Event.RECEIPT_CLOSED) {
            show(FragmentTag.THANK_YOU);
        } else if (event == Event.TRY_AGAIN && state == homeState()) {
            onHomeAction();
        } else if (event == Event.TIMEOUT && state == homeState()) {
            show(FragmentTag.SCREEN_SAVER);
        } else if (event != Event.SCREEN_SAVER_CLOSED || state == FragmentTag.SCREEN_SAVER) {
            goHome();
        }
    }

    /**
     * A touch on the screen gives the current screen its full time again.
     */
    public void onUserInteraction() {
        if (timeoutMillis > 0) {
            handler.removeCallbacks(timeout);
            handler.postDelayed(timeout, timeoutMillis);
        }
    }

    protected void goHome() {
        show(healthManager.isOutOfService() ? FragmentTag.ERROR_OUT_OF_SERVICE : homeState());
    }

    protected void show(FragmentTag tag) {
        Bundle arguments = new Bundle();
        if (tag == FragmentTag.MENU) {
            arguments.putSerializable(MenuFragment_.MENU_MODE_ARG, menuMode());
        }
        show(tag, arguments);
    }

    protected void show(FragmentTag tag, Bundle arguments) {
        state = tag;
        handler.removeCallbacks(timeout);
        timeoutMillis = timeoutMillis(tag);
        if (timeoutMillis > 0) {
            handler.postDelayed(timeout, timeoutMillis);
        }
        screens.showScreen(tag, arguments);
    }

    private long timeoutMillis(FragmentTag tag) {
        switch (tag) {
            case THANK_YOU:
            case CARD_ERROR:
            case DOOR_LOCKED_TIMEOUT:
            case BACK_TO_BUSINESS:
            case STORE_BUSY:
                return MESSAGE_MILLIS;
            case LANDING:
            case MENU:
            case DETAILS:
            case AUTH:
            case BYTE_CODE_PROMPT:
            case HWH_PAYMENT_PROMPT:
                return IDLE_MILLIS;
            default:
                return 0;
        }
    }

    /**
     * The door screens belong to an open customer session; door events of a restocking session are
     * the restock panel's, those without a session (the technician's Unlock) no screen's.
     */
    private boolean isCustomerSession() {
        return transactionManager.getSessionHolderInstance().isSessionOpened()
                && !transactionManager.isCurrentOrderRestocking();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorUnlocked(KitController.DoorUnlockedEvent event) {
        if (isCustomerSession()) {
            transactionManager.updateTransactionDoorUnlockedTime();
            show(FragmentTag.DOOR_UNLOCKED);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorOpened(KitController.DoorOpenedEvent event) {
        if (isCustomerSession()) {
            transactionManager.updateTransactionDoorOpenedTime();
            show(FragmentTag.DOOR_OPENED);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorClosed(KitController.DoorClosedEvent event) {
        if (state == FragmentTag.DOOR_OPENED && isCustomerSession()) {
            transactionManager.updateTransactionDoorClosedTime();
            show(afterDoorClosed());
        }
    }

    /**
     * The door was unlocked and nobody opened it: the purchase ends with nothing taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorLockTimeout(KitController.DoorLockTimeoutInvokedEvent event) {
        if (state == FragmentTag.DOOR_UNLOCKED && isCustomerSession()) {
            transactionManager.endTransaction(false);
            show(FragmentTag.DOOR_LOCKED_TIMEOUT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOutOfServiceChanged(HealthManager.OutOfServiceChangedEvent event) {
        if (event.isOutOfService()) {
            if (!isDuringPurchase()) {
                show(FragmentTag.ERROR_OUT_OF_SERVICE);
            }
        } else if (state == FragmentTag.ERROR_OUT_OF_SERVICE) {
            show(FragmentTag.BACK_TO_BUSINESS);
        }
    }

    protected boolean isDuringPurchase() {
        switch (state) {
            case AUTH:
            case DOOR_UNLOCKED:
            case DOOR_OPENED:
            case RECEIPT:
            case HWH_PAYMENT_AUTHORIZATION_PROMPT:
                return true;
            default:
                return false;
        }
    }
}
