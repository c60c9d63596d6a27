/*
 * Converts ApiTransactionResponse values to and from flat JSON objects with Gson, and supplies the
 * concrete class that reading builds. The nested adapter gets one Gson delegate per property when
 * it is constructed. write emits all 25 properties under fixed keys. read starts each property at
 * a per-adapter default, overwrites it from matching keys, and passes the 25 values positionally
 * to the constructor. The default setters change state that read uses, so they must be called
 * before the reads they should affect.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value type built by the adapter's read; it declares no fields of its own and forwards
 * every argument to the superclass.
 */
final class AutoValue_ApiTransactionResponse extends $AutoValue_ApiTransactionResponse {

    /**
     * Parameter order must match both the superclass constructor and the call at the end of read.
     * Many neighbours share a type (runs of String and Integer), so swapping two of them, say
     * f3TransactionAmount1 and f4TransactionAmount2, still compiles but silently misassigns the
     * values.
     */
    AutoValue_ApiTransactionResponse(
            String rawMessage,
            Integer f3TransactionAmount1,
            Integer f4TransactionAmount2,
            String f6CurrencyLabel,
            String f7Pan,
            Integer f8InvoiceNumber,
            String f10ApprovalCode,
            String f11AuthorizationReturnCode,
            Integer f13TransactionStatus,
            Integer f14TransactionType,
            String f15AuthorizationType,
            String f16TransactionDate,
            String f17TransactionTime,
            String f19CardName,
            String f21Track2,
            String f22Track1,
            String f25AuthorizationSequence,
            Integer transactionConfirmRequest,
            Integer transactionConfirmResponse,
            Boolean status,
            String message,
            Integer amount,
            String orderId,
            GraphQLApiGateway gateway,
            GraphQLApiProcessor processor) {
        super(
                rawMessage,
                f3TransactionAmount1,
                f4TransactionAmount2,
                f6CurrencyLabel,
                f7Pan,
                f8InvoiceNumber,
                f10ApprovalCode,
                f11AuthorizationReturnCode,
                f13TransactionStatus,
                f14TransactionType,
                f15AuthorizationType,
                f16TransactionDate,
                f17TransactionTime,
                f19CardName,
                f21Track2,
                f22Track1,
                f25AuthorizationSequence,
                transactionConfirmRequest,
                transactionConfirmResponse,
                status,
                message,
                amount,
                orderId,
                gateway,
                processor);
    }

    /**
     * Maps an ApiTransactionResponse to a JSON object with 25 keys and back. Each instance holds
     * both its delegate adapters and its own mutable defaults, so two instances built from the
     * same Gson can read the same input differently.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<ApiTransactionResponse> {
        /**
         * One delegate per property, fetched once in the constructor; Integer and String
         * properties are decoded by whatever adapters the given Gson has for those types.
         */
        private final TypeAdapter<String> rawMessageAdapter;
        private final TypeAdapter<Integer> f3TransactionAmount1Adapter;
        private final TypeAdapter<Integer> f4TransactionAmount2Adapter;
        private final TypeAdapter<String> f6CurrencyLabelAdapter;
        private final TypeAdapter<String> f7PanAdapter;
        private final TypeAdapter<Integer> f8InvoiceNumberAdapter;
        private final TypeAdapter<String> f10ApprovalCodeAdapter;
        private final TypeAdapter<String> f11AuthorizationReturnCodeAdapter;
        private final TypeAdapter<Integer> f13TransactionStatusAdapter;
        private final TypeAdapter<Integer> f14TransactionTypeAdapter;
        private final TypeAdapter<String> f15AuthorizationTypeAdapter;
        private final TypeAdapter<String> f16TransactionDateAdapter;
        private final TypeAdapter<String> f17TransactionTimeAdapter;
        private final TypeAdapter<String> f19CardNameAdapter;
        private final TypeAdapter<String> f21Track2Adapter;
        private final TypeAdapter<String> f22Track1Adapter;
        private final TypeAdapter<String> f25AuthorizationSequenceAdapter;
        private final TypeAdapter<Integer> transactionConfirmRequestAdapter;
        private final TypeAdapter<Integer> transactionConfirmResponseAdapter;
        private final TypeAdapter<Boolean> statusAdapter;
        private final TypeAdapter<String> messageAdapter;
        private final TypeAdapter<Integer> amountAdapter;
        private final TypeAdapter<String> orderIdAdapter;
        /**
         * Gateway and processor are nested values whose JSON shape is decided by the adapters Gson
         * resolves for their types, not by this class.
         */
        private final TypeAdapter<GraphQLApiGateway> gatewayAdapter;
        private final TypeAdapter<GraphQLApiProcessor> processorAdapter;
        /**
         * Fallbacks used by read for any key that is absent or JSON null. All start as null, and
         * write never consults them.
         */
        private String defaultRawMessage = null;
        private Integer defaultF3TransactionAmount1 = null;
        private Integer defaultF4TransactionAmount2 = null;
        private String defaultF6CurrencyLabel = null;
        private String defaultF7Pan = null;
        private Integer defaultF8InvoiceNumber = null;
        private String defaultF10ApprovalCode = null;
        private String defaultF11AuthorizationReturnCode = null;
        private Integer defaultF13TransactionStatus = null;
        private Integer defaultF14TransactionType = null;
        private String defaultF15AuthorizationType = null;
        private String defaultF16TransactionDate = null;
        private String defaultF17TransactionTime = null;
        private String defaultF19CardName = null;
        private String defaultF21Track2 = null;
        private String defaultF22Track1 = null;
        private String defaultF25AuthorizationSequence = null;
        private Integer defaultTransactionConfirmRequest = null;
        private Integer defaultTransactionConfirmResponse = null;
        private Boolean defaultStatus = null;
        private String defaultMessage = null;
        private Integer defaultAmount = null;
        private String defaultOrderId = null;
        private GraphQLApiGateway defaultGateway = null;
        private GraphQLApiProcessor defaultProcessor = null;

