/*
 * Technician page showing the last card read, either from the credit card reader through EventBus
 * or from the NFC reader through a listener on TechnicianActivity. EventBus registration spans
 * onCreate to onDestroy, and isRegistered guards against registering twice. The NFC listener is
 * installed in onServiceConnected and removed in onPause. Either path shows SUCCESS, names the
 * input method and shows one of the two card layouts while hiding the other.
 */
package me.garrotor.app.ui.fragments.technician;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garrotor.app.R;
import me.garrotor.app.bean.peripheral.CreditCardReader;
import me.garrotor.app.ui.activity.TechnicianActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentFragment extends TechnicianFragment
{
	LinearLayout mCreditCardLayout;

	LinearLayout mNfcCardLayout;

	TextView mInputMethod;

	TextView mSwipeStatus;

	TextView mCardTrack1;
	TextView mCardTrack2;
	TextView mCardKsn;
	TextView mCardArqc;
	TextView mCardMagnePrintStatus;
	TextView mCardMagnePrint;
	TextView mCardNumber;

	/**
	 * Process-wide default bus, shared with whatever posts OnCardSwipeEvent.
	 */
	EventBus bus = EventBus.getDefault();

	@Override
	public String getTitle()
	{
		return "Payment";
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		if( !bus.isRegistered( this ) )
			bus.register( this );
	}

	@Override
	public void onDestroy()
	{
		if( bus.isRegistered( this ) )
			bus.unregister( this );
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		if( getActivity() != null )
			( (TechnicianActivity) getActivity() ).setOnNfcCardTouchListener( null );
		super.onPause();
	}

	/**
	 * MAIN thread mode delivers on the UI thread, so the handler may update views directly.
	 */
	@Subscribe ( threadMode = ThreadMode.MAIN )
	public void onCCReaderCardSwipe( CreditCardReader.OnCardSwipeEvent event )
	{
		if( getActivity() == null )
			return;
		mInputMethod.setText("Credit Card Reader");
		mSwipeStatus.setText("SUCCESS");
		mSwipeStatus.setTextAppearance( getActivity(), R.style.SuccessText );
		mCreditCardLayout.setVisibility( View.VISIBLE );
		mNfcCardLayout.setVisibility( View.GONE );
		mCreditCardLayout.setVisibility(View.VISIBLE);
		// The encrypted tracks, KSN, ARQC and MagnePrint fields are shown exactly as the card data
		// returns them, with no formatting.
		mCardTrack1.setText(event.getCardData().getEncryptedTrack1());
		mCardTrack2.setText(event.getCardData().getEncryptedTrack2());
		mCardKsn.setText(event.getCardData().getKsn());
		mCardArqc.setText(event.getCardData().getArqc());
		mCardMagnePrintStatus.setText(event.getCardData().getMagnePrintStatus());
		mCardMagnePrint.setText(event.getCardData().getMagnePrint());
	}

	@Override
	protected void onServiceConnected()
	{
		TechnicianActivity activity = (TechnicianActivity) getActivity();
		// The lambda receives the card number as text and shows it in the NFC layout. Its own
		// getActivity check drops callbacks that arrive after detach.
		activity.setOnNfcCardTouchListener( cardNumber -> {
			if( getActivity() == null )
				return;
			mInputMethod.setText("NFC Card Reader");
			mSwipeStatus.setText("SUCCESS");
			mSwipeStatus.setTextAppearance( getActivity(), R.style.SuccessText );
			mCreditCardLayout.setVisibility( View.GONE );
			mNfcCardLayout.setVisibility( View.VISIBLE );
			mCardNumber.setText( cardNumber );
		});
	}
}
