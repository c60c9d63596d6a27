/*
 * Runs one daemon thread that keeps looking for the ePay terminal: each pass reads the host list
 * again, tries the hosts in order and, on the first that accepts, tells EpayHelper its address and
 * port, then reads the terminal's lines until the connection ends. Each pass, found or not, is
 * followed by a 30 s wait, so a lost terminal is looked for again half a minute later, starting
 * from the first host.
 */
package me.garrotor.app.peripheral.epay;

import Avera.ePay.Messages.Async.IePayAsnycMessage;
import Avera.ePay.Messages.ePayMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.util.PantryUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * Keeps a connection to the ePay terminal: the first of the configured hosts ("address:port") that
 * answers. EpayHelper learns where the terminal is, or that it is gone, and gets the messages the
 * terminal sends on its own. A lost or missing terminal is looked for again after a while.
 */
@EBean(scope = EBean.Scope.Singleton)
public class EpayConnectionManager {

    private static final int CONNECT_TIMEOUT_MILLIS = 5000;
    private static final long RETRY_MILLIS = TimeUnit.SECONDS.toMillis(30);

    @Bean EpayHelper epayHelper;
    @Bean KioskInfo kioskInfo;
    @Bean HealthManager healthManager;
    @Bean LogHandler logHandler;

    @AfterInject
    void afterInject() {
        Thread thread = new Thread(this::keepConnected, "epay-connection");
        // A daemon thread doesn't keep the process alive; the loop itself never returns.
        thread.setDaemon(true);
        thread.start();
    }

    private void keepConnected() {
        while (true) {
            List<String> hosts = kioskInfo.getEpayHosts();
            if (!hosts.isEmpty()) {
                connect(hosts);
            }
            PantryUtils.sleepThreadQuietly(RETRY_MILLIS);
        }
    }

    private void connect(List<String> hosts) {
        for (String host : hosts) {
            // A host without ':' or with a non-numeric port throws a RuntimeException below, which
            // is logged, and the next host is tried.
            String[] address = host.trim().split(":");
            boolean connected = false;
            try (Socket socket = new Socket()) {
                // Each host gets up to 5 s to accept.
                socket.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), CONNECT_TIMEOUT_MILLIS);
                // Set before the rest, so any failure after the connect counts as a lost
                // connection instead of moving on to the next host.
                connected = true;
                logHandler.logEpayConfiguration(kioskInfo.getEpayTerminalId(), host);
                epayHelper.onSocketConnect(address[0], address[1]);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    ePayMessage message = ePayMessage.parse(line);
                    // Only messages the terminal sends on its own are passed on; others are
                    // ignored, and a parse failure ends the connection.
                    if (message instanceof IePayAsnycMessage) {
                        epayHelper.onAsyncMessageReceived((IePayAsnycMessage) message);
                    }
                }
            } catch (IOException | RuntimeException e) {
                Timber.w(e, "ePay terminal at %s", host);
            }
            // Once a connection has ended, the other hosts are not tried in this pass.
            if (connected) {
                epayHelper.onSocketError();
                return;
            }
        }
        // Reached only when no host accepted.
        epayHelper.onSocketNotAvailable();
    }
}