        /**
         * Resolves every delegate eagerly, so the Gson passed in must already be able to handle
         * GraphQLApiGateway and GraphQLApiProcessor. If getAdapter fails for either type,
         * construction fails.
         */
        public GsonTypeAdapter(Gson gson) {
            this.rawMessageAdapter = gson.getAdapter(String.class);
            this.f3TransactionAmount1Adapter = gson.getAdapter(Integer.class);
            this.f4TransactionAmount2Adapter = gson.getAdapter(Integer.class);
            this.f6CurrencyLabelAdapter = gson.getAdapter(String.class);
            this.f7PanAdapter = gson.getAdapter(String.class);
            this.f8InvoiceNumberAdapter = gson.getAdapter(Integer.class);
            this.f10ApprovalCodeAdapter = gson.getAdapter(String.class);
            this.f11AuthorizationReturnCodeAdapter = gson.getAdapter(String.class);
            this.f13TransactionStatusAdapter = gson.getAdapter(Integer.class);
            this.f14TransactionTypeAdapter = gson.getAdapter(Integer.class);
            this.f15AuthorizationTypeAdapter = gson.getAdapter(String.class);
            this.f16TransactionDateAdapter = gson.getAdapter(String.class);
            this.f17TransactionTimeAdapter = gson.getAdapter(String.class);
            this.f19CardNameAdapter = gson.getAdapter(String.class);
            this.f21Track2Adapter = gson.getAdapter(String.class);
            this.f22Track1Adapter = gson.getAdapter(String.class);
            this.f25AuthorizationSequenceAdapter = gson.getAdapter(String.class);
            this.transactionConfirmRequestAdapter = gson.getAdapter(Integer.class);
            this.transactionConfirmResponseAdapter = gson.getAdapter(Integer.class);
            this.statusAdapter = gson.getAdapter(Boolean.class);
            this.messageAdapter = gson.getAdapter(String.class);
            this.amountAdapter = gson.getAdapter(Integer.class);
            this.orderIdAdapter = gson.getAdapter(String.class);
            this.gatewayAdapter = gson.getAdapter(GraphQLApiGateway.class);
            this.processorAdapter = gson.getAdapter(GraphQLApiProcessor.class);
        }

        /**
         * Each setDefault method replaces one fallback and returns this so calls can chain, e.g.
         * new GsonTypeAdapter(gson).setDefaultStatus(false).setDefaultAmount(0). A change applies
         * to every later read by this instance and never to responses already built.
         */
        public GsonTypeAdapter setDefaultRawMessage(String defaultRawMessage) {
            this.defaultRawMessage = defaultRawMessage;
            return this;
        }

