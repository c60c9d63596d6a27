/*
 * Unlike the cached holders, this returns a fresh ComponentManager on every getInstance_ call.
 * Each constructor calls init_, which pulls the kit controller, watchdog environment and API
 * manager from their own getInstance_ methods. rebind swaps the context and repeats that lookup.
 */
package me.garrotor.app.bean.components;

import android.content.Context;

import com.brileno.kioskapi.PantryWatchdogEnvironment_;

import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.bean.peripheral.KitController_;

public final class ComponentManager_
  extends ComponentManager
{

  private Context context_;
  private Object rootFragment_;

  private ComponentManager_(Context context) {
    context_ = context;
    init_();
  }

  private ComponentManager_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ComponentManager_ getInstance_(Context context) {
    return new ComponentManager_(context);
  }

  public static ComponentManager_ getInstance_(Context context, Object rootFragment) {
    return new ComponentManager_(context, rootFragment);
  }

  private void init_() {
    kitController = KitController_.getInstance_(context_);
    pantryWatchdogEnvironment = PantryWatchdogEnvironment_.getInstance_(context_);
    apiManager = ApiManager_.getInstance_(context_);
  }

  /**
   * Re-running init_ reloads all three dependencies against the new context, while rootFragment_
   * keeps whatever value the constructor gave it.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
