/*
 * Each request takes the next number of one shared counter, starting at 1, and goes through send,
 * which blocks the calling thread: it opens a new socket to the address EpayConnectionManager last
 * reported, writes the request as one line, waits up to two minutes for one answer line and parses
 * it. Failures become an ePayErrorMsg with ERROR_NOT_CONNECTED or ERROR_NO_ANSWER, so the listener
 * gets either the expected answer type or an error. The socket callbacks only set or clear the
 * terminal address, and asynchronous messages are only logged.
 */
package me.garrotor.app.peripheral.epay;

import Avera.ePay.Messages.Async.IePayAsnycMessage;
import Avera.ePay.Messages.ePayErrorMsg;
import Avera.ePay.Messages.ePayMessage;
import Avera.ePay.Messages.ePayTrConfirmReq;
import Avera.ePay.Messages.ePayTrConfirmRsp;
import Avera.ePay.Messages.ePayTrReq;
import Avera.ePay.Messages.ePayTrRsp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.peripheral.epay.listener.EpayAsyncMessageListener;
import me.garrotor.app.peripheral.epay.listener.EpayCaptureListener;
import me.garrotor.app.peripheral.epay.listener.EpayConfirmListener;
import me.garrotor.app.peripheral.epay.listener.EpayPreAuthListener;
import me.garrotor.app.peripheral.epay.listener.EpaySocketListener;
import me.garrotor.app.peripheral.epay.listener.EpayStatusListener;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * Sends the ePay requests (pre-authorization, capture, confirmation, status) to the terminal that
 * EpayConnectionManager found, each on its own connection, and hands the answer to the request's
 * listener. Every message sent and received is logged as a payment message. Amounts are in cents.
 */
@EBean(scope = EBean.Scope.Singleton)
public class EpayHelper implements EpaySocketListener, EpayAsyncMessageListener {

    /** The code of an error made here: the request could not be sent. */
    public static final String ERROR_NOT_CONNECTED = "NOT_CONNECTED";
    /** The code of an error made here: the request was sent, no answer came. */
    public static final String ERROR_NO_ANSWER = "NO_ANSWER";

    private static final String KIOSK = "kiosk";
    private static final String TERMINAL = "terminal";
    /**
     * Two minutes is 120000 ms; the cast is there because setSoTimeout takes an int.
     */
    private static final int ANSWER_TIMEOUT_MILLIS = (int) TimeUnit.MINUTES.toMillis(2);

    @Bean LogHandler logHandler;
    @Bean KioskInfo kioskInfo;

    private final AtomicInteger sequenceNumber = new AtomicInteger();
    /**
     * null means no terminal is known, and send then fails at once with ERROR_NOT_CONNECTED until
     * a connection is reported again.
     */
    private volatile String terminalAddress;
    private volatile int terminalPort;

    public void preAuth(String orderId, int amount, EpayPreAuthListener listener) {
        send(orderId, new ePayTrReq(sequenceNumber.incrementAndGet(), kioskInfo.getEpayTerminalId(), ePayTrReq.PREAUTH,
                orderId, amount, null), ePayTrRsp.class, listener::onPreAuthSuccess, listener::onPreAuthError);
    }

    public void capture(String orderId, Integer preAuthInvoiceNumber, int amount, EpayCaptureListener listener) {
        // preAuthInvoiceNumber names the pre-authorization being captured; null is handed to the
        // request as it is.
        send(orderId, new ePayTrReq(sequenceNumber.incrementAndGet(), kioskInfo.getEpayTerminalId(), ePayTrReq.CAPTURE,
                orderId, amount, preAuthInvoiceNumber), ePayTrRsp.class, listener::onCaptureSuccess, listener::onCaptureError);
    }

    /** Asks for the order's last transaction response, after a request went unanswered. */
    public void status(String orderId, EpayStatusListener listener) {
        // A status request carries no amount, so 0 is sent.
        send(orderId, new ePayTrReq(sequenceNumber.incrementAndGet(), kioskInfo.getEpayTerminalId(), ePayTrReq.STATUS,
                orderId, 0, null), ePayTrRsp.class, listener::onStatusSuccess, listener::onStatusError);
    }

