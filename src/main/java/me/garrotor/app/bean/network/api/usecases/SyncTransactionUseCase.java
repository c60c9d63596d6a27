/*
 * Sends a stored kiosk transaction for payment authorization and returns the outcome as an
 * Observable of TransactionResponse. execute chooses one of three paths: a GraphQL
 * PaymentAuthorize mutation with card-swipe data (APRIVA, lastSynced zero), the same mutation with
 * EMV data (ARQC present, lastSynced zero), or otherwise a direct send of an ApiTransaction
 * through the extended API. After each GraphQL attempt, whatever its outcome, an ApiTransaction
 * describing it is also sent through the extended API. The response code of that send sets the
 * stored sync flag. The DAO receives payment data both before and after the swipe authorization.
 */
package me.garrotor.app.bean.network.api.usecases;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.garrotor.app.PaymentAuthorizeMutation;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.bean.network.api.ExtendedKioskServiceAPI;
import me.garrotor.app.model.PaymentStatus;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.model.api.ApiPayment;
import me.garrotor.app.model.api.ApiTransaction;
import me.garrotor.app.model.api.ApiTransactionRequest;
import me.garrotor.app.model.api.RequestPaymentEmvData;
import me.garrotor.app.model.api.TransactionResponse;
import me.garrotor.app.type.EPaymentMode;
import me.garrotor.app.type.PaymentAuthorizeQuery;
import me.garrotor.app.type.PaymentEmvData;
import me.garrotor.app.type.PaymentSingleAuthorizeRequest;
import me.garrotor.app.type.PaymentSwipeData;
import me.garrotor.app.util.PantryUtils;

import timber.log.Timber;

public class SyncTransactionUseCase {

  /**
   * Local store keyed by order id; this class writes payment data and the sync flag through it.
   */
  private final TransactionsDAO transactionsDAO;
  private final ExtendedKioskServiceAPI extendedApi;
  private final ApolloClient apolloClient;
  private final KioskInfo kioskInfo;

  public SyncTransactionUseCase(TransactionsDAO transactionsDAO,
      ExtendedKioskServiceAPI extendedApi, ApolloClient apolloClient, KioskInfo kioskInfo) {
    this.transactionsDAO = transactionsDAO;
    this.extendedApi = extendedApi;
    this.apolloClient = apolloClient;
    this.kioskInfo = kioskInfo;
  }

  /**
   * The order of checks decides the path. An APRIVA transaction with an ARQC still takes the swipe
   * path. Once lastSynced is non-zero, every transaction goes to the standard request, whatever
   * its payment system. The validate flag reaches only that standard path. For example, MPPG with
   * an ARQC and lastSynced 0 goes to EMV, and the same transaction with lastSynced 5 goes to the
   * standard request.
   */
  public Observable<TransactionResponse> execute(TransactionItem transaction, boolean validate) {
    // Computed before branching, but the swipe path ignores it and always uses the default preauth
    // amount.
    Integer preauthAmount = getPreauthAmount(transaction);

    if (transaction.getPaymentSystem() == PaymentSystem.APRIVA && transaction.getLastSynced() == 0) {
      return sendAprivaRequest(transaction);
    } else if (transaction.getArqc() != null && transaction.getLastSynced() == 0) {
      return sendMppgRequest(transaction, preauthAmount);
    } else {
      return sendStandardTransactionRequest(transaction, preauthAmount, validate);
    }
  }

  private Integer getPreauthAmount(TransactionItem transaction) {
    // Express orders are authorized for the kiosk's express preauth amount, all others for its
    // default amount.
    return transaction.getIsExpressOrder() ? kioskInfo.getExpressPreauthAmount() : kioskInfo.getDefaultPreauthAmount();
  }

  private Observable<TransactionResponse> sendAprivaRequest(TransactionItem transaction) {
    // Observable.create defers the work until subscription. Each subscriber triggers a new
    // mutation and a new payment-data write.
    return Observable.create(emitter -> sendAprivaRequestToApi(emitter, transaction));
  }

