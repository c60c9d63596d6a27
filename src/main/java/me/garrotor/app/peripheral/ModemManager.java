package me.garrotor.app.peripheral;

import java.io.IOException;

import me.garrotor.app.peripheral.model.PepWaveSimImsiData;
import me.garrotor.app.peripheral.parser.PepWaveXmlParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * Talks to the kiosk's PepWave cellular router at the address it is given: its serial number,
 * the IMSIs of its SIM cards and the SIM card it uses. Calls block; make them off the main thread.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ModemManager {

    private OkHttpClient client;

    @AfterInject
    void afterInject() {
        client = new OkHttpClient();
    }

    /** @return the router's serial number, or null when it can't be read */
    public String readSerialNumber(String routerUrl) {
        String xml = get(routerUrl + "/serial");
        return xml == null ? null : PepWaveXmlParser.parseSerialNumber(xml);
    }

    /** @return the IMSIs of the router's SIM cards, the one in use first, or null when they can't be read */
    public PepWaveSimImsiData readImsiData(String routerUrl) {
        String xml = get(routerUrl + "/imsi");
        return xml == null ? null : PepWaveXmlParser.parseImsiData(xml);
    }

    /** @return whether the router took the SIM card mode */
    public boolean selectSimCard(String routerUrl, String simCardMode) {
        return get(routerUrl + "/sim?mode=" + simCardMode) != null;
    }

    private String get(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                return response.body().string();
            }
            Timber.w("Router answered %d to %s", response.code(), url);
        } catch (IOException | IllegalArgumentException e) {
            Timber.e(e, "Router not reached at %s", url);
        }
        return null;
    }
}
