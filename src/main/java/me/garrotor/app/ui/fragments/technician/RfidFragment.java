/*
 * Technician page showing per-antenna RFID read counts from the kit's driver, styled as an error
 * when a count is zero or less. afterViews registers with the default EventBus once and shows the
 * driver's current readings when a driver exists. Each OnRfidStatisticsUpdatedEvent then refreshes
 * the same views, and onDestroy unregisters.
 */
package me.garrotor.app.ui.fragments.technician;

import android.widget.TextView;

import java.util.List;

import me.garrotor.app.R;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.peripheral.ZenmeLioDriver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RfidFragment extends TechnicianFragment
{
	KitController kitController;

	/**
	 * One view per antenna, in the same order as the readings array. There must be at least as
	 * many views as readings, or get(i) throws IndexOutOfBoundsException.
	 */
	List<TextView> antennaStatsViews;

	EventBus bus = EventBus.getDefault();

	@Override
	public String getTitle()
	{
	    return "RFID";
	}

	void afterViews()
	{
		// Views are recreated when the fragment returns, so only register once
		if( !bus.isRegistered( this ) )
			bus.register( this );
		final ZenmeLioDriver zenmeLioDriver = kitController.getZenmeLioDriver();
		// With no driver, the views keep their layout values until the first statistics event
		// arrives.
		if( zenmeLioDriver != null )
			updateStatsViews( zenmeLioDriver.getAntennaReadings( false ) );
	}

	@Override
	public void onDestroy()
	{
		if( bus.isRegistered( this ) )
			bus.unregister( this );
		super.onDestroy();
	}

	private void setStyleForTextView( TextView textView, long readings )
	{
		if( getActivity() == null )
			return;
		textView.setText( readings + "" );
		// For example, 17 shows "17" in RegularText, while 0 shows "0" in ErrorText.
		if( readings > 0 )
			textView.setTextAppearance( getActivity(), R.style.RegularText );
		else
			textView.setTextAppearance( getActivity(), R.style.ErrorText );
	}

	private void updateStatsViews( final long[] rfidAntenna )
	{
		// A null readings array leaves every view unchanged.
		if( rfidAntenna != null )
			for (int i = 0; i < rfidAntenna.length; i++)
				setStyleForTextView( antennaStatsViews.get( i ), rfidAntenna[i] );
	}

	@Subscribe ( threadMode = ThreadMode.MAIN )
	public void onRfidStatisticsUpdated( ZenmeLioDriver.OnRfidStatisticsUpdatedEvent event )
	{
		if( getActivity() == null )
			return;
		updateStatsViews( event.getAntennaReadings() );
	}
}
