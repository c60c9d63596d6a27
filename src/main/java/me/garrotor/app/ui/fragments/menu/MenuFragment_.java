/*
 * Adds view binding, argument reading and bean injection to the menu fragment through
 * AndroidAnnotations. onCreate installs this fragment's notifier, registers the fragment as a view
 * listener, reads the menu mode argument and assigns analyticsManager before the superclass runs.
 * After onViewCreated the notifier calls onViewChanged, which looks up each view field, attaches
 * the back and nutrition-filter click handlers and then runs initView. onDestroyView clears those
 * fields, and the nested builder puts the menu mode into the arguments bundle before the fragment
 * exists.
 */
package me.garrotor.app.ui.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.analytics.AnalyticsManager_;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuFragment_
    extends MenuFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  public static final String MENU_MODE_ARG = "menuMode";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Beans are kept per fragment and keyed by class: getBean returns null for a class that was
   * never put, and putBean with the same class again replaces the earlier bean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  private View contentView_;

  public MenuFragment_() {
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    return ((T) beans_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While this fragment's notifier is installed, the registration in init_ goes to it. Restoring
    // the previous notifier afterwards keeps other components' registrations apart.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // This is null before onCreateView and after onDestroyView, so any lookup made at those times
    // returns null.
    View containerView = this.contentView_;
    if (containerView == null) {
      return null;
    }
    return ((T) containerView.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the superclass is used when there is one. fragment_menu is inflated only when
    // the superclass returns null, and it is not attached to the container because the fragment
    // manager adds it.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_menu, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This runs after the superclass so that contentView_ is already set and internalFindViewById
    // can find children while onViewChanged binds them.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // With the content view and every bound view cleared, lookups return null until onCreateView
    // supplies a new view.
    contentView_ = null;
    buttonBack = null;
    openDoorContainer = null;
    emptyStateContainer = null;
    emptySubMessage = null;
    menuScroller = null;
    categoriesPanel = null;
    categoriesPanelShadow = null;
    addedNutritionFiltersList = null;
    nutritionFiltersView = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    analyticsManager = AnalyticsManager_.getInstance_(getActivity());
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // The mode is read only when a bundle exists and holds the key, so otherwise menuMode keeps
    // whatever value it already has.
    if (args_!= null) {
      if (args_.containsKey(MENU_MODE_ARG)) {
        // A value under this key that is not a Mode makes this cast throw a ClassCastException.
        menuMode = ((Mode) args_.getSerializable(MENU_MODE_ARG));
      }
    }
  }

  public static MenuFragment_.FragmentBuilder_ builder() {
    return new MenuFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the layout lacks that id, and click listeners are attached only
    // to buttons that were found.
    buttonBack = hasViews.internalFindViewById(R.id.button_back);
    openDoorContainer = hasViews.internalFindViewById(R.id.open_door_container);
    emptyStateContainer = hasViews.internalFindViewById(R.id.empty_state_container);
    emptySubMessage = hasViews.internalFindViewById(R.id.empty_sub_message);
    menuScroller = ((RecyclerView) hasViews.internalFindViewById(R.id.menu_scroller));
    categoriesPanel = ((LinearLayout) hasViews.internalFindViewById(R.id.categories_panel));
    categoriesPanelShadow = hasViews.internalFindViewById(R.id.categories_panel_shadow);
    addedNutritionFiltersList = ((RecyclerView) hasViews.internalFindViewById(R.id.added_filters_list));
    nutritionFiltersView = ((NutritionFiltersView) hasViews.internalFindViewById(R.id.nutrition_filters_panel_view));
    View view_nutrition_filters_btn = hasViews.internalFindViewById(R.id.nutrition_filters_btn);
    if (buttonBack!= null) {
      buttonBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MenuFragment_.this.backButtonClicked();
        }
      });
    }
    if (view_nutrition_filters_btn!= null) {
      view_nutrition_filters_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MenuFragment_.this.nutritionFilterBtnOnClick();
        }
      });
    }
    // initView runs last, after every view field is bound and both click listeners are set.
    initView();
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<MenuFragment_.FragmentBuilder_, MenuFragment> {


    @Override
    public MenuFragment build() {
      // The builder creates this subclass so that the injection above takes place, and passes it
      // the arguments gathered by the builder methods.
      MenuFragment_ fragment_ = new MenuFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public MenuFragment_.FragmentBuilder_ menuMode(Mode menuMode) {
      // The mode is stored as a Serializable under MENU_MODE_ARG so that injectFragmentArguments_
      // reads it back with the same key.
      args.putSerializable(MENU_MODE_ARG, menuMode);
      return this;
    }

  }
}
