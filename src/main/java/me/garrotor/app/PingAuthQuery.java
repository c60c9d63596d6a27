/*
 * Defines one Apollo GraphQL query that sends a single non-null PingQuery input as the variable
 * "query" and reads back an object with __typename and message. Callers build it directly or
 * through Builder. composeRequestBody serializes the minified document together with Variables.
 * parse feeds the response JSON through Data.Mapper, which hands the nested object to
 * PingAuthQuery1.Mapper. Data and PingAuthQuery1 are immutable value holders whose fields are all
 * non-null, and each caches its toString and hashCode.
 */
package me.garrotor.app;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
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
import java.util.Map;

import me.garrotor.app.type.PingQuery;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class PingAuthQuery implements Query<PingAuthQuery.Data, PingAuthQuery.Data, PingAuthQuery.Variables> {
  /**
   * Identifier returned by operationId(); it is the same for every instance, whatever the
   * variables.
   */
  public static final String OPERATION_ID = "0ad695224ba6cff73794da77deadced641375d35e04d0170b904c5df735dc1af";

  /**
   * Minified once at class load, so the literal's newlines and indentation never reach the request
   * body; the $query variable declared here is the one Variables supplies under the key "query".
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query PingAuthQuery($query: PingQuery!) {\n"
          + "  PingAuthQuery(query: $query) {\n"
          + "    __typename\n"
          + "    message\n"
          + "  }\n"
          + "}"
  );

  /**
   * Shared constant returned by name(), matching the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "PingAuthQuery";
    }
  };

  private final PingAuthQuery.Variables variables;

  /**
   * Rejects a null query before Variables is built, so every instance carries a non-null variable.
   */
  public PingAuthQuery(PingQuery query) {
    Utils.checkNotNull(query, "query == null");
    variables = new PingAuthQuery.Variables(query);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public PingAuthQuery.Data wrapData(PingAuthQuery.Data data) {
    return data;
  }

  @Override
  public PingAuthQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<PingAuthQuery.Data> responseFieldMapper() {
    // A new mapper on each call; parse drives it to turn the response's data object into Data.
    return new PingAuthQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<PingAuthQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Reads the response JSON from the source and maps its data through responseFieldMapper(),
    // using the given adapters for custom scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<PingAuthQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload does the actual parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<PingAuthQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<PingAuthQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Composes the body with persisted queries off and the full query document included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable alternative to the constructor: query stays null until query(...) is called, and
   * build() fails if it never was.
   */
  public static final class Builder {
    private PingQuery query;

    Builder() {
    }

    public PingAuthQuery.Builder query(PingQuery query) {
      this.query = query;
      return this;
    }

    public PingAuthQuery build() {
      Utils.checkNotNull(query, "query == null");
      return new PingAuthQuery(query);
    }
  }

  /**
   * Holds the single input variable twice: as a typed field for query() and in valueMap for
   * map-based access. marshaller() writes it out under the same key.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * transient keeps the map out of Java serialization; the constructor puts exactly one entry in
     * it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final PingQuery query;

    Variables(PingQuery query) {
      this.query = query;
      this.valueMap.put("query", query);
    }

    public PingQuery query() {
      return query;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers can't add or remove entries in the internal map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key has to match $query in QUERY_DOCUMENT; the PingQuery object writes its own
          // fields through its marshaller.
          writer.writeObject("query", query.marshaller());
        }
      };
    }
  }

  /**
   * Value type for the object returned by the PingAuthQuery field. Both fields are required, so a
   * response missing either one fails construction.
   */
  public static class PingAuthQuery1 {
    /**
     * Index order is relied on: index 0 is __typename and index 1 is message in both Mapper and
     * marshaller. The false flag marks each field as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String message;

    public PingAuthQuery1(String __typename, String message) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.message = Utils.checkNotNull(message, "message == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String message() {
      return this.message;
    }

    /**
     * Writes both strings back out with the same field descriptors, the reverse of what Mapper
     * reads.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], message);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and then cached; the fields are final, so the cached text never goes
      // stale, and two threads racing here produce the same string.
      if ($toString == null) {
        $toString = "PingAuthQuery1{"
          + "__typename=" + __typename + ", "
          + "message=" + message
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PingAuthQuery1) {
        PingAuthQuery1 that = (PingAuthQuery1) o;
        // Plain equals is enough because the constructor guarantees neither field is null.
        return this.__typename.equals(that.__typename)
         && this.message.equals(that.message);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the volatile flag, so a thread that sees the flag set also
      // sees the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        // h = ((1 * 1000003) ^ hash(__typename)) * 1000003 ^ hash(message); int overflow simply
        // wraps.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= message.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PingAuthQuery1> {
      @Override
      public PingAuthQuery1 map(ResponseReader reader) {
        // Reads in $responseFields order; a null from the reader for either field makes the
        // constructor below fail.
        final String __typename = reader.readString($responseFields[0]);
        final String message = reader.readString($responseFields[1]);
        return new PingAuthQuery1(__typename, message);
      }
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;
  }

  /**
   * Root of the response: holds the one non-null PingAuthQuery1 returned under the PingAuthQuery
   * field.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's query argument to the operation variable named query
     * rather than to a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("PingAuthQuery", "PingAuthQuery", new UnmodifiableMapBuilder<String, Object>(1)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "query")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final PingAuthQuery1 pingAuthQuery;

    public Data(PingAuthQuery1 pingAuthQuery) {
      // The message names the GraphQL field, not the Java field.
      this.pingAuthQuery = Utils.checkNotNull(pingAuthQuery, "PingAuthQuery == null");
    }

    public PingAuthQuery1 PingAuthQuery() {
      return this.pingAuthQuery;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Nests the child's marshaller so its two fields are written inside the PingAuthQuery
          // object.
          writer.writeObject($responseFields[0], pingAuthQuery.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "PingAuthQuery=" + pingAuthQuery
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PingAuthQuery.Data) {
        PingAuthQuery.Data that = (PingAuthQuery.Data) o;
        return this.pingAuthQuery.equals(that.pingAuthQuery);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= pingAuthQuery.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PingAuthQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every map call; the child mapper keeps no
       * state between calls.
       */
      final PingAuthQuery1.Mapper pingAuthQueryFieldMapper = new PingAuthQuery1.Mapper();

      @Override
      public PingAuthQuery.Data map(ResponseReader reader) {
        // readObject passes the nested JSON object to the callback, which delegates to the child
        // mapper; a null object makes the Data constructor fail.
        final PingAuthQuery1 pingAuthQuery = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<PingAuthQuery1>() {
          @Override
          public PingAuthQuery1 read(ResponseReader reader) {
            return pingAuthQueryFieldMapper.map(reader);
          }
        });
        return new PingAuthQuery.Data(pingAuthQuery);
      }
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;
  }
}
