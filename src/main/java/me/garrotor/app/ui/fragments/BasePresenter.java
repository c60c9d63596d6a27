/*
 * Base for presenters. It keeps the background and UI schedulers, a shared transformer that does
 * the work on the background scheduler and delivers results on the UI scheduler, and a
 * CompositeDisposable that collects subscriptions so unsubscribe can dispose of all of them
 * together.
 */
package me.garrotor.app.ui.fragments;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePresenter implements BaseContract.Presenter {

    private final ObservableTransformer<Object, Object> schedulersTransformer;
    private final Scheduler backgroundScheduler;
    private final Scheduler uiScheduler;
    private final CompositeDisposable subscriptions;

    protected BasePresenter(final Scheduler backgroundScheduler, final Scheduler uiScheduler) {
        // Built once in the constructor and reused through applySchedulers for every stream.
        schedulersTransformer = observable -> observable
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler);

        this.backgroundScheduler = backgroundScheduler;
        this.uiScheduler = uiScheduler;
        subscriptions = new CompositeDisposable();
    }

    protected void addSubscription(final Disposable subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear() disposes every added subscription but, unlike dispose(), leaves the composite
        // usable for a later subscribe.
        subscriptions.clear();
    }

    protected Scheduler getBackgroundScheduler() {
        return backgroundScheduler;
    }

    protected Scheduler getUiScheduler() {
        return uiScheduler;
    }

    @SuppressWarnings("unchecked")
    public <T> ObservableTransformer<T,T> applySchedulers() {
        // The double cast lets the single Object-typed transformer serve any T. This works because
        // the transformer only changes schedulers and never touches the items.
        return (ObservableTransformer<T, T>) (ObservableTransformer<?, ?>) schedulersTransformer;
    }
}
