/*
 * Provides the single application-wide ManagerDataDAO, built on the first getInstance_ call from
 * the application context. init_ only sets the context field, which createSQLiteHelper later hands
 * to ManagerDataSQLiteHelper when getDb first opens the database.
 */
package me.garrotor.app.bean.dao;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManagerDataDAO_
  extends ManagerDataDAO
{

  private Context context_;
  private Object rootFragment_;
  private static ManagerDataDAO_ instance_;

  private ManagerDataDAO_(Context context) {
    context_ = context;
  }

  private ManagerDataDAO_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static ManagerDataDAO_ getInstance_(Context context_) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new ManagerDataDAO_(context_.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    context = context_;
  }

}