  private void sendAprivaRequestToApi(ObservableEmitter<? super TransactionResponse> emitter, TransactionItem transaction) {
    // The GraphQL request carries only ksn and the two tracks. Track1 has non-ASCII and null
    // characters replaced, while track2 is passed unchanged.
    PaymentSingleAuthorizeRequest request = PaymentSingleAuthorizeRequest.builder()
            .amount(kioskInfo.getDefaultPreauthAmount())
            .orderId(transaction.getOrderId())
            .paymentMode(EPaymentMode.STUDENTCARDSWIPE)
            .storeId(Integer.toString(kioskInfo.getKioskId()))
            .paymentSwipeData(PaymentSwipeData.builder()
                    .ksn(transaction.getKsn())
                    .track1(PantryUtils.replaceNonAsciiNullCharacters(transaction.getTrack1()))
                    .track2(transaction.getTrack2())
                    .build())
            .build();

    // REST-model twin of the request above, with magnePrint fields added. It is stored as payment
    // data and reused for the follow-up sync in both callbacks.
    ApiTransactionRequest apiTransactionRequest = ApiTransactionRequest.builder()
            .amount(kioskInfo.getDefaultPreauthAmount())
            .orderId(transaction.getOrderId())
            .storeId(String.valueOf(kioskInfo.getKioskId()))
            .paymentMode(EPaymentMode.STUDENTCARDSWIPE.rawValue())
            .paymentSwipeData(me.garrotor.app.model.api.PaymentSwipeData.builder()
                    .ksn(transaction.getKsn())
                    .magnePrint(transaction.getMagnePrint())
                    .magnePrintStatus(transaction.getMagnePrintStatus())
                    .track1(PantryUtils.replaceNonAsciiNullCharacters(transaction.getTrack1()))
                    .track2(transaction.getTrack2())
                    .build())
            .build();

    // No authorization response exists yet, so the payment is created with a null response. It is
    // written before the mutation is enqueued, so the stored record reflects the attempt before
    // any reply arrives.
    ApiPayment apiPayment = ApiPayment.create(transaction, false, null, apiTransactionRequest);
    transactionsDAO.updatePaymentData(transaction.getOrderId(), apiPayment);

    // enqueue is asynchronous, so the emitter is driven from the Apollo callback. The stream emits
    // at most one value or one error and is not completed here.
    apolloClient.mutate(new PaymentAuthorizeMutation(PaymentAuthorizeQuery.builder().requests(Collections.singletonList(request)).build())).enqueue(new ApolloCall.Callback<PaymentAuthorizeMutation.Data>() {
      @Override
      public void onResponse(Response<PaymentAuthorizeMutation.Data> response) {
        handleAprivaResponse(response, transaction, apiTransactionRequest, emitter);
      }

      @Override
      public void onFailure(ApolloException e) {
        handleFailure(transaction, apiTransactionRequest, emitter, e);
      }
    });
  }

  /**
   * Only the first entry of the responses list is used, matching the single request sent. The
   * finally block makes the follow-up sync run on every outcome, after the emitter has already
   * received its value or error.
   */
  private void handleAprivaResponse(Response<PaymentAuthorizeMutation.Data> response, TransactionItem transaction, ApiTransactionRequest apiTransactionRequest, ObservableEmitter<? super TransactionResponse> emitter) {
    ApiTransaction apiTransaction = null;
    try {
      PaymentAuthorizeMutation.Data data = response.getData();
      List<com.apollographql.apollo.api.Error> errors = response.getErrors();

      if (data != null) {
        List<PaymentAuthorizeMutation.Response> responses = data.PaymentAuthorize().responses();
        if (responses.size() > 0) {
          PaymentAuthorizeMutation.Response dataResponse = responses.get(0);
          apiTransaction = ApiTransaction.builder(transaction, false, dataResponse, apiTransactionRequest).build();

          transactionsDAO.updatePaymentData(transaction.getOrderId(), apiTransaction.getPayment());
          // A status of true maps to the name "VALID" and false to "INVALID".
          emitter.onNext(TransactionResponse.builder().paymentStatus(dataResponse.status() ? PaymentStatus.VALID.name() : PaymentStatus.INVALID.name()).build());
        } else {
          emitter.onError(new Exception("syncTransaction: no response received"));
        }
      } else {
        // Without data, the message of the first GraphQL error becomes the error. When there are
        // no errors either, a generic message is used.
        if (errors != null && !errors.isEmpty()) {
          com.apollographql.apollo.api.Error error = errors.get(0);
          emitter.onError(new Exception(error.getMessage()));
        } else {
          emitter.onError(new Exception("syncTransaction: no data received"));
        }
      }
    } catch (Exception e) {
      // Any exception, including one thrown while reading the response or writing to the DAO,
      // reaches subscribers as a plain Exception carrying only its message.
      emitter.onError(new Exception(e.getMessage()));
    } finally {
      if (apiTransaction == null) {
        // Nothing was parsed, so the synced transaction carries a null authorization response.
        apiTransaction = ApiTransaction.builder(transaction, false, null, apiTransactionRequest).build();
      }
      sendGQLSyncTransaction(apiTransaction, transaction);
    }
  }

