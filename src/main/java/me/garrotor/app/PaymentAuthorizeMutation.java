/*
 * Builds the GraphQL mutation request that submits one PaymentAuthorizeQuery input and turns the
 * reply into immutable Java objects. The outer class holds the fixed query text, its identifier
 * and the variables, and it sends parsing and request-body work to the library helpers. Replies
 * are read from the top down: Data.Mapper reads the PaymentAuthorize field, whose mapper reads a
 * list of Response items, and each of those reads one Processor and one Gateway. The marshallers
 * write the same tree back out in the same order.
 */
package me.garrotor.app;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.garrotor.app.type.PaymentAuthorizeQuery;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class PaymentAuthorizeMutation implements Mutation<PaymentAuthorizeMutation.Data, PaymentAuthorizeMutation.Data, PaymentAuthorizeMutation.Variables> {
  /**
   * Fixed identifier returned unchanged by operationId().
   */
  public static final String OPERATION_ID = "77743cf914659d9d970d61f937bb17dbd48586f2d9018c487facba1ad3ccd846";

  /**
   * The selection shape must match the nested classes: every selected object asks for __typename,
   * which each class reads at index 0 of its field array. Adding or reordering a field here also
   * means changing that class's array, reader indices and constructor.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation PaymentAuthorize($query: PaymentAuthorizeQuery!) {\n"
        + "  PaymentAuthorize(query: $query) {\n"
        + "    __typename\n"
        + "    responses {\n"
        + "      __typename\n"
        + "      status\n"
        + "      message\n"
        + "      amount\n"
        + "      storeId\n"
        + "      orderId\n"
        + "      processor {\n"
        + "        __typename\n"
        + "        status\n"
        + "        message\n"
        + "        transactionId\n"
        + "      }\n"
        + "      gateway {\n"
        + "        __typename\n"
        + "        token\n"
        + "        status\n"
        + "        message\n"
        + "        transactionId\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Single shared name instance that name() returns for every instance of this operation.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "PaymentAuthorize";
    }
  };

  /**
   * Built once in the constructor, so every variables() call returns the same object.
   */
  private final PaymentAuthorizeMutation.Variables variables;

  /**
   * A null query is rejected here, before any Variables object exists.
   */
  public PaymentAuthorizeMutation(PaymentAuthorizeQuery query) {
    Utils.checkNotNull(query, "query == null");
    variables = new PaymentAuthorizeMutation.Variables(query);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is used as both the raw and the wrapped type, so the parsed data is returned as it is.
   */
  @Override
  public PaymentAuthorizeMutation.Data wrapData(PaymentAuthorizeMutation.Data data) {
    return data;
  }

  @Override
  public PaymentAuthorizeMutation.Variables variables() {
    return variables;
  }

  /**
   * A fresh mapper per call; the mapper builds its child mappers when it is created.
   */
  @Override
  public ResponseFieldMapper<PaymentAuthorizeMutation.Data> responseFieldMapper() {
    return new PaymentAuthorizeMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required input and then creates the operation; query may be set many times
   * and the last value wins.
   */
  public static final class Builder {
    private PaymentAuthorizeQuery query;

    Builder() {
    }

    public Builder query(PaymentAuthorizeQuery query) {
      this.query = query;
      return this;
    }

    /**
     * Checks the same rule as the constructor, so a builder with no query fails here with the same
     * message.
     */
    public PaymentAuthorizeMutation build() {
      Utils.checkNotNull(query, "query == null");
      return new PaymentAuthorizeMutation(query);
    }
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every other parse overload ends here; the library parser reads the reply by using this
   * operation and its responseFieldMapper, which starts at Data.Mapper.
   */
  @Override
  public com.apollographql.apollo.api.Response<Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource path above can read them.
   */
  @Override
  public com.apollographql.apollo.api.Response<Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Without adapters, the DEFAULT scalar adapters are used.
   */
  @Override
  public com.apollographql.apollo.api.Response<Data> parse(final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public com.apollographql.apollo.api.Response<Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Goes through the three-argument form with autoPersistQueries false and withQueryDocument true,
   * so the query text is included in the body.
   */
  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The only overload that lets the caller choose persisted-query mode and whether the document
   * text is sent.
   */
  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Holds the one operation variable; the name "query" must match both $query in QUERY_DOCUMENT
   * and the variableName in Data's argument map.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and transient, so it is left out of Java serialization; it holds the same
     * object as the query field.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final PaymentAuthorizeQuery query;

    Variables(PaymentAuthorizeQuery query) {
      this.query = query;
      this.valueMap.put("query", query);
    }

    public PaymentAuthorizeQuery query() {
      return query;
    }

    /**
     * Callers get a read-only view, so the map can only be changed inside this class.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the input under the key "query" and hands its fields to the input type's own
          // marshaller.
          writer.writeObject("query", query.marshaller());
        }
      };
    }
  }

  /**
   * One result item from the responses list; message is its only optional field, and every other
   * reference field is required to be non-null.
   */
  public static class Response {
    /**
     * Each entry gives the response name, the field name, the arguments (none), whether it is
     * optional, and the conditions (none). Its index is fixed: the writer and Mapper use indices 0
     * to 7 in this order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("amount", "amount", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("storeId", "storeId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("orderId", "orderId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("processor", "processor", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("gateway", "gateway", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final boolean status;

    final String message;

    final int amount;

    final String storeId;

    final String orderId;

    final Processor processor;

    final Gateway gateway;

    /**
     * Cached text for toString; it is built on the first call, and its fields are final, so the
     * text stays correct.
     */
    private transient volatile String $toString;

    /**
     * The hash is read only after $hashCodeMemoized is true; a separate flag is used so that a
     * real hash of 0 is still cached.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Required references are checked here, so a reply that lacks storeId, orderId, processor or
     * gateway fails when the object is built instead of later.
     */
    public Response(String __typename, boolean status, String message, int amount, String storeId,
        String orderId, Processor processor, Gateway gateway) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.status = status;
      this.message = message;
      this.amount = amount;
      this.storeId = Utils.checkNotNull(storeId, "storeId == null");
      this.orderId = Utils.checkNotNull(orderId, "orderId == null");
      this.processor = Utils.checkNotNull(processor, "processor == null");
      this.gateway = Utils.checkNotNull(gateway, "gateway == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public boolean status() {
      return this.status;
    }

    public String message() {
      return this.message;
    }

    public int amount() {
      return this.amount;
    }

    public String storeId() {
      return this.storeId;
    }

    public String orderId() {
      return this.orderId;
    }

    public Processor processor() {
      return this.processor;
    }

    public Gateway gateway() {
      return this.gateway;
    }

    /**
     * Writes the fields in the same order as $responseFields; processor and gateway are written as
     * nested objects through their own marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], status);
          writer.writeString($responseFields[2], message);
          writer.writeInt($responseFields[3], amount);
          writer.writeString($responseFields[4], storeId);
          writer.writeString($responseFields[5], orderId);
          writer.writeObject($responseFields[6], processor.marshaller());
          writer.writeObject($responseFields[7], gateway.marshaller());
        }
      };
    }

    /**
     * Two threads calling at the same time may each build the string, and both build the same text
     * from the same final fields.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Response{"
          + "__typename=" + __typename + ", "
          + "status=" + status + ", "
          + "message=" + message + ", "
          + "amount=" + amount + ", "
          + "storeId=" + storeId + ", "
          + "orderId=" + orderId + ", "
          + "processor=" + processor + ", "
          + "gateway=" + gateway
          + "}";
      }
      return $toString;
    }

    /**
     * Only message is compared in a null-tolerant way, because the constructor already made sure
     * the other references are non-null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Response) {
        Response that = (Response) o;
        return this.__typename.equals(that.__typename)
         && this.status == that.status
         && (this.message == null ? that.message == null : this.message.equals(that.message))
         && this.amount == that.amount
         && this.storeId.equals(that.storeId)
         && this.orderId.equals(that.orderId)
         && this.processor.equals(that.processor)
         && this.gateway.equals(that.gateway);
      }
      return false;
    }

    /**
     * Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash;
     * overflow wraps silently. For example, the first step gives 1 * 1000003 = 1000003, which is
     * then XORed with __typename's hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Boolean hashes are 1231 for true and 1237 for false, so status adds one of those two
        // values.
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        // The int amount is XORed in directly, with no boxing.
        h ^= amount;
        h *= 1000003;
        h ^= storeId.hashCode();
        h *= 1000003;
        h ^= orderId.hashCode();
        h *= 1000003;
        h ^= processor.hashCode();
        h *= 1000003;
        h ^= gateway.hashCode();
        $hashCode = h;
        // The flag is set after $hashCode; because both fields are volatile, a thread that sees
        // the flag as true also sees the stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Rebuilds a Response from the reader in field-array order and passes the result to the
     * constructor's null checks.
     */
    public static final class Mapper implements ResponseFieldMapper<Response> {
      /**
       * The child mappers keep no per-call state, so one instance serves every list item that this
       * mapper reads.
       */
      final Processor.Mapper processorFieldMapper = new Processor.Mapper();

      final Gateway.Mapper gatewayFieldMapper = new Gateway.Mapper();

      @Override
      public Response map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean status = reader.readBoolean($responseFields[1]);
        final String message = reader.readString($responseFields[2]);
        final int amount = reader.readInt($responseFields[3]);
        final String storeId = reader.readString($responseFields[4]);
        final String orderId = reader.readString($responseFields[5]);
        // The nested object gets its own reader, which is passed on to the Processor mapper; the
        // Gateway read below works the same way.
        final Processor processor = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Processor>() {
          @Override
          public Processor read(ResponseReader reader) {
            return processorFieldMapper.map(reader);
          }
        });
        final Gateway gateway = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Gateway>() {
          @Override
          public Gateway read(ResponseReader reader) {
            return gatewayFieldMapper.map(reader);
          }
        });
        return new Response(__typename, status, message, amount, storeId, orderId, processor, gateway);
      }
    }
  }

  /**
   * Processor result nested inside each Response; only __typename is required, and message and
   * transactionId may be null.
   */
  public static class Processor {
    /**
     * Indices 0 to 3 are used in this order by the marshaller and the Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("transactionId", "transactionId", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final boolean status;

    final String message;

    final String transactionId;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is null-checked, matching the optional flags in the field array above.
     */
    public Processor(String __typename, boolean status, String message, String transactionId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.status = status;
      this.message = message;
      this.transactionId = transactionId;
    }

    public String __typename() {
      return this.__typename;
    }

    public boolean status() {
      return this.status;
    }

    public String message() {
      return this.message;
    }

    public String transactionId() {
      return this.transactionId;
    }

    /**
     * Writes the four fields in array order; null message or transactionId values are passed to
     * the writer as they are.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], status);
          writer.writeString($responseFields[2], message);
          writer.writeString($responseFields[3], transactionId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Processor{"
          + "__typename=" + __typename + ", "
          + "status=" + status + ", "
          + "message=" + message + ", "
          + "transactionId=" + transactionId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Processor) {
        Processor that = (Processor) o;
        // The two optional strings are compared so that two nulls count as equal and a null never
        // equals a non-null value.
        return this.__typename.equals(that.__typename)
         && this.status == that.status
         && (this.message == null ? that.message == null : this.message.equals(that.message))
         && (this.transactionId == null ? that.transactionId == null : this.transactionId.equals(that.transactionId));
      }
      return false;
    }

    /**
     * Uses the same multiply-and-XOR steps as Response.hashCode; a null optional field adds 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (transactionId == null) ? 0 : transactionId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the four fields by index and builds a Processor; a null __typename fails in the
     * constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Processor> {
      @Override
      public Processor map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean status = reader.readBoolean($responseFields[1]);
        final String message = reader.readString($responseFields[2]);
        final String transactionId = reader.readString($responseFields[3]);
        return new Processor(__typename, status, message, transactionId);
      }
    }
  }

  /**
   * Top-level result object that holds the list of Response items; both of its fields are
   * required.
   */
  public static class PaymentAuthorize {
    /**
     * Index 1 is a list field, so it is read and written with list callbacks instead of object
     * callbacks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("responses", "responses", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<Response> responses;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The list reference is stored as it is given; only the list itself is checked for null, not
     * its items.
     */
    public PaymentAuthorize(String __typename, List<Response> responses) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.responses = Utils.checkNotNull(responses, "responses == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Response> responses() {
      return this.responses;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The list callback receives the items untyped and casts each one to Response, so the
          // list must hold only Response objects.
          writer.writeList($responseFields[1], responses, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each item is written as a nested object through that item's own marshaller.
                listItemWriter.writeObject(((Response) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PaymentAuthorize{"
          + "__typename=" + __typename + ", "
          + "responses=" + responses
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PaymentAuthorize) {
        PaymentAuthorize that = (PaymentAuthorize) o;
        // The list comparison uses List.equals, so both order and the equality of each Response
        // count.
        return this.__typename.equals(that.__typename)
         && this.responses.equals(that.responses);
      }
      return false;
    }

    /**
     * Folds in the list hash, which depends on the hash of every Response in it.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= responses.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PaymentAuthorize> {
      /**
       * One shared Response mapper is used for all items in the list.
       */
      final Response.Mapper responseFieldMapper = new Response.Mapper();

      @Override
      public PaymentAuthorize map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The list reader calls this callback once for each element, and each element is read as
        // an object with the Response mapper; an empty array gives an empty list.
        final List<Response> responses = reader.readList($responseFields[1], new ResponseReader.ListReader<Response>() {
          @Override
          public Response read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Response>() {
              @Override
              public Response read(ResponseReader reader) {
                return responseFieldMapper.map(reader);
              }
            });
          }
        });
        return new PaymentAuthorize(__typename, responses);
      }
    }
  }

  /**
   * Gateway result nested inside each Response; __typename and status are required, and token,
   * message and transactionId may be null.
   */
  public static class Gateway {
    /**
     * Indices 0 to 4 are used in this order by the marshaller and the Mapper; token is at index 1,
     * ahead of status.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("token", "token", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("transactionId", "transactionId", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String token;

    final boolean status;

    final String message;

    final String transactionId;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, which matches the three optional strings in the field array.
     */
    public Gateway(String __typename, String token, boolean status, String message,
        String transactionId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.token = token;
      this.status = status;
      this.message = message;
      this.transactionId = transactionId;
    }

    public String __typename() {
      return this.__typename;
    }

    public String token() {
      return this.token;
    }

    public boolean status() {
      return this.status;
    }

    public String message() {
      return this.message;
    }

    public String transactionId() {
      return this.transactionId;
    }

    /**
     * Writes the fields in array order, including the optional token even when it is null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], token);
          writer.writeBoolean($responseFields[2], status);
          writer.writeString($responseFields[3], message);
          writer.writeString($responseFields[4], transactionId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Gateway{"
          + "__typename=" + __typename + ", "
          + "token=" + token + ", "
          + "status=" + status + ", "
          + "message=" + message + ", "
          + "transactionId=" + transactionId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Gateway) {
        Gateway that = (Gateway) o;
        // Each of the three optional strings is compared in a null-tolerant way, while __typename
        // is compared directly because it was checked at construction.
        return this.__typename.equals(that.__typename)
         && (this.token == null ? that.token == null : this.token.equals(that.token))
         && this.status == that.status
         && (this.message == null ? that.message == null : this.message.equals(that.message))
         && (this.transactionId == null ? that.transactionId == null : this.transactionId.equals(that.transactionId));
      }
      return false;
    }

    /**
     * Five steps of multiply-then-XOR in field order; the null optional strings add 0, and status
     * adds 1231 or 1237.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (transactionId == null) ? 0 : transactionId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads token before status, following the array index order instead of the constructor's
     * parameter order.
     */
    public static final class Mapper implements ResponseFieldMapper<Gateway> {
      @Override
      public Gateway map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String token = reader.readString($responseFields[1]);
        final boolean status = reader.readBoolean($responseFields[2]);
        final String message = reader.readString($responseFields[3]);
        final String transactionId = reader.readString($responseFields[4]);
        return new Gateway(__typename, token, status, message, transactionId);
      }
    }
  }

  /**
   * Root of the parsed reply; it holds the single required PaymentAuthorize result.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds this field's "query" argument to the operation variable named query,
     * which Variables stores under that same key.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("PaymentAuthorize", "PaymentAuthorize", new UnmodifiableMapBuilder<String, Object>(1)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "query").build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The field shares its name with its type, so inside Data the bare name PaymentAuthorize means
     * this field wherever a value is expected.
     */
    final PaymentAuthorize PaymentAuthorize;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A reply without the PaymentAuthorize object fails here when Data is built.
     */
    public Data(PaymentAuthorize PaymentAuthorize) {
      this.PaymentAuthorize = Utils.checkNotNull(PaymentAuthorize, "PaymentAuthorize == null");
    }

    public PaymentAuthorize PaymentAuthorize() {
      return this.PaymentAuthorize;
    }

    /**
     * Writes the single root field and hands the nested writing to PaymentAuthorize's marshaller.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], PaymentAuthorize.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "PaymentAuthorize=" + PaymentAuthorize
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.PaymentAuthorize.equals(that.PaymentAuthorize);
      }
      return false;
    }

    /**
     * One step: h = 1 * 1000003, which is then XORed with the nested object's hash, which is
     * itself cached.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= PaymentAuthorize.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The entry point that responseFieldMapper() returns; it starts the top-down chain of mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final PaymentAuthorize.Mapper paymentAuthorizeFieldMapper = new PaymentAuthorize.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the root object and passes its nested reader to the PaymentAuthorize mapper, which
        // goes on to read the responses list.
        final PaymentAuthorize PaymentAuthorize = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<PaymentAuthorize>() {
          @Override
          public PaymentAuthorize read(ResponseReader reader) {
            return paymentAuthorizeFieldMapper.map(reader);
          }
        });
        return new Data(PaymentAuthorize);
      }
    }
  }
}
