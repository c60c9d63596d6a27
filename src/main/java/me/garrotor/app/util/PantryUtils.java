/*
 * Static helpers with no shared state: they wrap thread sleep, closing, validation by Android's
 * Patterns, network and keyboard services, toasts, a short beep, unit and text conversion, and
 * sorting copies of lists. Failures in sleep and close are logged through Timber rather than
 * thrown.
 */
package me.garrotor.app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.model.KioskProduct;

import timber.log.Timber;

public final class PantryUtils {

    private static final int DOOR_OPENED_SOUND_MILLIS = 300;

    private PantryUtils() {
    }

    /**
     * An interrupt ends the sleep early and is logged as a warning; nothing is thrown.
     */
    public static void sleepThreadQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Timber.w(e);
        }
    }

    /**
     * Truncates, so 1999 ms gives 1 second.
     */
    public static long getSecondsSince1970() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    public static String md5(String s) {
        return com.syvavik.database.UtilsKt.md5(s);
    }

    /**
     * Null or empty input returns false before matching; matches() needs the whole string to fit
     * the pattern.
     */
    public static boolean isUrlValid(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNetworkReachable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showLongToast(Context context, String text, int gravity) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * Plays the door-opened beep at the given volume, 0.0 to 1.0.
     */
    public static void playDoorOpenedSound(Context context, float volume) {
        // The volume is clamped to 0..1 before scaling: 0.5 gives 50 of ToneGenerator's 100, 1.7
        // gives 100, and -0.2 gives 0.
        int toneVolume = Math.round(Math.max(0f, Math.min(1f, volume)) * ToneGenerator.MAX_VOLUME);
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, toneVolume);
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, DOOR_OPENED_SOUND_MILLIS);
        // The release waits as long as the tone, on the main looper whatever thread calls, so the
        // beep is not cut off.
        new Handler(Looper.getMainLooper()).postDelayed(toneGenerator::release, DOOR_OPENED_SOUND_MILLIS);
    }

    public static double convertCelsiusToFahrenheit(double celsius) {
        // Evaluated left to right from a double, so there is no integer division: 37 gives 98.6
        // and -40 gives -40.
        return celsius * 9 / 5 + 32;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException at the caller, and a
        // missing id returns null.
        return (T) view.findViewById(id);
    }

    /**
     * Drops NUL and every character outside ASCII, e.g. from card track data.
     */
    public static String replaceNonAsciiNullCharacters(String value) {
        // For example, Café followed by a NUL becomes Caf.
        return value == null ? null : value.replaceAll("[^\\x01-\\x7F]", "");
    }

    /**
     * Returns a sorted copy; the given list is left as it is.
     */
    public static <T> List<T> sort(List<T> list, Comparator<? super T> comparator) {
        List<T> sorted = new ArrayList<>(list);
        Collections.sort(sorted, comparator);
        return sorted;
    }

    public static List<KioskProduct> sortProductsByIndex(List<KioskProduct> products) {
        // Sorts ascending by index; Long.compare avoids the overflow of subtraction, and
        // Collections.sort is stable, so equal indexes keep their input order.
        return sort(products, (first, second) -> Long.compare(first.getIndex(), second.getIndex()));
    }
}
