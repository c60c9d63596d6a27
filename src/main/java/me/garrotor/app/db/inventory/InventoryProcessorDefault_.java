/*
 * Provides one lazily created InventoryProcessorDefault and wires its collaborators. getInstance_
 * builds it on the first call from the application context, and init_ fills each dependency from
 * that dependency's own getInstance_ accessor before calling afterInject.
 */
package me.garrotor.app.db.inventory;

import android.content.Context;

import me.garrotor.app.bean.AlertsManager_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.SoundManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;
import me.garrotor.app.bean.bl.products.ProductsBL_;
import me.garrotor.app.bean.network.api.SessionClient_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.db.DbManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class InventoryProcessorDefault_
        extends InventoryProcessorDefault {

  private Context context_;
  /**
   * Stays null on the getInstance_ path, which uses the one-argument constructor, so
   * AlertsManager_ receives null.
   */
  private Object rootFragment_;

  private InventoryProcessorDefault_(Context context) {
    super(context);
    context_ = context;
  }

  private InventoryProcessorDefault_(Context context, Object rootFragment) {
    super(context);
    context_ = context;
    rootFragment_ = rootFragment;
  }

  private static InventoryProcessorDefault_ instance_;

  /**
   * Later calls return the stored instance and ignore their context argument. The notifier is null
   * while init_ runs, and the previous one is restored afterwards.
   */
  public static InventoryProcessorDefault_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new InventoryProcessorDefault_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  /**
   * afterInject runs last, so it sees context and every collaborator already assigned.
   */
  private void init_() {
    kioskInfo = KioskInfo_.getInstance_(context_);
    kitController = KitController_.getInstance_(context_);
    sessionHolder = TransactionSessionHolder_.getInstance_(context_);
    alertsManager = AlertsManager_.getInstance_(context_, rootFragment_);
    sessionClient = SessionClient_.getInstance_(context_);
    dbManager = DbManager_.getInstance_(context_);
    logHandler = LogHandler_.getInstance_(context_);
    productsBL = ProductsBL_.getInstance_(context_);
    soundManager = SoundManager_.getInstance_(context_);
    transactionManager = TransactionManager_.getInstance_(context_);
    rebootManager = RebootManager_.getInstance_(context_);
    controlledProcessor = InventoryProcessorControlled_.getInstance_(context_);
    context = context_;
    bus = EventBus.getDefault();
    {
      afterInject();
    }
  }

}
