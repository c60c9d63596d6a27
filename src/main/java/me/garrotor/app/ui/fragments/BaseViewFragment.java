package me.garrotor.app.ui.fragments;

import android.os.Handler;
import android.os.Looper;

/**
 * A fragment that is the view of a presenter: the presenter is subscribed while the fragment is
 * resumed. It also runs one countdown, which calls onFinishCountDownTimer when it runs out.
 */
public abstract class BaseViewFragment<T extends BaseContract.Presenter> extends BaseFragment
        implements BaseContract.View<T> {

    protected T presenter;

    private final Handler countDownHandler = new Handler(Looper.getMainLooper());
    private final Runnable countDownFinished = this::onFinishCountDownTimer;
    private long countDownMillis;
    /** A countdown was started and not stopped; it may have run out. */
    private boolean countDownStarted;

    @Override
    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.subscribe();
        }
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        stopCountDownTimer();
        super.onDestroy();
    }

    protected void runCountDownTimer(long millis) {
        stopCountDownTimer();
        countDownMillis = millis;
        countDownStarted = true;
        countDownHandler.postDelayed(countDownFinished, millis);
    }

    protected void stopCountDownTimer() {
        countDownStarted = false;
        countDownHandler.removeCallbacks(countDownFinished);
    }

    /**
     * Starts the countdown again from its full time, unless it was stopped.
     */
    protected void resetCountDownTimer() {
        if (countDownStarted) {
            runCountDownTimer(countDownMillis);
        }
    }

    protected void onFinishCountDownTimer() {
    }
}