        /**
         * f3, f4 and amount each have a separate default, so setting one never fills the others.
         */
        public GsonTypeAdapter setDefaultF3TransactionAmount1(Integer defaultF3TransactionAmount1) {
            this.defaultF3TransactionAmount1 = defaultF3TransactionAmount1;
            return this;
        }

        public GsonTypeAdapter setDefaultF4TransactionAmount2(Integer defaultF4TransactionAmount2) {
            this.defaultF4TransactionAmount2 = defaultF4TransactionAmount2;
            return this;
        }

        public GsonTypeAdapter setDefaultF6CurrencyLabel(String defaultF6CurrencyLabel) {
            this.defaultF6CurrencyLabel = defaultF6CurrencyLabel;
            return this;
        }

        public GsonTypeAdapter setDefaultF7Pan(String defaultF7Pan) {
            this.defaultF7Pan = defaultF7Pan;
            return this;
        }

        public GsonTypeAdapter setDefaultF8InvoiceNumber(Integer defaultF8InvoiceNumber) {
            this.defaultF8InvoiceNumber = defaultF8InvoiceNumber;
            return this;
        }

        public GsonTypeAdapter setDefaultF10ApprovalCode(String defaultF10ApprovalCode) {
            this.defaultF10ApprovalCode = defaultF10ApprovalCode;
            return this;
        }

        public GsonTypeAdapter setDefaultF11AuthorizationReturnCode(String defaultF11AuthorizationReturnCode) {
            this.defaultF11AuthorizationReturnCode = defaultF11AuthorizationReturnCode;
            return this;
        }

        public GsonTypeAdapter setDefaultF13TransactionStatus(Integer defaultF13TransactionStatus) {
            this.defaultF13TransactionStatus = defaultF13TransactionStatus;
            return this;
        }

        public GsonTypeAdapter setDefaultF14TransactionType(Integer defaultF14TransactionType) {
            this.defaultF14TransactionType = defaultF14TransactionType;
            return this;
        }

        public GsonTypeAdapter setDefaultF15AuthorizationType(String defaultF15AuthorizationType) {
            this.defaultF15AuthorizationType = defaultF15AuthorizationType;
            return this;
        }

        public GsonTypeAdapter setDefaultF16TransactionDate(String defaultF16TransactionDate) {
            this.defaultF16TransactionDate = defaultF16TransactionDate;
            return this;
        }

        public GsonTypeAdapter setDefaultF17TransactionTime(String defaultF17TransactionTime) {
            this.defaultF17TransactionTime = defaultF17TransactionTime;
            return this;
        }

        public GsonTypeAdapter setDefaultF19CardName(String defaultF19CardName) {
            this.defaultF19CardName = defaultF19CardName;
            return this;
        }

        public GsonTypeAdapter setDefaultF21Track2(String defaultF21Track2) {
            this.defaultF21Track2 = defaultF21Track2;
            return this;
        }

        public GsonTypeAdapter setDefaultF22Track1(String defaultF22Track1) {
            this.defaultF22Track1 = defaultF22Track1;
            return this;
        }

        public GsonTypeAdapter setDefaultF25AuthorizationSequence(String defaultF25AuthorizationSequence) {
            this.defaultF25AuthorizationSequence = defaultF25AuthorizationSequence;
            return this;
        }

        public GsonTypeAdapter setDefaultTransactionConfirmRequest(Integer defaultTransactionConfirmRequest) {
            this.defaultTransactionConfirmRequest = defaultTransactionConfirmRequest;
            return this;
        }

        public GsonTypeAdapter setDefaultTransactionConfirmResponse(Integer defaultTransactionConfirmResponse) {
            this.defaultTransactionConfirmResponse = defaultTransactionConfirmResponse;
            return this;
        }

        /**
         * With a non-null default here, input containing "status": null still reads as that
         * default, because read drops JSON nulls instead of storing them.
         */
        public GsonTypeAdapter setDefaultStatus(Boolean defaultStatus) {
            this.defaultStatus = defaultStatus;
            return this;
        }

