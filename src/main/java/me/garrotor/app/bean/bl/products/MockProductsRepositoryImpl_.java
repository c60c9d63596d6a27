/*
 * Supplies one process-wide MockProductsRepositoryImpl bound to the application context. The first
 * getInstance_ call builds it and runs init_, which fills the gsonManager and context fields
 * before the instance is returned. Later calls return that same object and ignore the context they
 * pass.
 */
package me.garrotor.app.bean.bl.products;

import android.content.Context;

import me.garrotor.app.bean.gson.GsonManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MockProductsRepositoryImpl_
  extends MockProductsRepositoryImpl
{

  private Context context_;
  private Object rootFragment_;
  private static MockProductsRepositoryImpl_ instance_;

  private MockProductsRepositoryImpl_(Context context) {
    context_ = context;
  }

  private MockProductsRepositoryImpl_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static MockProductsRepositoryImpl_ getInstance_(Context context_) {
    if (instance_ == null) {
      // The global view-change notifier is cleared while the instance is built, so construction
      // runs with no notifier set, and the caller's notifier is put back afterwards.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new MockProductsRepositoryImpl_(context_.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    // rootFragment_ is still null here because getInstance_ only uses the one-argument
    // constructor.
    gsonManager = GsonManager_.getInstance_(context_, rootFragment_);
    context = context_;
  }

}
