/*
 * Provides the single application-wide EmailDAO, created on the first getInstance_ call with the
 * application context. init_ supplies the KioskInfo used in the email key and sets the context
 * that createSQLiteHelper passes to EmailSQLiteHelper. Because of this, getDb must not run before
 * init_ has finished.
 */
package me.garrotor.app.bean.dao;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmailDAO_
  extends EmailDAO
{

  private Context context_;
  private Object rootFragment_;
  private static EmailDAO_ instance_;

  private EmailDAO_(Context context) {
    context_ = context;
  }

  private EmailDAO_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static EmailDAO_ getInstance_(Context context_) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new EmailDAO_(context_.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    kioskInfo = KioskInfo_.getInstance_(context_);
    context = context_;
  }

}
