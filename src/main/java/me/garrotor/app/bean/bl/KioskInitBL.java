package me.garrotor.app.bean.bl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.bl.products.ProductsBL;
import me.garrotor.app.bean.network.api.SessionClient;

import timber.log.Timber;

/**
 * Brings the kiosk online: logs the kiosk in, trying again every minute until the server accepts
 * it, then fetches the manager users, starts the inventory reports, fetches the catalogue and
 * shows the products of the now known kiosk, and starts its status heartbeat. A new server URL starts it again.
 */
public class KioskInitBL {

    private static final long LOGIN_RETRY_MILLIS = TimeUnit.MINUTES.toMillis(1);

    SessionClient sessionClient;
    ManagerDataBL managerDataBL;
    ProductsBL productsBL;
    StatusSender statusSender;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void start() {
        // A login started anew, as after a change of the server URL, replaces a pending retry.
        handler.removeCallbacksAndMessages(null);
        sessionClient.kioskLogin(new SessionClient.OnLoginListener() {
            @Override
            public void onLoginSuccess(String firstName, String lastName) {
                Timber.i("Kiosk logged in");
                managerDataBL.fetchManagerData();
                sessionClient.startInventoryDispatchTask();
                productsBL.syncProducts();
                statusSender.start();
            }

            @Override
            public void onLoginFailed(int statusCode, String reasonPhrase) {
                Timber.w("Kiosk login failed: %d %s", statusCode, reasonPhrase);
                handler.postDelayed(KioskInitBL.this::start, LOGIN_RETRY_MILLIS);
            }
        });
    }
}
