package me.garrotor.app.ui.states.novending;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.ui.fragments.FragmentTag;
import me.garrotor.app.ui.fragments.menu.MenuFragment;
import me.garrotor.app.ui.states.StateMachineHandler;

/**
 * The no-vending kiosk: it waits on the menu, whose door opener opens the door for free.
 */
public class NoVendingStateMachineHandler extends StateMachineHandler {

    KioskInfo kioskInfo;

    @Override
    protected FragmentTag homeState() {
        return FragmentTag.MENU;
    }

    @Override
    protected MenuFragment.Mode menuMode() {
        return MenuFragment.Mode.NO_VENDING;
    }
}