  /**
   * The failed attempt is synced first, and then the original ApolloException is passed to
   * subscribers unchanged.
   */
  private void handleFailure(TransactionItem transaction, ApiTransactionRequest apiTransactionRequest, ObservableEmitter<? super TransactionResponse> emitter, ApolloException e) {
    ApiTransaction apiTransaction = ApiTransaction.builder(transaction, false, null, apiTransactionRequest).build();
    sendGQLSyncTransaction(apiTransaction, transaction);
    emitter.onError(e);
  }

  private Observable<TransactionResponse> sendMppgRequest(TransactionItem transaction, Integer preauthAmount) {
    return Observable.create(emitter -> sendMppgRequestToApi(emitter, transaction, preauthAmount));
  }

  private void sendMppgRequestToApi(ObservableEmitter<? super TransactionResponse> emitter, TransactionItem transaction, Integer preauthAmount) {
    // Unlike the swipe path, the amount here follows the express/default choice. execute only
    // routes here when the ARQC is non-null, so requireNonNull holds on that route.
    PaymentSingleAuthorizeRequest request = PaymentSingleAuthorizeRequest.builder()
            .amount(preauthAmount)
            .orderId(transaction.getOrderId())
            .paymentMode(EPaymentMode.EMV)
            .storeId(Integer.toString(kioskInfo.getKioskId()))
            .paymentEmvData(PaymentEmvData.builder()
                    .arqc(Objects.requireNonNull(transaction.getArqc()))
                    .ksn(transaction.getKsn())
                    .build())
            .build();

    // No payment data is written before this mutation is sent. The DAO is first updated only once
    // a response is parsed.
    apolloClient.mutate(new PaymentAuthorizeMutation(PaymentAuthorizeQuery.builder().requests(Collections.singletonList(request)).build())).enqueue(new ApolloCall.Callback<PaymentAuthorizeMutation.Data>() {
      @Override
      public void onResponse(Response<PaymentAuthorizeMutation.Data> response) {
        handleMppgResponse(response, transaction, preauthAmount, emitter);
      }

      @Override
      public void onFailure(ApolloException e) {
        // This path builds no REST request up front, so one is built here for the failure sync.
        handleFailure(transaction, buildApiTransactionRequest(transaction, preauthAmount), emitter, e);
      }
    });
  }

  private void handleMppgResponse(Response<PaymentAuthorizeMutation.Data> response, TransactionItem transaction, Integer preauthAmount, ObservableEmitter<? super TransactionResponse> emitter) {
    ApiTransaction apiTransaction = null;
    try {
      PaymentAuthorizeMutation.Data data = response.getData();
      List<com.apollographql.apollo.api.Error> errors = response.getErrors();

      if (data != null) {
        List<PaymentAuthorizeMutation.Response> responses = data.PaymentAuthorize().responses();
        if (responses.size() > 0) {
          PaymentAuthorizeMutation.Response dataResponse = responses.get(0);

          TransactionResponse transactionResponse = TransactionResponse.builder().paymentStatus(dataResponse.status() ? PaymentStatus.VALID.name() : PaymentStatus.INVALID.name()).build();
          // The REST request is rebuilt from the transaction, which adds EMV data only when the
          // payment system is MPPG.
          apiTransaction = ApiTransaction.builder(transaction, false, dataResponse, buildApiTransactionRequest(transaction, preauthAmount)).build();
          transactionsDAO.updatePaymentData(transaction.getOrderId(), apiTransaction.getPayment());
          // The DAO write happens before emission, so subscribers see the stored payment data
          // already updated.
          emitter.onNext(transactionResponse);
        } else {
          emitter.onError(new Exception("syncTransaction: no response received"));
        }
      } else {
        if (errors != null && !errors.isEmpty()) {
          com.apollographql.apollo.api.Error error = errors.get(0);
          emitter.onError(new Exception(error.getMessage()));
        } else {
          emitter.onError(new Exception("syncTransaction: no data received"));
        }
      }
    } catch (Exception e) {
      emitter.onError(new Exception(e.getMessage()));
    } finally {
      if (apiTransaction == null) {
        // The request is rebuilt, again with a null authorization response, so a sync is still
        // sent after errors.
        apiTransaction = ApiTransaction.builder(transaction, false, null, buildApiTransactionRequest(transaction, preauthAmount)).build();
      }
      sendGQLSyncTransaction(apiTransaction, transaction);
    }
  }

