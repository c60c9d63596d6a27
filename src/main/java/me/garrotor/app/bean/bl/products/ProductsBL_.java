/*
 * Holds the single application-wide ProductsBL, built on the first getInstance_ call from the
 * application context. init_ looks up its seven collaborators through their own getInstance_
 * methods and sets the context field. Only then does it call afterInject, so that hook can rely on
 * every dependency being assigned. Later calls return the cached instance unchanged.
 */
package me.garrotor.app.bean.bl.products;

import android.content.Context;

import me.garrotor.app.bean.ImageLoaderManager_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.dao.InventoryDAO_;
import me.garrotor.app.bean.dao.ProductsDAO_;
import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductsBL_
  extends ProductsBL
{

  private Context context_;
  private Object rootFragment_;
  private static ProductsBL_ instance_;

  private ProductsBL_(Context context) {
    context_ = context;
  }

  private ProductsBL_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static ProductsBL_ getInstance_(Context context_) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      // The application context is stored rather than the caller's, since the static instance
      // outlives whatever component asked for it first.
      instance_ = new ProductsBL_(context_.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    kitController = KitController_.getInstance_(context_);
    kioskInfo = KioskInfo_.getInstance_(context_);
    productsDAO = ProductsDAO_.getInstance_(context_);
    inventoryDAO = InventoryDAO_.getInstance_(context_);
    apiManager = ApiManager_.getInstance_(context_);
    imageLoaderManager = ImageLoaderManager_.getInstance_(context_);
    sessionHolder = TransactionSessionHolder_.getInstance_(context_);
    context = context_;
    // afterInject must stay last, after every field above is assigned; moving it earlier would let
    // it run against null collaborators.
    afterInject();
  }

}