        public GsonTypeAdapter setDefaultMessage(String defaultMessage) {
            this.defaultMessage = defaultMessage;
            return this;
        }

        public GsonTypeAdapter setDefaultAmount(Integer defaultAmount) {
            this.defaultAmount = defaultAmount;
            return this;
        }

        public GsonTypeAdapter setDefaultOrderId(String defaultOrderId) {
            this.defaultOrderId = defaultOrderId;
            return this;
        }

        /**
         * The same default object is placed into every response whose input lacks a gateway, so
         * all such responses share that one instance; the same holds for the processor default
         * below.
         */
        public GsonTypeAdapter setDefaultGateway(GraphQLApiGateway defaultGateway) {
            this.defaultGateway = defaultGateway;
            return this;
        }

        public GsonTypeAdapter setDefaultProcessor(GraphQLApiProcessor defaultProcessor) {
            this.defaultProcessor = defaultProcessor;
            return this;
        }

        /**
         * Writes a JSON null for a null response; otherwise writes all 25 keys in a fixed order.
         * It calls the delegate even for null properties, so whether a null property appears as
         * "key": null or is dropped depends on the JsonWriter's serializeNulls setting.
         */
        @Override
        public void write(JsonWriter jsonWriter, ApiTransactionResponse object) throws IOException {
            // A bare null keeps a surrounding array or object well formed, and read turns it back
            // into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Keys are the strings read matches on, so renaming a key here without changing the
            // matching case in read breaks the round trip.
            jsonWriter.name("raw_message");
            this.rawMessageAdapter.write(jsonWriter, object.getRawMessage());
            jsonWriter.name("f3_transaction_amount_1");
            this.f3TransactionAmount1Adapter.write(jsonWriter, object.getF3TransactionAmount1());
            jsonWriter.name("f4_transaction_amount_2");
            this.f4TransactionAmount2Adapter.write(jsonWriter, object.getF4TransactionAmount2());
            jsonWriter.name("f6_currency_label");
            this.f6CurrencyLabelAdapter.write(jsonWriter, object.getF6CurrencyLabel());
            jsonWriter.name("f7_pan");
            this.f7PanAdapter.write(jsonWriter, object.getF7Pan());
            jsonWriter.name("f8_invoice_number");
            this.f8InvoiceNumberAdapter.write(jsonWriter, object.getF8InvoiceNumber());
            jsonWriter.name("f10_approval_code");
            this.f10ApprovalCodeAdapter.write(jsonWriter, object.getF10ApprovalCode());
            jsonWriter.name("f11_authorization_return_code");
            this.f11AuthorizationReturnCodeAdapter.write(jsonWriter, object.getF11AuthorizationReturnCode());
            jsonWriter.name("f13_transaction_status");
            this.f13TransactionStatusAdapter.write(jsonWriter, object.getF13TransactionStatus());
            jsonWriter.name("f14_transaction_type");
            this.f14TransactionTypeAdapter.write(jsonWriter, object.getF14TransactionType());
            jsonWriter.name("f15_authorization_type");
            this.f15AuthorizationTypeAdapter.write(jsonWriter, object.getF15AuthorizationType());
            jsonWriter.name("f16_transaction_date");
            this.f16TransactionDateAdapter.write(jsonWriter, object.getF16TransactionDate());
            jsonWriter.name("f17_transaction_time");
            this.f17TransactionTimeAdapter.write(jsonWriter, object.getF17TransactionTime());
            jsonWriter.name("f19_card_name");
            this.f19CardNameAdapter.write(jsonWriter, object.getF19CardName());
            jsonWriter.name("f21_track2");
            this.f21Track2Adapter.write(jsonWriter, object.getF21Track2());
            jsonWriter.name("f22_track1");
            this.f22Track1Adapter.write(jsonWriter, object.getF22Track1());
            jsonWriter.name("f25_authorization_sequence");
            this.f25AuthorizationSequenceAdapter.write(jsonWriter, object.getF25AuthorizationSequence());
            jsonWriter.name("transaction_confirm_request");
            this.transactionConfirmRequestAdapter.write(jsonWriter, object.getTransactionConfirmRequest());
            jsonWriter.name("transaction_confirm_response");
            this.transactionConfirmResponseAdapter.write(jsonWriter, object.getTransactionConfirmResponse());
            jsonWriter.name("status");
            this.statusAdapter.write(jsonWriter, object.getStatus());
            jsonWriter.name("message");
            this.messageAdapter.write(jsonWriter, object.getMessage());
            jsonWriter.name("amount");
            this.amountAdapter.write(jsonWriter, object.getAmount());
            // Camel-case key, unlike the snake_case keys around it; read expects exactly
            // "orderId", so input written as "order_id" is skipped as unknown.
            jsonWriter.name("orderId");
            this.orderIdAdapter.write(jsonWriter, object.getOrderId());
            jsonWriter.name("gateway");
            // Nested values go through the delegates resolved for GraphQLApiGateway and
            // GraphQLApiProcessor, so their layout follows those adapters.
            this.gatewayAdapter.write(jsonWriter, object.getGateway());
            jsonWriter.name("processor");
            this.processorAdapter.write(jsonWriter, object.getProcessor());
            jsonWriter.endObject();
        }

