/*
 * Stand-in for the ePay payment terminal, a device that is not rebuilt. It listens on 127.0.0.1 and
 * speaks the message lines of the Avera.ePay.Messages stand-in with EpayConnectionManager and
 * EpayHelper: every line read on a connection is a request answered on that connection, and
 * asynchronous messages go to every open connection. The card holder's side is presentCard: a card
 * and the most it may be charged, in cents. The terminal answers requests for its own terminal id
 * only. A pre-authorization of the presented card holds its amount when that fits the card's limit
 * and is refused otherwise; the card is then taken back. A capture charges at most the held amount
 * of a confirmed pre-authorization and ends the hold. A confirmation confirms a response the
 * terminal gave; a status request answers the order's last response.
 * Run alone: java ... epayterminal.EpayTerminal terminalId [port]
 */
package epayterminal;

import Avera.ePay.Messages.Async.ePayAsyncMsg;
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
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EpayTerminal {

    private final String terminalId;
    private final ServerSocket serverSocket;
    private final List<PrintWriter> connections = new CopyOnWriteArrayList<>();
    private final Map<Integer, ePayTrRsp> responses = new HashMap<>();
    private final Map<String, ePayTrRsp> lastResponseOfOrder = new HashMap<>();
    private final Map<Integer, Integer> holds = new HashMap<>();
    private final Set<Integer> confirmed = new HashSet<>();
    private String cardPan;
    private int cardLimit;
    private int nextInvoiceNumber = 1;

    private EpayTerminal(String terminalId, int port) throws IOException {
        this.terminalId = terminalId;
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept);
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. */
    public static EpayTerminal start(String terminalId, int port) throws IOException {
        return new EpayTerminal(terminalId, port);
    }

    public static void main(String[] args) throws IOException {
        EpayTerminal terminal = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 5000);
        System.out.println("ePay terminal stand-in at " + terminal.host());
    }

    /** The ePay host to configure, "127.0.0.1:port". */
    public String host() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    /** The card holder presents a card that may be charged up to limit cents. */
    public synchronized void presentCard(String maskedPan, int limit) {
        cardPan = maskedPan;
        cardLimit = limit;
        for (PrintWriter connection : connections) {
            connection.println(new ePayAsyncMsg("Card presented", maskedPan));
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                daemon(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket connection = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(connection.getOutputStream(), true)) {
            connections.add(out);
            for (String line; (line = in.readLine()) != null; ) {
                out.println(answer(ePayMessage.parse(line)));
            }
        } catch (IOException | RuntimeException e) {
            // the connection ends
        } finally {
            connections.removeIf(PrintWriter::checkError);
        }
    }

    private synchronized ePayMessage answer(ePayMessage request) {
        int sequenceNumber = request.getSequenceNumber();
        if (request instanceof ePayTrConfirmReq) {
            Integer invoiceNumber = ((ePayTrConfirmReq) request).getF8InvoiceNumber();
            if (!responses.containsKey(invoiceNumber)) {
                return new ePayErrorMsg(sequenceNumber, "14", "Unknown invoice " + invoiceNumber);
            }
            confirmed.add(invoiceNumber);
            return new ePayTrConfirmRsp(sequenceNumber, invoiceNumber);
        }
        if (!(request instanceof ePayTrReq)) {
            return new ePayErrorMsg(sequenceNumber, "30", "Not a request: " + request);
        }
        ePayTrReq transactionRequest = (ePayTrReq) request;
        if (!terminalId.equals(transactionRequest.getTerminalId())) {
            return new ePayErrorMsg(sequenceNumber, "58", "Not this terminal's request");
        }
        String orderId = transactionRequest.getOrderId();
        int amount = transactionRequest.getAmount();
        switch (transactionRequest.getTransactionType()) {
            case ePayTrReq.PREAUTH:
                if (cardPan == null) {
                    return new ePayErrorMsg(sequenceNumber, "NC", "No card presented");
                }
                String pan = cardPan;
                cardPan = null;
                if (amount > cardLimit) {
                    return new ePayErrorMsg(sequenceNumber, "05", "Declined: over the card's limit");
                }
                return approve(sequenceNumber, ePayTrReq.PREAUTH, orderId, amount, pan);
            case ePayTrReq.CAPTURE:
                Integer invoiceNumber = transactionRequest.getF8InvoiceNumber();
                Integer held = confirmed.contains(invoiceNumber) ? holds.get(invoiceNumber) : null;
                if (held == null || amount > held) {
                    return new ePayErrorMsg(sequenceNumber, "13", "No confirmed hold of " + amount + " on invoice " + invoiceNumber);
                }
                holds.remove(invoiceNumber);
                return approve(sequenceNumber, ePayTrReq.CAPTURE, orderId, amount, null);
            case ePayTrReq.STATUS:
                ePayTrRsp last = lastResponseOfOrder.get(orderId);
                return last != null ? last : new ePayErrorMsg(sequenceNumber, "25", "No transaction for order " + orderId);
            default:
                return new ePayErrorMsg(sequenceNumber, "12", "Unknown transaction type");
        }
    }

    private ePayTrRsp approve(int sequenceNumber, int transactionType, String orderId, int amount, String pan) {
        int invoiceNumber = nextInvoiceNumber++;
        ePayTrRsp response = new ePayTrRsp(sequenceNumber, transactionType, orderId, amount, invoiceNumber,
                String.format("%06d", invoiceNumber), pan);
        responses.put(invoiceNumber, response);
        lastResponseOfOrder.put(orderId, response);
        if (transactionType == ePayTrReq.PREAUTH) {
            holds.put(invoiceNumber, amount);
        }
        return response;
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "epay-terminal");
        thread.setDaemon(true);
        thread.start();
    }
}
