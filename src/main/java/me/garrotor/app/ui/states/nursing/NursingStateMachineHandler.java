package me.garrotor.app.ui.states.nursing;

import me.garrotor.app.ui.fragments.FragmentTag;
import me.garrotor.app.ui.states.StateMachineHandler;

/**
 * The nursing kiosk: it waits on the nurse and patient id prompt, whose accepted ids open the
 * door.
 */
public class NursingStateMachineHandler extends StateMachineHandler {

    @Override
    protected FragmentTag homeState() {
        return FragmentTag.NURSING_CREDENTIALS_PROMPT;
    }
}
