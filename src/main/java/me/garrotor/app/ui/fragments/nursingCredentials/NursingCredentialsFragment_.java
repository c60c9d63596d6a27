/*
 * Connects the nursing credentials prompt fragment to its layout and to its analytics,
 * transaction, kit and API helpers through the AndroidAnnotations runtime. onCreate temporarily
 * installs this instance's notifier, so that init_ can register the fragment and fetch the
 * helpers, and then restores the previous notifier. onCreateView keeps the root view in
 * contentView_. onViewCreated fires the notifier, which runs onViewChanged to bind every child
 * view and then call init. onDestroyView clears the root and all bound views until the next view
 * pass.
 */
package me.garrotor.app.ui.fragments.nursingCredentials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.transactions.domain.NursingTransactionManager_;
import me.garrotor.app.ui.widgets.ScreenSaverView;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NursingCredentialsFragment_
    extends NursingCredentialsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The fragment's own notifier, made current only during onCreate so that the registration in
     * init_ attaches this fragment to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans stored through putBean, looked up by exact class; getBean yields null for any class
     * not stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier returned here is the one that was current before, and it is put back after
        // super.onCreate so the static state is unchanged afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Assigning the helpers before super.onCreate means they are already set when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root view (before onCreateView or after onDestroyView), lookups return null
        // instead of searching.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it returns one; only a null result makes this inflate
        // fragment_nursing_credentials_prompt without attaching it to the container.
        View _view = super.onCreateView(inflater, container, savedInstanceState);
        if (_view == null) {
            _view = inflater.inflate(R.layout.fragment_nursing_credentials_prompt, container, false);
        }
        // The assignment both records the root for later lookups and returns it as the fragment's
        // view.
        return contentView_ = _view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view is nulled so the old hierarchy is not kept alive while the fragment has
        // no view; onViewChanged reassigns them on the next view pass.
        contentView_ = null;
        nurseIdField = null;
        patientIdField = null;
        nursingIdTitle = null;
        patientIdTitle = null;
        nurseIdBackspaceButton = null;
        patientIdBackspaceButton = null;
        submit = null;
        screenSaverView = null;
        clearButton = null;
        error = null;
        progress = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        analyticsManager = AnalyticsManager_.getInstance_(getActivity());
        transactionManager = NursingTransactionManager_.getInstance_(getActivity());
        kitController = KitController_.getInstance_(getActivity());
        apiManager = ApiManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, and it leads to onViewChanged reading from
        // contentView_, which onCreateView has already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NursingCredentialsFragment_.FragmentBuilder_ builder() {
        return new NursingCredentialsFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is not in the current layout comes back null; none of these fields is
        // checked for null here.
        nurseIdField = ((TextView) hasViews.internalFindViewById(R.id.nursing_nursing_id_field));
        patientIdField = ((TextView) hasViews.internalFindViewById(R.id.nursing_patient_id_field));
        nursingIdTitle = ((TextView) hasViews.internalFindViewById(R.id.nursing_nursing_id_title));
        patientIdTitle = ((TextView) hasViews.internalFindViewById(R.id.nursing_patient_id_title));
        nurseIdBackspaceButton = ((ImageView) hasViews.internalFindViewById(R.id.nurse_id_backspace_button));
        patientIdBackspaceButton = ((ImageView) hasViews.internalFindViewById(R.id.patient_id_backspace_button));
        submit = ((TextView) hasViews.internalFindViewById(R.id.nursing_submit));
        screenSaverView = ((ScreenSaverView) hasViews.internalFindViewById(R.id.screen_saver_view));
        clearButton = ((TextView) hasViews.internalFindViewById(R.id.nursing_clear));
        error = ((TextView) hasViews.internalFindViewById(R.id.nursing_error));
        progress = ((LinearLayout) hasViews.internalFindViewById(R.id.progress));
        // init is called only after all eleven view fields above are assigned, so it can rely on
        // them having been looked up.
        init();
    }

    /**
     * Builds instances of this subclass rather than the parent, handing over the inherited args
     * bundle as the fragment arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<NursingCredentialsFragment_.FragmentBuilder_, NursingCredentialsFragment>
    {


        @Override
        public NursingCredentialsFragment build() {
            NursingCredentialsFragment_ fragment_ = new NursingCredentialsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
