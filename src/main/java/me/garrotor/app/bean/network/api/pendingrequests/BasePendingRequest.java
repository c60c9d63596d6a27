/*
 * A request that PendingRequestManager can queue and later run through execute's Observable.
 */
package me.garrotor.app.bean.network.api.pendingrequests;

import io.reactivex.rxjava3.core.Observable;

public abstract class BasePendingRequest {
    public abstract Observable<Object> execute();
}
