package me.garrotor.app.ui.states.bytecode;

import me.garrotor.app.ui.fragments.FragmentTag;
import me.garrotor.app.ui.states.StateMachineHandler;

/**
 * The byte code kiosk: its landing screen leads to the byte code prompt, whose code opens the
 * door.
 */
public class ByteCodeStateMachineHandler extends StateMachineHandler {

    @Override
    protected FragmentTag homeState() {
        return FragmentTag.LANDING;
    }

    @Override
    protected void onHomeAction() {
        show(FragmentTag.BYTE_CODE_PROMPT);
    }
}
