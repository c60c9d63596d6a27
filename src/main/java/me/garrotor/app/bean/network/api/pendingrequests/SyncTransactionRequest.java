/*
 * Wraps one transaction sync as a pending request. The transaction and the validate flag are
 * stored at construction and are passed to SyncTransactionUseCase only when execute is called.
 */
package me.garrotor.app.bean.network.api.pendingrequests;

import io.reactivex.rxjava3.core.Observable;

import me.garrotor.app.bean.network.api.usecases.SyncTransactionUseCase;
import me.garrotor.app.model.TransactionItem;

public class SyncTransactionRequest extends BasePendingRequest {
    private final TransactionItem transaction;
    private final boolean validate;
    private final SyncTransactionUseCase syncTransactionUseCase;

    public SyncTransactionRequest(TransactionItem transaction, boolean validate, SyncTransactionUseCase syncTransactionUseCase) {
        this.transaction = transaction;
        this.validate = validate;
        this.syncTransactionUseCase = syncTransactionUseCase;
    }

    /**
     * The identity map re-types each emitted response as Object, matching the Observable<Object>
     * that execute must return, without changing the values.
     */
    @Override
    public Observable<Object> execute() {
        return syncTransactionUseCase
                .execute(transaction, validate)
                .map(response -> response);
    }
}
