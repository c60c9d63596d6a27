/*
 * Base for fragments that time out after inactivity. If a provider is set, onResume starts a
 * countdown of interactionTimeout seconds and registers a listener that resets it on each user
 * interaction. onPause stops the countdown and unregisters the listener. A provider set after
 * onResume has no effect until the next resume.
 */
package me.garrotor.app.ui.fragments;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public abstract class UserInteractionFragment<T extends BaseContract.Presenter> extends BaseViewFragment<T> {

    /**
     * In seconds. The default of 15 becomes 15000 ms before it reaches the countdown.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    private UserInteractionProvider.UserInteractionListener listener;
    private UserInteractionProvider interactionProvider;
    private int interactionTimeout = DEFAULT_TIMEOUT;

    public void setInteractionProvider(UserInteractionProvider provider) {
        setInteractionProvider(provider, DEFAULT_TIMEOUT);
    }

    public void setInteractionProvider(UserInteractionProvider provider, int timeout) {
        interactionProvider = provider;
        interactionTimeout = timeout;
    }

    /**
     * Restarts the countdown only while the fragment is resumed. Otherwise the new value applies
     * at the next onResume. This runs even when no provider is set.
     */
    protected void resetInteractionTimeout(int timeout) {
        interactionTimeout = timeout;

        stopCountDownTimer();
        if (isResumed()) {
            runCountDownTimer(TimeUnit.SECONDS.toMillis(interactionTimeout));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (interactionProvider != null) {
            Timber.d("Timeout countdown timer started");
            runCountDownTimer(TimeUnit.SECONDS.toMillis(interactionTimeout));

            // A new listener is created on each resume and kept in a field so onPause removes the
            // same instance it added.
            listener = () -> {
                Timber.d("User interaction - reset countdown timer");
                resetCountDownTimer();
            };

            interactionProvider.addUserInteractionListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (interactionProvider != null) {
            stopCountDownTimer();
            Timber.d("Timeout countdown timer stopped");
            interactionProvider.removeUserInteractionListener(listener);
        }
    }
}
