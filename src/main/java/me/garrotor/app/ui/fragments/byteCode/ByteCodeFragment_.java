/*
 * Extends ByteCodeFragment to fetch its managers, find its views and wire their click handlers
 * through the AndroidAnnotations runtime. onCreate installs this fragment's own
 * OnViewChangedNotifier while init_ registers the fragment and fetches the managers, then restores
 * the previous notifier. onCreateView keeps the root so internalFindViewById can search it;
 * onViewCreated fires the notifier, whose onViewChanged callback assigns the view fields and
 * listeners and then calls init(). onDestroyView drops the view references, and FragmentBuilder_
 * creates instances with their arguments.
 */
package me.garrotor.app.ui.fragments.byteCode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.bl.OfflinePaymentModeBL_;
import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;
import me.garrotor.app.ui.widgets.TypefaceTextView;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ByteCodeFragment_
        extends ByteCodeFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives the registration made in init_ and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    /**
     * Bean store keyed by class; putBean with a class already present replaces the earlier bean,
     * and getBean returns null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces; swapping ours in before init_ makes
        // the listener registration land on this fragment's notifier, and restoring it afterwards
        // leaves the previous one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view from the superclass wins; fragment_bytecode is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_bytecode, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every view field releases the destroyed views while the fragment
        // instance lives on.
        contentView_ = null;
        btnClear = null;
        btnOk = null;
        loading = null;
        btnInvalid = null;
        pinpad = null;
        errorLabel = null;
        emailPrompt = null;
        bytecodePrompt = null;
        emailField = null;
        btnEmailNext = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        analyticsManager = AnalyticsManager_.getInstance_(getActivity());
        transactionManager = TransactionManager_.getInstance_(getActivity());
        offlinePaymentModeBL = OfflinePaymentModeBL_.getInstance_(getActivity());
        apiManager = ApiManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has stored the root, which the lookups in onViewChanged depend
        // on.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClazz) {
        return (T) beans_.get(beanClazz);
    }

    @Override
    public <T> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnClear = (ImageView) hasViews.internalFindViewById(R.id.bytecode_clear);
        btnOk = (ImageView) hasViews.internalFindViewById(R.id.bytecode_ok);
        loading = (ProgressBar) hasViews.internalFindViewById(R.id.bytecode_loading);
        btnInvalid = (ImageView) hasViews.internalFindViewById(R.id.bytecode_invalid);
        pinpad = hasViews.internalFindViewById(R.id.bytecode_pinpad);
        errorLabel = (TypefaceTextView) hasViews.internalFindViewById(R.id.bytecode_error);
        emailPrompt = hasViews.internalFindViewById(R.id.bytecode_email_prompt);
        bytecodePrompt = hasViews.internalFindViewById(R.id.bytecode_prompt);
        emailField = (EditText) hasViews.internalFindViewById(R.id.bytecode_email_field);
        btnEmailNext = hasViews.internalFindViewById(R.id.bytecode_email_next);
        // The close view is kept in no field; it only gets a listener, skipped when the layout
        // lacks it.
        View view_bytecode_close = hasViews.internalFindViewById(R.id.bytecode_close);
        if (view_bytecode_close != null) {
            view_bytecode_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ByteCodeFragment_.this.closeClick();
                }
            });
        }

        if (btnInvalid != null) {
            btnInvalid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ByteCodeFragment_.this.invalidClick();
                }
            });
        }

        if (btnEmailNext != null) {
            btnEmailNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ByteCodeFragment_.this.emailNextClick();
                }
            });
        }

        if (btnClear != null) {
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ByteCodeFragment_.this.clearClick();
                }
            });
        }
        // Called last, once every view field and click listener has been assigned.
        init();
    }

    /**
     * Reached through the static builder(); build creates this subclass, so the setup above runs,
     * and hands it the collected arguments.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ByteCodeFragment> {

        @Override
        public ByteCodeFragment build() {
            ByteCodeFragment_ fragment_ = new ByteCodeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
