package com.brileno.kioskapi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes delayMillis after each error, for as long as errors come.
 */
class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final long delayMillis;

    RetryWithDelay(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> Observable.timer(delayMillis, TimeUnit.MILLISECONDS));
    }
}
