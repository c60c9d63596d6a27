/*
 * Flattens a payment authorization response into one object: top-level status, message, amount and
 * store and order IDs, plus the nested processor and gateway results copied into prefixed fields.
 * The secondary constructor reads each value off the response and its processor() and gateway()
 * objects, then delegates to the primary constructor.
 */
package me.garrotor.app.model

import me.garrotor.app.PaymentAuthorizeMutation

class DataResponse(
    val typename: String?,
    val isStatus: Boolean,
    val message: String?,
    val amount: Int?,
    val storeId: String?,
    val orderId:String?,
    val processorTypename: String?,
    val isProcessorStatus:Boolean,
    val processorMessage:String?,
    val processorTransactionId:String?,
    val gatewayTypename: String?,
    val gatewayToken: String?,
    val isGatewayStatus: Boolean,
    val gatewayMessage: String?,
    val gatewayTransactionId: String?,
){

    /**
     * Calls processor() and gateway() on every field read without null checks, so the response is
     * expected to carry both nested objects; their status values fill non-null Boolean fields.
     */
    constructor (dataResponse:PaymentAuthorizeMutation.Response):this(
        typename = dataResponse.__typename(),
        isStatus = dataResponse.status(),
        message = dataResponse.message(),
        amount = dataResponse.amount(),
        storeId = dataResponse.storeId(),
        orderId = dataResponse.orderId(),
        processorTypename = dataResponse.processor().__typename(),
        isProcessorStatus = dataResponse.processor().status(),
        processorMessage = dataResponse.processor().message(),
        processorTransactionId = dataResponse.processor().transactionId(),
        gatewayTypename = dataResponse.gateway().__typename(),
        gatewayToken = dataResponse.gateway().token(),
        isGatewayStatus = dataResponse.gateway().status(),
        gatewayMessage = dataResponse.gateway().message(),
        gatewayTransactionId = dataResponse.gateway().transactionId(),
    )

    companion object {

        @JvmStatic
        fun fromValue(value: String): DataResponse? = null

    }

    val rawMessage: String
        get() = ""
}
