/*
 * Holds the processor's status, transaction ID and message from a payment authorization, with the
 * same shape as the gateway result. An instance comes from the mutation's Processor part through
 * create, from Gson through the adapter that typeAdapter returns, or from Builder. All three
 * fields are nullable and start as null.
 */
package me.garrotor.app.model.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic
import me.garrotor.app.PaymentAuthorizeMutation

/**
 * Processor result of a GraphQL payment authorization.
 */
data class GraphQLApiProcessor(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("transactionId") val transactionId: String? = null,
    @SerializedName("message") val message: String? = null
) {
    /**
     * The setters change this builder in place and return it for chaining, and build snapshots the
     * current values, so a builder can be reused after build.
     */
    class Builder {
        private var status: Boolean? = null
        private var transactionId: String? = null
        private var message: String? = null

        fun status(status: Boolean?) = apply { this.status = status }
        fun transactionId(transactionId: String?) = apply { this.transactionId = transactionId }
        fun message(message: String?) = apply { this.message = message }

        fun build(): GraphQLApiProcessor = GraphQLApiProcessor(status, transactionId, message)
    }

    companion object {
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<GraphQLApiProcessor> =
            gson.getAdapter(GraphQLApiProcessor::class.java)

        /**
         * Creates an instance from the processor part of the payment authorization mutation.
         */
        @JvmStatic
        fun create(processor: PaymentAuthorizeMutation.Processor): GraphQLApiProcessor = GraphQLApiProcessor(
            status = processor.status(),
            transactionId = processor.transactionId(),
            message = processor.message()
        )
    }
}
