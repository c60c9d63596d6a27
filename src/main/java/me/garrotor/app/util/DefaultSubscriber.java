/*
 * Subscriber that ignores completion and items and only logs errors through Timber.
 */
package me.garrotor.app.util;

import rx.Subscriber;

import timber.log.Timber;

public class DefaultSubscriber<T> extends Subscriber<T> {

  @Override
  public void onCompleted() {

  }


  @Override
  public void onError(Throwable e) {
    Timber.e(e, e.getMessage());
  }


  @Override
  public void onNext(T t) {

  }

}