    /** Tells the terminal that its response arrived, so the transaction counts. */
    public void confirm(String orderId, ePayTrRsp response, EpayConfirmListener listener) {
        // The terminal is told which response arrived by that response's invoice number.
        send(orderId, new ePayTrConfirmReq(sequenceNumber.incrementAndGet(), kioskInfo.getEpayTerminalId(),
                response.getF8InvoiceNumber()), ePayTrConfirmRsp.class, listener::onConfirmSuccess, listener::onConfirmError);
    }

    private <T extends ePayMessage> void send(String orderId, ePayMessage request, Class<T> answerType,
                                              Consumer<T> onSuccess, Consumer<ePayErrorMsg> onError) {
        logPaymentMessage(orderId, request, KIOSK, TERMINAL);
        ePayMessage answer;
        // Read once so the null check and the socket use the same value.
        String address = terminalAddress;
        if (address == null) {
            // This error reaches the listener without being logged as a payment message; only the
            // request was.
            answer = new ePayErrorMsg(request.getSequenceNumber(), ERROR_NOT_CONNECTED, "The ePay terminal is not connected");
        } else {
            try (Socket socket = new Socket(address, terminalPort)) {
                socket.setSoTimeout(ANSWER_TIMEOUT_MILLIS);
                // Autoflush makes println send the request at once; otherwise the line could wait
                // in the buffer while readLine blocks.
                new PrintWriter(socket.getOutputStream(), true).println(request);
                // Only one line is read; a terminal silent for 2 minutes makes readLine throw
                // SocketTimeoutException, handled below as ERROR_NO_ANSWER.
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                answer = line != null ? ePayMessage.parse(line)
                        : new ePayErrorMsg(request.getSequenceNumber(), ERROR_NO_ANSWER, "The ePay terminal closed the connection");
                logPaymentMessage(orderId, answer, TERMINAL, KIOSK);
            } catch (IOException | IllegalArgumentException e) {
                Timber.w(e, "ePay request %s", request);
                // The exception message becomes the error description, and String.valueOf turns a
                // null message into "null"; this error is not logged as a payment message.
                answer = new ePayErrorMsg(request.getSequenceNumber(), ERROR_NO_ANSWER, String.valueOf(e.getMessage()));
            }
        }
        // E.g. a preAuth answered with ePayTrRsp goes to onPreAuthSuccess, an ePayErrorMsg from
        // the terminal goes to the error callback as it is, and any other message is wrapped as
        // ERROR_NO_ANSWER.
        if (answerType.isInstance(answer)) {
            onSuccess.accept(answerType.cast(answer));
        } else {
            onError.accept(answer instanceof ePayErrorMsg ? (ePayErrorMsg) answer
                    : new ePayErrorMsg(request.getSequenceNumber(), ERROR_NO_ANSWER, "Unexpected answer " + answer));
        }
    }

    private void logPaymentMessage(String orderId, ePayMessage message, String from, String to) {
        // Only error messages carry a description; orderId is null for asynchronous messages.
        logHandler.logPaymentMessage(kioskInfo.getEpayTerminalId(), PaymentSystem.EPAY.name(),
                message.getClass().getSimpleName(), message instanceof ePayErrorMsg
                        ? ((ePayErrorMsg) message).getErrorDescription() : null,
                from, to, message.toString(), message.getSequenceNumber(), orderId);
    }

    @Override
    public void onSocketConnect(String boxIP, String responsePort) {
        Timber.i("ePay terminal at %s:%s", boxIP, responsePort);
        // The port is written before the address, so a send that sees the new address also sees
        // its port.
        terminalPort = Integer.parseInt(responsePort);
        terminalAddress = boxIP;
    }

    @Override
    public void onSocketNotAvailable() {
        Timber.w("No ePay terminal answers");
        // The port is kept; only the address tells whether a terminal is known.
        terminalAddress = null;
    }

    @Override
    public void onSocketError() {
        Timber.w("The connection to the ePay terminal was lost");
        terminalAddress = null;
    }

    @Override
    public void onAsyncMessageReceived(IePayAsnycMessage asyncResponse) {
        // Logged from terminal to kiosk; nothing else acts on these messages here.
        logPaymentMessage(null, (ePayMessage) asyncResponse, TERMINAL, KIOSK);
    }
}
