/*
 * Picks one state machine handler when the activity is created, based on the kiosk's features, and
 * hands it this activity both as the sink for screen events and as the host of its screens. The
 * handler then calls showScreen, which either raises the screen saver overlay or swaps a fragment
 * into the container. Events fired by screens go through fireEvent to the handler. Each touch
 * anywhere in the activity reaches the handler first and then every registered listener. The
 * handler is started at the end of onCreate and stopped in onDestroy.
 */
package me.garrotor.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.garrotor.app.R;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.model.KioskFeatures;
import me.garrotor.app.transactions.receipt.ReceiptFragment_;
import me.garrotor.app.ui.fragments.FragmentTag;
import me.garrotor.app.ui.fragments.UserInteractionFragment;
import me.garrotor.app.ui.fragments.UserInteractionProvider;
import me.garrotor.app.ui.fragments.byteCode.ByteCodeFragment_;
import me.garrotor.app.ui.fragments.details.DetailsFragment;
import me.garrotor.app.ui.fragments.menu.MenuFragment_;
import me.garrotor.app.ui.fragments.message.MessageFragment_;
import me.garrotor.app.ui.fragments.nursingCredentials.NursingCredentialsFragment_;
import me.garrotor.app.ui.states.EventHandler;
import me.garrotor.app.ui.states.StateMachineHandler;
import me.garrotor.app.ui.states.bytecode.ByteCodeStateMachineHandler_;
import me.garrotor.app.ui.states.events.Event;
import me.garrotor.app.ui.states.full.FullStateMachineHandler_;
import me.garrotor.app.ui.states.hwh.HwhStateMachineHandler_;
import me.garrotor.app.ui.states.novending.NoVendingStateMachineHandler_;
import me.garrotor.app.ui.states.nursing.NursingStateMachineHandler_;

/**
 * The customer screens: the state handler of the kiosk's kind picks the screen, this activity
 * shows it and passes it the screens' events and the customer's touches.
 */
public class MainActivity extends AppCompatActivity
        implements EventHandler, UserInteractionProvider, StateMachineHandler.Screens {

    /**
     * A copy-on-write list lets a listener add or remove itself while onUserInteraction is
     * iterating. The loop walks a snapshot, so it never throws a ConcurrentModificationException.
     */
    private final List<UserInteractionListener> userInteractionListeners = new CopyOnWriteArrayList<>();
    private StateMachineHandler stateMachineHandler;
    private View screenSaverView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation comes from the kit controller and is requested before the layout is
        // inflated.
        setRequestedOrientation(KitController.getInstance(this).getActivityOrientation());
        setContentView(R.layout.activity_main);
        screenSaverView = findViewById(R.id.screen_saver_view);
        KioskFeatures features = KioskInfo.getInstance(this).getFeatures();
        // The checks run in priority order, so a kiosk flagged as both HWH and nursing gets the
        // HWH handler. When no flag matches, the full handler is used.
        if (features.isHWH()) {
            stateMachineHandler = HwhStateMachineHandler_.getInstance_(this);
        } else if (features.isNursing()) {
            stateMachineHandler = NursingStateMachineHandler_.getInstance_(this);
        } else if (features.isByteCode()) {
            stateMachineHandler = ByteCodeStateMachineHandler_.getInstance_(this);
        } else if (features.isNoVending()) {
            stateMachineHandler = NoVendingStateMachineHandler_.getInstance_(this);
        } else {
            stateMachineHandler = FullStateMachineHandler_.getInstance_(this);
        }
        // Starting comes last, so screenSaverView is already found if the handler shows a screen
        // from start.
        stateMachineHandler.start(this, this);
    }

    @Override
    protected void onDestroy() {
        // The handler is stopped before the activity's own teardown.
        stateMachineHandler.stop();
        super.onDestroy();
    }

    @Override
    public void showScreen(FragmentTag tag, Bundle arguments) {
        // The screen saver is an overlay view, not a fragment. For SCREEN_SAVER the current
        // fragment stays in the container beneath it and no transaction runs. Any other tag hides
        // the overlay before its fragment is shown.
        screenSaverView.setVisibility(tag == FragmentTag.SCREEN_SAVER ? View.VISIBLE : View.GONE);
        if (tag == FragmentTag.SCREEN_SAVER) {
            return;
        }
        Fragment fragment = screen(tag, arguments);
        // Screens that react to touches get this activity as their provider, so they can register
        // listeners.
        if (fragment instanceof UserInteractionFragment) {
            ((UserInteractionFragment<?>) fragment).setInteractionProvider(this);
        }
        // replace removes the previous screen, and the tag's value becomes the fragment's tag.
        // commitAllowingStateLoss lets the state machine switch screens even after the activity's
        // state was saved; such a change is not kept if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag.getValue())
                .commitAllowingStateLoss();
    }

    /**
     * A screen with no class of its own is a message screen.
     */
    private Fragment screen(FragmentTag tag, Bundle arguments) {
        // DETAILS is created directly and given its arguments. Every other screen uses its
        // generated builder. Any tag not listed here falls to the message screen.
        switch (tag) {
            case MENU:
                return MenuFragment_.builder().arg(arguments).build();
            case DETAILS:
                Fragment details = new DetailsFragment();
                details.setArguments(arguments);
                return details;
            case RECEIPT:
                return ReceiptFragment_.builder().arg(arguments).build();
            case BYTE_CODE_PROMPT:
                return ByteCodeFragment_.builder().arg(arguments).build();
            case NURSING_CREDENTIALS_PROMPT:
                return NursingCredentialsFragment_.builder().arg(arguments).build();
            default:
                return MessageFragment_.builder().arg(arguments).build();
        }
    }

    @Override
    public void fireEvent(Event event) {
        stateMachineHandler.fireEvent(event);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The handler hears of each touch before the screens' listeners do.
        stateMachineHandler.onUserInteraction();
        for (UserInteractionListener listener : userInteractionListeners) {
            listener.onUserInteraction();
        }
    }

    @Override
    public void addUserInteractionListener(UserInteractionListener listener) {
        userInteractionListeners.add(listener);
    }

    @Override
    public void removeUserInteractionListener(UserInteractionListener listener) {
        userInteractionListeners.remove(listener);
    }
}
