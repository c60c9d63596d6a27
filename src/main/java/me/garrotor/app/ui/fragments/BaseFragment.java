package me.garrotor.app.ui.fragments;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import me.garrotor.app.bean.analytics.AnalyticsManager;

/**
 * Base of the app's fragments: the analytics bean its `_` sets, and subscriptions that end when
 * the fragment pauses.
 */
public abstract class BaseFragment extends Fragment {

    protected AnalyticsManager analyticsManager;

    private final CompositeDisposable untilOnPause = new CompositeDisposable();

    protected void manageUntilOnPause(Disposable disposable) {
        untilOnPause.add(disposable);
    }

    @Override
    public void onPause() {
        untilOnPause.clear();
        super.onPause();
    }
}
