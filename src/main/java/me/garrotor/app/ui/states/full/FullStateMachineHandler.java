package me.garrotor.app.ui.states.full;

import me.garrotor.app.bean.BroadcastHelper;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.ui.fragments.FragmentTag;
import me.garrotor.app.ui.states.StateMachineHandler;

/**
 * The card kiosk: its landing screen leads to the menu; a swiped card that is paid unlocks the
 * door, and the receipt form follows the closed door.
 */
public class FullStateMachineHandler extends StateMachineHandler {

    KioskInfo kioskInfo;
    RebootManager rebootManager;
    BroadcastHelper broadcastHelper;

    @Override
    protected FragmentTag homeState() {
        return FragmentTag.LANDING;
    }

    @Override
    protected void onHomeAction() {
        show(FragmentTag.MENU);
    }

    @Override
    protected FragmentTag afterDoorClosed() {
        return FragmentTag.RECEIPT;
    }
}
