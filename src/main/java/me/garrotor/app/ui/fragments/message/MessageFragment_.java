/*
 * Connects a message screen fragment to its layout, its shared helpers and its click handlers
 * through the AndroidAnnotations runtime. onCreate installs this instance's notifier as the
 * current one, and init_ then registers the fragment with it and fetches the helper instances;
 * onCreate restores the previous notifier before it returns. onCreateView records the root view in
 * contentView_, and onViewCreated fires the notifier. That call runs onViewChanged, which looks up
 * each child view through internalFindViewById and attaches the try-again and notify-us click
 * handlers. onDestroyView drops the root and child references, and the next view pass binds them
 * again.
 */
package me.garrotor.app.ui.fragments.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.peripheral.HealthManager_;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageFragment_
    extends MessageFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance only; onCreate makes it the current notifier so that init_
     * registers this fragment with it rather than with whichever notifier was current before.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans stored through putBean, keyed by their class; getBean returns null for a class that
     * was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, and the last line of onCreate
        // puts it back, so the static current notifier is left as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the helper fields are already assigned when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root view, so every lookup
        // yields null and the bound fields stay null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view returned by the parent takes precedence; the fragment_message layout is
        // inflated only when the parent returns null.
        View _view = super.onCreateView(inflater, container, savedInstanceState);
        if (_view == null) {
            _view = inflater.inflate(R.layout.fragment_message, container, false);
        }
        // Stores the root for internalFindViewById and returns it to the fragment framework in one
        // step.
        return contentView_ = _view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields keeps the destroyed view hierarchy from being held by the fragment
        // while it has no view.
        contentView_ = null;
        background = null;
        titleView = null;
        subtitleView = null;
        tryAgainButton = null;
        errorCodeLabel = null;
        notifyUsBtn = null;
        notifyUsLabel = null;
        notifiedUsIcon = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        analyticsManager = AnalyticsManager_.getInstance_(getActivity());
        kioskInfo = KioskInfo_.getInstance_(getActivity());
        logHandler = LogHandler_.getInstance_(getActivity());
        healthManager = HealthManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated; it triggers onViewChanged, which depends on
        // contentView_ having been set in onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageFragment_.FragmentBuilder_ builder() {
        return new MessageFragment_.FragmentBuilder_();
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
        // Any lookup returns null when its id is not in the layout in use, so each click listener
        // below is attached only when its view was found.
        background = ((ConstraintLayout) hasViews.internalFindViewById(R.id.background));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        subtitleView = ((TextView) hasViews.internalFindViewById(R.id.subtitle));
        tryAgainButton = ((TextView) hasViews.internalFindViewById(R.id.btn_cancel));
        errorCodeLabel = ((TextView) hasViews.internalFindViewById(R.id.error_code));
        notifyUsBtn = hasViews.internalFindViewById(R.id.notify_us_btn);
        notifyUsLabel = hasViews.internalFindViewById(R.id.notify_us_label);
        notifiedUsIcon = hasViews.internalFindViewById(R.id.notified_us_icon);
        if (tryAgainButton!= null) {
            tryAgainButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MessageFragment_.this.tryAgain();
                }

            }
            );
        }
        if (notifyUsBtn!= null) {
            notifyUsBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MessageFragment_.this.notifyUs();
                }

            }
            );
        }
    }

    /**
     * Collects arguments in the inherited args bundle; build gives them to a new instance of this
     * subclass, so the bindings above apply even though the declared return type is the parent
     * class.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MessageFragment_.FragmentBuilder_, MessageFragment>
    {


        @Override
        public MessageFragment build() {
            MessageFragment_ fragment_ = new MessageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
