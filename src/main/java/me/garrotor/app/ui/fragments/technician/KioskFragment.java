/*
 * Technician page showing battery state, the kiosk id and the kit's serial number, with a
 * temperature calibration broadcast. onResume registers a receiver for the sticky battery-changed
 * broadcast and fills the battery views at once from the intent that registration returns. Later
 * broadcasts replace batteryStatusIntent through BatteryReceiver, and onPause unregisters it.
 */
package me.garrotor.app.ui.fragments.technician;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.TextView;

import me.garrotor.app.R;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.peripheral.KitController;

import timber.log.Timber;

public class KioskFragment extends TechnicianFragment
{
	TextView currentTemperature;

	TextView batteryStatus;

	TextView batteryLevel;

	TextView kioskId;

	TextView serialNumber;

	KioskInfo kioskInfo;

	KitController kitController;

	/**
	 * Latest battery-changed intent, read by both getBatteryLevel and handleBatteryStatus. It is
	 * first set from the return value of registerReceiver in onResume.
	 */
	private Intent batteryStatusIntent;
	private final BatteryReceiver batteryReceiver = new BatteryReceiver();

	@Override
	public String getTitle()
	{
	    return "Kiosk";
	}

	void calibrateTemperature()
	{
		// The text is sent unparsed and unvalidated as the curr_temp extra of a MSG_CALIB_TEMP
		// broadcast, so an empty field sends an empty string.
		String temperatureString = currentTemperature.getText().toString();
		Timber.d("Input temperature is: %s", temperatureString);
		Intent intent = new Intent( "MSG_CALIB_TEMP" );
		intent.putExtra( "curr_temp", temperatureString );
		getActivity().sendBroadcast(intent);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last such broadcast
		// and the next two lines can read it at once. Pairing this with the unregister in onPause
		// keeps one registration per resume.
		batteryStatusIntent = getActivity().registerReceiver( batteryReceiver, new IntentFilter( Intent.ACTION_BATTERY_CHANGED ) );
		batteryLevel.setText( getBatteryLevel() + "%");
		handleBatteryStatus();
		// A kiosk id of 0 means not logged in and is shown in error style. Any other id, for
		// example 42, is shown as "42" in success style.
		kioskId.setText( kioskInfo.getKioskId() == 0 ? "Kiosk is not logged in" : kioskInfo.getKioskId() + "" );
		kioskId.setTextAppearance( getActivity(), kioskInfo.getKioskId() == 0 ? R.style.ErrorText : R.style.SuccessText );
		serialNumber.setText( kitController.getSerial() );
	}

	@Override
	public void onPause()
	{
		super.onPause();
		getActivity().unregisterReceiver( batteryReceiver );
	}

	private void handleBatteryStatus()
	{
		// A missing status extra defaults to -1 and falls into NOT CHARGING. FULL is treated the
		// same as CHARGING.
		switch( batteryStatusIntent.getIntExtra( BatteryManager.EXTRA_STATUS, -1 ) )
		{
			case BatteryManager.BATTERY_STATUS_CHARGING:
			case BatteryManager.BATTERY_STATUS_FULL:
				batteryStatus.setText( "CHARGING" );
				batteryStatus.setTextAppearance( getActivity(), R.style.SuccessText );
				break;
			default:
				batteryStatus.setText( "NOT CHARGING" );
				batteryStatus.setTextAppearance( getActivity(), R.style.ErrorText );
		}
	}

	private int getBatteryLevel()
	{
		// When the level extra is absent, the default of 100 is shown.
		return batteryStatusIntent.getIntExtra( BatteryManager.EXTRA_LEVEL, 100 );
	}

	private class BatteryReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive( Context context, Intent intent )
		{
			// Broadcasts that arrive after the fragment has detached are ignored instead of
			// touching its views.
			if( getActivity() == null )
				return;
			batteryStatusIntent = intent;
			batteryLevel.setText( getBatteryLevel() + "%" );
			handleBatteryStatus();
		}
	}
}