        /**
         * Returns null for a JSON null; otherwise consumes exactly one object and builds a
         * response. Each property takes the value from its key when that key is present and
         * non-null, and its default otherwise.
         */
        @Override
        public ApiTransactionResponse read(JsonReader jsonReader) throws IOException {
            // Peeking first lets a null be consumed cleanly; calling beginObject on it would
            // throw.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the next token is anything other than the start of an object,
            // such as an array or a string.
            jsonReader.beginObject();
            // Seeding the locals from the defaults is what lets missing keys keep the configured
            // value; without it, any missing key would always read as null.
            String rawMessage = this.defaultRawMessage;
            Integer f3TransactionAmount1 = this.defaultF3TransactionAmount1;
            Integer f4TransactionAmount2 = this.defaultF4TransactionAmount2;
            String f6CurrencyLabel = this.defaultF6CurrencyLabel;
            String f7Pan = this.defaultF7Pan;
            Integer f8InvoiceNumber = this.defaultF8InvoiceNumber;
            String f10ApprovalCode = this.defaultF10ApprovalCode;
            String f11AuthorizationReturnCode = this.defaultF11AuthorizationReturnCode;
            Integer f13TransactionStatus = this.defaultF13TransactionStatus;
            Integer f14TransactionType = this.defaultF14TransactionType;
            String f15AuthorizationType = this.defaultF15AuthorizationType;
            String f16TransactionDate = this.defaultF16TransactionDate;
            String f17TransactionTime = this.defaultF17TransactionTime;
            String f19CardName = this.defaultF19CardName;
            String f21Track2 = this.defaultF21Track2;
            String f22Track1 = this.defaultF22Track1;
            String f25AuthorizationSequence = this.defaultF25AuthorizationSequence;
            Integer transactionConfirmRequest = this.defaultTransactionConfirmRequest;
            Integer transactionConfirmResponse = this.defaultTransactionConfirmResponse;
            Boolean status = this.defaultStatus;
            String message = this.defaultMessage;
            Integer amount = this.defaultAmount;
            String orderId = this.defaultOrderId;
            GraphQLApiGateway gateway = this.defaultGateway;
            GraphQLApiProcessor processor = this.defaultProcessor;
            // Keys may arrive in any order. A repeated key overwrites the earlier value, so
            // {"amount":1,"amount":2} yields amount 2.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // The null is consumed and ignored, leaving the local at its default. For example,
                // with defaultStatus true, {"status":null} reads status as true, and with no
                // default set it stays null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Matching is exact and case-sensitive. Each matched case reads the value and then
                // uses continue to move straight to the next name in the while loop.
                switch (_name) {
                    case "raw_message": {
                        rawMessage = this.rawMessageAdapter.read(jsonReader);
                        continue;
                    }
                    // f3_transaction_amount_1, f4_transaction_amount_2 and amount are three
                    // independent keys; a value under one never fills another.
                    case "f3_transaction_amount_1": {
                        f3TransactionAmount1 = this.f3TransactionAmount1Adapter.read(jsonReader);
                        continue;
                    }
                    case "f4_transaction_amount_2": {
                        f4TransactionAmount2 = this.f4TransactionAmount2Adapter.read(jsonReader);
                        continue;
                    }
                    case "f6_currency_label": {
                        f6CurrencyLabel = this.f6CurrencyLabelAdapter.read(jsonReader);
                        continue;
                    }
                    case "f7_pan": {
                        f7Pan = this.f7PanAdapter.read(jsonReader);
                        continue;
                    }
                    case "f8_invoice_number": {
                        f8InvoiceNumber = this.f8InvoiceNumberAdapter.read(jsonReader);
                        continue;
                    }
                    case "f10_approval_code": {
                        f10ApprovalCode = this.f10ApprovalCodeAdapter.read(jsonReader);
                        continue;
                    }
                    case "f11_authorization_return_code": {
                        f11AuthorizationReturnCode = this.f11AuthorizationReturnCodeAdapter.read(jsonReader);
                        continue;
                    }
                    case "f13_transaction_status": {
                        f13TransactionStatus = this.f13TransactionStatusAdapter.read(jsonReader);
                        continue;
                    }
                    case "f14_transaction_type": {
                        f14TransactionType = this.f14TransactionTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "f15_authorization_type": {
                        f15AuthorizationType = this.f15AuthorizationTypeAdapter.read(jsonReader);
                        continue;
                    }
                    case "f16_transaction_date": {
                        f16TransactionDate = this.f16TransactionDateAdapter.read(jsonReader);
                        continue;
                    }
                    case "f17_transaction_time": {
                        f17TransactionTime = this.f17TransactionTimeAdapter.read(jsonReader);
                        continue;
                    }
                    case "f19_card_name": {
                        f19CardName = this.f19CardNameAdapter.read(jsonReader);
                        continue;
                    }
                    // The track keys are listed track2 before track1 in the same order as write;
                    // both are read as plain strings with no further parsing.
                    case "f21_track2": {
                        f21Track2 = this.f21Track2Adapter.read(jsonReader);
                        continue;
                    }
                    case "f22_track1": {
                        f22Track1 = this.f22Track1Adapter.read(jsonReader);
                        continue;
                    }
                    case "f25_authorization_sequence": {
                        f25AuthorizationSequence = this.f25AuthorizationSequenceAdapter.read(jsonReader);
                        continue;
                    }
                    case "transaction_confirm_request": {
                        transactionConfirmRequest = this.transactionConfirmRequestAdapter.read(jsonReader);
                        continue;
                    }
                    case "transaction_confirm_response": {
                        transactionConfirmResponse = this.transactionConfirmResponseAdapter.read(jsonReader);
                        continue;
                    }
                    case "status": {
                        status = this.statusAdapter.read(jsonReader);
                        continue;
                    }
                    case "message": {
                        message = this.messageAdapter.read(jsonReader);
                        continue;
                    }
                    case "amount": {
                        amount = this.amountAdapter.read(jsonReader);
                        continue;
                    }
                    case "orderId": {
                        orderId = this.orderIdAdapter.read(jsonReader);
                        continue;
                    }
                    case "gateway": {
                        gateway = this.gatewayAdapter.read(jsonReader);
                        continue;
                    }
                    case "processor": {
                        processor = this.processorAdapter.read(jsonReader);
                        continue;
                    }
                    // Skips the whole value of an unknown key, including any nested object or
                    // array, so the reader lands on the next name. No continue is needed here
                    // because this is the last statement of the loop body.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Runs only after hasNext reports no more names, leaving the reader just past this
            // object so the caller can continue.
            jsonReader.endObject();
            // Argument order mirrors the local declarations above and must match the constructor's
            // parameter order exactly.
            return new AutoValue_ApiTransactionResponse(
                    rawMessage,
                    f3TransactionAmount1,
                    f4TransactionAmount2,
                    f6CurrencyLabel,
                    f7Pan,
                    f8InvoiceNumber,
                    f10ApprovalCode,
                    f11AuthorizationReturnCode,
                    f13TransactionStatus,
                    f14TransactionType,
                    f15AuthorizationType,
                    f16TransactionDate,
                    f17TransactionTime,
                    f19CardName,
                    f21Track2,
                    f22Track1,
                    f25AuthorizationSequence,
                    transactionConfirmRequest,
                    transactionConfirmResponse,
                    status,
                    message,
                    amount,
                    orderId,
                    gateway,
                    processor);
        }
    }
}
