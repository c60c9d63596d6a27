/*
 * Extends the receipt screen, and builder() makes instances and sets their arguments. onCreate
 * looks up the beans and onCreateView keeps the root view. onViewCreated fires this instance's
 * notifier, whose onViewChanged binds the view fields, attaches the listeners and then calls
 * afterViews. onDestroyView drops the view and every bound field. Views are found only inside the
 * stored root, and a separate map keeps beans put through the BeanHolder methods.
 */
package me.garrotor.app.transactions.receipt;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fragment that injects ReceiptFragment's beans, binds its views and wires its text, click,
 * editor and focus handlers; afterViews runs once they are in place.
 */
public final class ReceiptFragment_
    extends ReceiptFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration in init_ lands on it. The
        // previous notifier is put back afterwards, leaving the shared current notifier as other
        // components left it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the bean fields are already set when the superclass's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No root is stored before onCreateView or after onDestroyView, so lookups then give null.
        if (contentView_ == null) {
            return null;
        }
        // Because the cast is unchecked, a view of another type fails only where the caller
        // assigns it, with ClassCastException.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins, and the receipt layout is inflated only when it
        // returns null. The inflated view is not attached, since the fragment manager adds it to
        // the container.
        View _view = super.onCreateView(inflater, container, savedInstanceState);
        if (_view == null) {
            _view = inflater.inflate(R.layout.fragment_receipt, container, false);
        }
        return contentView_ = _view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and fields after super lets the old view tree be freed and makes later
        // lookups return null until the next onCreateView.
        contentView_ = null;
        emailEditText = null;
        sendButton = null;
        couponContainer = null;
        applyImage = null;
        couponEditText = null;
        couponLayout = null;
        applyButton = null;
        couponClarification = null;
        emailInvalidMessage = null;
        emailErrorLineView = null;
        noThanksButton = null;
        skipButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is set because a fragment is attached before onCreate; each bean comes from
        // its getInstance_ with the host activity.
        kioskInfo = KioskInfo_.getInstance_(getActivity());
        transactionManager = TransactionManager_.getInstance_(getActivity());
        healthManager = HealthManager_.getInstance_(getActivity());
        analyticsManager = AnalyticsManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment, so views are looked up inside the root just
        // stored. This repeats each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReceiptFragment_.FragmentBuilder_ builder() {
        return new ReceiptFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null when the layout lacks the id, and the checks below then skip that
        // view's listener. A view of another type throws ClassCastException on the cast.
        emailEditText = ((EditText) hasViews.internalFindViewById(R.id.email_edit_text));
        sendButton = ((Button) hasViews.internalFindViewById(R.id.send_button));
        couponContainer = hasViews.internalFindViewById(R.id.coupon_container);
        applyImage = ((ImageView) hasViews.internalFindViewById(R.id.apply_image));
        couponEditText = ((EditText) hasViews.internalFindViewById(R.id.coupon_edit_text));
        couponLayout = hasViews.internalFindViewById(R.id.coupon_layout);
        applyButton = ((TextView) hasViews.internalFindViewById(R.id.apply_button));
        couponClarification = ((TextView) hasViews.internalFindViewById(R.id.coupon_clarification));
        emailInvalidMessage = ((TextView) hasViews.internalFindViewById(R.id.email_invalid_message));
        emailErrorLineView = hasViews.internalFindViewById(R.id.email_error_line_view);
        noThanksButton = hasViews.internalFindViewById(R.id.no_thanks_button);
        skipButton = hasViews.internalFindViewById(R.id.skip_button);
        if (applyButton!= null) {
            applyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiptFragment_.this.onApply();
                }

            }
            );
        }
        if (skipButton!= null) {
            skipButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiptFragment_.this.onSkip();
                }

            }
            );
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiptFragment_.this.onSendClicked();
                }

            }
            );
        }
        if (noThanksButton!= null) {
            noThanksButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReceiptFragment_.this.closeTransactionWithoutUpdate();
                }

            }
            );
        }
        if (emailEditText!= null) {
            emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // The handler's boolean is returned as is: true marks the editor action as
                    // consumed.
                    return ReceiptFragment_.this.onEditorSendClick();
                }

            }
            );
            emailEditText.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The new text goes to the email handler on every change. afterTextChanged
                    // then calls onEditTextChanged, which the coupon field calls too.
                    ReceiptFragment_.this.onEmailChanged(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ReceiptFragment_.this.onEditTextChanged();
                }

            }
            );
        }
        if (couponEditText!= null) {
            couponEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Passes true when the coupon field gains focus and false when it loses it.
                    ReceiptFragment_.this.onCouponEditFocusChanged(hasFocus);
                }

            }
            );
            couponEditText.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ReceiptFragment_.this.onCouponTextChanged(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ReceiptFragment_.this.onEditTextChanged();
                }

            }
            );
        }
        // Called last so every field and listener above is in place when it runs; views missing
        // from the layout are still null here.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ReceiptFragment_.FragmentBuilder_, ReceiptFragment>
    {


        @Override
        public ReceiptFragment build() {
            // Builds this subclass, not ReceiptFragment, so the injection and binding above take
            // place; the builder's args become the fragment arguments.
            ReceiptFragment_ fragment_ = new ReceiptFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
