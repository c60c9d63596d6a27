/*
 * Each beep reads the volume afresh, clamps it to 0..1 and scales it to ToneGenerator's range. It
 * then replaces the previous generator with a new one at that level and plays a 150 ms beep on the
 * music stream.
 */
package me.garrotor.app.bean;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The kiosk's beep, at the volume set in the kiosk configuration.
 */
@EBean(scope = EBean.Scope.Singleton)
public class SoundManager {

    static final int BEEP_MILLIS = 150;

    @RootContext Context context;

    private ToneGenerator toneGenerator;

    public void playBeepSound() {
        float volume = new KioskConfiguration(context).getFloat(KioskConfiguration.Setting.VOLUME);
        // A volume of 0.5 gives round(0.5 × 100) = 50; a stored 1.7 is clamped to 1 and gives 100,
        // and a negative value gives 0.
        int toneVolume = Math.round(Math.max(0f, Math.min(1f, volume)) * ToneGenerator.MAX_VOLUME);
        // Only the newest generator is kept; the previous one is released before a new one is
        // created for this beep's volume.
        if (toneGenerator != null) {
            toneGenerator.release();
        }
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, toneVolume);
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MILLIS);
    }
}
