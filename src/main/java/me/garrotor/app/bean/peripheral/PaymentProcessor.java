package me.garrotor.app.bean.peripheral;

import Avera.ePay.Messages.ePayErrorMsg;
import Avera.ePay.Messages.ePayTrConfirmRsp;
import Avera.ePay.Messages.ePayTrReq;
import Avera.ePay.Messages.ePayTrRsp;

import java.util.List;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.PaymentsManager;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.model.CaptureResponse;
import me.garrotor.app.model.PreAuthResponse;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.peripheral.epay.EpayHelper;
import me.garrotor.app.peripheral.epay.listener.EpayCaptureListener;
import me.garrotor.app.peripheral.epay.listener.EpayConfirmListener;
import me.garrotor.app.peripheral.epay.listener.EpayPreAuthListener;
import me.garrotor.app.peripheral.epay.listener.EpayStatusListener;
import me.garrotor.app.transactions.domain.TransactionManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * Runs one ePay pre-authorization or capture of an order on the terminal, step by step, and writes
 * each step to the order: the terminal's response, the confirmation request, the confirmation.
 * A request that went unanswered is looked up with a status request. The pre-authorization's
 * outcome goes to the screens; a confirmed capture ends the tablet's processing of the order, so it
 * is no longer pending finalization.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PaymentProcessor {

    @Bean EpayHelper epayHelper;
    @Bean TransactionsDAO transactionsDAO;
    @Bean HealthManager healthManager;
    @Bean PaymentsManager paymentsManager;
    @Bean PaymentProcessorCallbackToIntentMapper paymentProcessorCallbackToIntentMapper;
    @Bean KioskInfo kioskInfo;
    @Bean TransactionManager transactionManager;

    /** Holds the order's default pre-authorization amount (cents) on the customer's card. */
    public void preAuth(String orderId) {
        epayHelper.preAuth(orderId, kioskInfo.getDefaultPreauthAmount(), new Step(orderId, ePayTrReq.PREAUTH));
    }

    /** Charges the sum of the order's prices on its pre-authorization. */
    public void capture(String orderId, List<Double> prices) {
        double sum = 0;
        for (Double price : prices) {
            sum += price;
        }
        TransactionItem transactionItem = transactionsDAO.getTransactionById(orderId);
        epayHelper.capture(orderId, transactionItem == null ? null : transactionItem.getPreAuthInvoiceNumber(),
                (int) Math.round(sum * 100), new Step(orderId, ePayTrReq.CAPTURE));
    }

    /**
     * The steps of one request: its answer (or, when none came, the order's status), then the
     * confirmation.
     */
    private class Step implements EpayPreAuthListener, EpayCaptureListener, EpayStatusListener, EpayConfirmListener {

        private final String orderId;
        private final int transactionType;

        Step(String orderId, int transactionType) {
            this.orderId = orderId;
            this.transactionType = transactionType;
        }

        private boolean isPreAuth() {
            return transactionType == ePayTrReq.PREAUTH;
        }

        private void onResponse(ePayTrRsp response) {
            if (isPreAuth()) {
                transactionsDAO.updatePreAuthResponse(orderId, new PreAuthResponse(response.toString(), response.getF8InvoiceNumber()));
                transactionsDAO.updatePreAuthConfirmRequest(orderId, 1);
            } else {
                transactionsDAO.updateCaptureResponse(orderId, new CaptureResponse(response.toString(), response.getF8InvoiceNumber()));
                transactionsDAO.updateCaptureConfirmRequest(orderId, 1);
            }
            epayHelper.confirm(orderId, response, this);
        }

        private void onError(ePayErrorMsg error) {
            Timber.w("ePay %s of order %s failed: %s %s", isPreAuth() ? "pre-authorization" : "capture", orderId,
                    error.getErrorCode(), error.getErrorDescription());
            if (isPreAuth()) {
                // the order's session ends as a refused payment's does, if it is still the current one
                if (orderId.equals(transactionManager.getSessionHolderInstance().getCurrentOrderId())) {
                    transactionManager.endTransaction(false);
                }
                paymentProcessorCallbackToIntentMapper.onPreAuthError(error);
            }
        }

        @Override
        public void onPreAuthSuccess(ePayTrRsp preAuthResponse) {
            onResponse(preAuthResponse);
        }

        @Override
        public void onPreAuthError(ePayErrorMsg errorDetails) {
            onRequestError(errorDetails);
        }

        @Override
        public void onCaptureSuccess(ePayTrRsp captureResponse) {
            onResponse(captureResponse);
        }

        @Override
        public void onCaptureError(ePayErrorMsg errorDetails) {
            onRequestError(errorDetails);
        }

        private void onRequestError(ePayErrorMsg error) {
            if (EpayHelper.ERROR_NO_ANSWER.equals(error.getErrorCode())) {
                epayHelper.status(orderId, this);
            } else {
                onError(error);
            }
        }

        @Override
        public void onStatusSuccess(ePayTrRsp statusResponse) {
            if (statusResponse.getTransactionType() == transactionType) {
                onResponse(statusResponse);
            } else {
                onError(new ePayErrorMsg(statusResponse.getSequenceNumber(), EpayHelper.ERROR_NO_ANSWER,
                        "The terminal did not run the request"));
            }
        }

        @Override
        public void onStatusError(ePayErrorMsg errorDetails) {
            onError(errorDetails);
        }

        @Override
        public void onConfirmSuccess(ePayTrConfirmRsp confirmResponse) {
            if (isPreAuth()) {
                transactionsDAO.updatePreAuthConfirmResponse(orderId, 1);
                paymentProcessorCallbackToIntentMapper.onPreAuthSuccess(orderId);
            } else {
                transactionsDAO.updateCaptureConfirmResponse(orderId, 1);
                transactionsDAO.updateTabletProcessingDone(orderId, 1);
            }
        }

        @Override
        public void onConfirmError(ePayErrorMsg errorDetails) {
            onError(errorDetails);
        }
    }
}
