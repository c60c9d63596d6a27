/*
 * Watches the device gyroscope for a limited window and reports a door opening when the Y-axis
 * rate crosses a threshold. start resets the counters, registers for sensor events and starts a
 * 9.5-second timer. When that timer finishes, it calls stop and notifies onTimerFired.
 */
package me.garrotor.app.peripheral;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.CountDownTimer;

import timber.log.Timber;

public class Gyroscope implements SensorEventListener {
    private static String TAG = "Gyroscope";

    /**
     * maxV and readCounter are static, so every Gyroscope instance shares them, and reset on one
     * instance clears them for all.
     */
    private static double maxV;
    private static final double DOOR_OPEN_THRES = 0.01;
    private static int readCounter = 0;

    public interface OnDoorOpenedListener {
        void onDoorOpened();
        void onTimerFired();
    }

    private OnDoorOpenedListener mOnDoorOpenedListener;
    private SensorManager mSensorManager;
    private CountDownTimer mCountDownTimer;
    private double mY;

    /**
     * The first event is skipped.
     */
    private boolean firstRead = true;

    public Gyroscope(final SensorManager sensorManager) {
        this.mSensorManager = sensorManager;

        mCountDownTimer = new CountDownTimer(9500, 9500) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                Timber.d("Gyro driver onFinish called");
                Gyroscope.this.stop();
                if (mOnDoorOpenedListener != null) {
                    mOnDoorOpenedListener.onTimerFired();
                }
            }
        };
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // reset sets firstRead again, so one event is skipped after each start.
        if (firstRead) {
            firstRead = false;
            return;
        }

        // Only the Y component, values[1], is checked, by its absolute value, so rotation in
        // either direction counts.
        mY = (double) event.values[1];
        maxV = Math.abs(mY);

        if (maxV >= DOOR_OPEN_THRES) {
            Timber.d("Gyroscope data: " + String.format("%5.2f", Math.abs(mY)));

            // Only the 2nd and 3rd events above the threshold report an opened door
            readCounter++;
            // For example, the first qualifying event only raises the count, the second and third
            // each call onDoorOpened, and from the fourth on nothing is reported until reset.
            if (readCounter >= 2 && readCounter <= 3) {
                if (mOnDoorOpenedListener != null)
                    mOnDoorOpenedListener.onDoorOpened();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void start(OnDoorOpenedListener onDoorOpenedListener) {
        mOnDoorOpenedListener = onDoorOpenedListener;
        reset();
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_UI);
        mCountDownTimer.start();
        Timber.d("Gyro driver started");
    }


    public void stop() {
        Timber.d("Gyro driver stop called");
        mSensorManager.unregisterListener(this);
        // Cancelling the timer keeps onTimerFired from running after an explicit stop.
        mCountDownTimer.cancel();
    }

    public void reset() {
        mY = 0.0;
        maxV = 0.0;
        firstRead = true;
        readCounter = 0;
    }
}