  private Observable<TransactionResponse> sendStandardTransactionRequest(TransactionItem transaction, Integer preauthAmount, boolean validate) {
    // Card data in this request depends on the payment system. Systems other than APRIVA and MPPG
    // get neither a payment mode nor card data.
    ApiTransactionRequest apiTransactionRequest = buildApiTransactionRequest(transaction, preauthAmount);
    ApiTransaction apiTransaction = ApiTransaction.builder(transaction, validate, null, apiTransactionRequest).build();
    // The returned Observable comes straight from the API call. This path makes no DAO writes and
    // no follow-up sync.
    return extendedApi.sendTransaction(apiTransaction);
  }

  private void sendGQLSyncTransaction(ApiTransaction apiTransaction, TransactionItem transaction) {
    // The subscription runs separately from the caller's stream and its Disposable is not kept.
    // The result changes only the stored sync flag and the log.
    extendedApi.sendTransaction(apiTransaction).subscribe(new Observer<com.brileno.kioskapi.model.Response>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(com.brileno.kioskapi.model.Response transactionResponse) {
        // Because && binds tighter than ||, this reads as (200 to 299) or exactly 0. For example,
        // 204 and 0 store false, 500 stores true, and 150 falls through both branches, leaving the
        // flag unchanged.
        if (transactionResponse.getResponseCode() >= 200 && transactionResponse.getResponseCode() < 300 || transactionResponse.getResponseCode() == 0) {
          transactionsDAO.updateSyncStatus(transaction.getOrderId(), false);
        } else if (transactionResponse.getResponseCode() >= 300) {
          transactionsDAO.updateSyncStatus(transaction.getOrderId(), true);
        }
        Timber.d("Sync transaction sent. Response code: %d", transactionResponse.getResponseCode());
      }

      @Override
      public void onError(Throwable e) {
        // The error is only logged, so the stored sync flag is not changed.
        Timber.e(e);
      }

      @Override
      public void onComplete() {
      }
    });
  }

  private ApiTransactionRequest buildApiTransactionRequest(TransactionItem transaction, Integer preauthAmount) {
    ApiTransactionRequest.Builder apiRequestBuilder = ApiTransactionRequest.builder()
            .amount(preauthAmount)
            .orderId(transaction.getOrderId())
            .storeId(String.valueOf(kioskInfo.getKioskId()));

    // Systems other than APRIVA and MPPG leave paymentMode and card data unset on the request.
    if (transaction.getPaymentSystem() == PaymentSystem.APRIVA) {
      apiRequestBuilder.paymentMode(EPaymentMode.STUDENTCARDSWIPE.rawValue())
              .paymentSwipeData(buildPaymentSwipeData(transaction));
    } else if (transaction.getPaymentSystem() == PaymentSystem.MPPG) {
      // The ARQC is passed as-is here with no null check, unlike the GraphQL EMV request.
      apiRequestBuilder.paymentMode(EPaymentMode.EMV.rawValue())
              .paymentEmvData(RequestPaymentEmvData.builder()
                      .arqc(transaction.getArqc())
                      .ksn(transaction.getKsn())
                      .build());
    }

    return apiRequestBuilder.build();
  }

  private me.garrotor.app.model.api.PaymentSwipeData buildPaymentSwipeData(TransactionItem transaction) {
    // These are the same fields as the inline swipe data in sendAprivaRequestToApi, including the
    // track1 character replacement.
    return me.garrotor.app.model.api.PaymentSwipeData.builder()
            .magnePrint(transaction.getMagnePrint())
            .magnePrintStatus(transaction.getMagnePrintStatus())
            .track1(PantryUtils.replaceNonAsciiNullCharacters(transaction.getTrack1()))
            .track2(transaction.getTrack2())
            .ksn(transaction.getKsn())
            .build();
  }
}
