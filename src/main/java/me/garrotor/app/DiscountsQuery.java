/*
 * Builds a GraphQL request that asks the server for discounts matching one DiscountGetParams
 * input, and turns the JSON reply into immutable objects nested as Data, then Discounts, then a
 * list of Discount. On the way out, the constructor or Builder wraps params in Variables, and
 * composeRequestBody sends the query text together with what Variables' marshaller writes. On the
 * way back, every parse overload ends in SimpleOperationResponseParser, which maps the reply
 * through the Data.Mapper from responseFieldMapper. That mapper nests Discounts.Mapper and
 * Discount.Mapper, and each reads its fields through its class's $responseFields array. The
 * marshallers write the same fields back out, and the value classes cache their toString and hash.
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
import java.util.List;
import java.util.Map;

import me.garrotor.app.type.DiscountGetParams;
import me.garrotor.app.type.ValueType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Apollo operation for the Discounts query: the discounts that match the given parameters.
 */
public final class DiscountsQuery implements Query<DiscountsQuery.Data, DiscountsQuery.Data, DiscountsQuery.Variables> {
  /**
   * Fixed id returned by operationId(); the request composer can use it together with, or in place
   * of, the query text.
   */
  public static final String OPERATION_ID = "07e192907f33430d677097b039902700ba8decabb67d967a0119e9b589b30263";

  /**
   * Minified once, when the class loads. The fields this text selects must match the names in the
   * $responseFields arrays of Data, Discounts and Discount, because the mappers read the reply by
   * those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Discounts($params: DiscountGetParams!) {\n"
        + "  Discounts(params: $params) {\n"
        + "    __typename\n"
        + "    discounts {\n"
        + "      __typename\n"
        + "      name\n"
        + "      value\n"
        + "      valueType\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared instance, so name() returns the same object on every call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Discounts";
    }
  };

  /**
   * Set only in the constructor, so variables() returns the same object for the life of the query.
   */
  private final DiscountsQuery.Variables variables;

  /**
   * A null params fails here at once, so Variables and its marshaller can rely on params being
   * set.
   */
  public DiscountsQuery(DiscountGetParams params) {
    Utils.checkNotNull(params, "params == null");
    variables = new DiscountsQuery.Variables(params);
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
   * Data is already the type callers receive, so nothing is wrapped.
   */
  @Override
  public DiscountsQuery.Data wrapData(DiscountsQuery.Data data) {
    return data;
  }

  @Override
  public DiscountsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DiscountsQuery.Data> responseFieldMapper() {
    // Creates a fresh Data.Mapper on each call, and each mapper owns its nested Discounts.Mapper.
    return new DiscountsQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<DiscountsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // The other three overloads call this one: a ByteString is first written into an okio Buffer,
    // and missing adapters default to ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<DiscountsQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<DiscountsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<DiscountsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Same as the three-argument form with autoPersistQueries false and withQueryDocument true, so
    // the full query text goes into the body.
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
   * Lets params be set in steps. build() checks for null again, so a missing params fails there
   * with "params == null" rather than inside the constructor.
   */
  public static final class Builder {
    private DiscountGetParams params;

    Builder() {
    }

    public DiscountsQuery.Builder params(DiscountGetParams params) {
      this.params = params;
      return this;
    }

    public DiscountsQuery build() {
      Utils.checkNotNull(params, "params == null");
      return new DiscountsQuery(params);
    }
  }

  /**
   * Holds params twice: in the field behind params(), and in a one-entry map under the key
   * "params", the name the query text declares as $params.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Marked transient, so the map stays out of Java serialization. valueMap() hands out a
     * read-only view, so callers cannot change its entries.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final DiscountGetParams params;

    Variables(DiscountGetParams params) {
      this.params = params;
      this.valueMap.put("params", params);
    }

    public DiscountGetParams params() {
      return params;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes params as a nested input object under "params", using the input type's own
          // marshaller. params cannot be null here, since both ways of creating the query check
          // it.
          writer.writeObject("params", params.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The one field, Discounts, carries the argument map {params: {kind: Variable, variableName:
     * params}}, which binds its argument to the $params variable. The false marks the field as
     * non-null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("Discounts", "Discounts", new UnmodifiableMapBuilder<String, Object>(1)
        .put("params", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "params")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Has the same name as the Discounts type; in expressions such as Discounts.marshaller()
     * below, Java resolves the name to this field.
     */
    final Discounts Discounts;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * $hashCode is written before this flag, and both are volatile, so a thread that sees true
     * also sees the hash. A race only computes the same value twice.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Discounts Discounts) {
      this.Discounts = Utils.checkNotNull(Discounts, "Discounts == null");
    }

    public Discounts Discounts() {
      return this.Discounts;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], Discounts.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and then reused; two threads racing here each build an equal
      // string.
      if ($toString == null) {
        $toString = "Data{"
          + "Discounts=" + Discounts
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
        return this.Discounts.equals(that.Discounts);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: if Discounts.hashCode() is 5, then h = 1 * 1000003 = 1000003, and 1000003 ^ 5 =
      // 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= Discounts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Discounts.Mapper discountsFieldMapper = new Discounts.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives the inner ObjectReader a reader positioned on the Discounts object. If
        // the reply has no Discounts object, the Data constructor's null check throws.
        final Discounts Discounts = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Discounts>() {
          @Override
          public Discounts read(ResponseReader reader) {
            return discountsFieldMapper.map(reader);
          }
        });
        return new Data(Discounts);
      }
    }
  }

  /**
   * The Discounts result object: its __typename and the list of matching discounts, both required.
   */
  public static class Discounts {
    /**
     * The order matters: the mapper and the marshaller reach fields by index, with 0 for
     * __typename and 1 for discounts.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("discounts", "discounts", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<Discount> discounts;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Discounts(String __typename, List<Discount> discounts) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Only null is rejected; an empty list is accepted.
      this.discounts = Utils.checkNotNull(discounts, "discounts == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Discount> discounts() {
      return this.discounts;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The callback receives a raw List; each item is cast back to Discount and written as a
          // nested object by its own marshaller.
          writer.writeList($responseFields[1], discounts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Discount) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Discounts{"
          + "__typename=" + __typename + ", "
          + "discounts=" + discounts
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Discounts) {
        Discounts that = (Discounts) o;
        // List equality compares elements in order, so two replies holding the same discounts in a
        // different order are not equal.
        return this.__typename.equals(that.__typename)
         && this.discounts.equals(that.discounts);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field folds in as h = (h * 1000003) ^ fieldHash, and int overflow simply wraps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= discounts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Discounts> {
      final Discount.Mapper discountFieldMapper = new Discount.Mapper();

      @Override
      public Discounts map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list item is read as an object and mapped by one Discount.Mapper, which keeps no
        // state between items.
        final List<Discount> discounts = reader.readList($responseFields[1], new ResponseReader.ListReader<Discount>() {
          @Override
          public Discount read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Discount>() {
              @Override
              public Discount read(ResponseReader reader) {
                return discountFieldMapper.map(reader);
              }
            });
          }
        });
        return new Discounts(__typename, discounts);
      }
    }
  }

  /**
   * One matching discount. value and valueType may be null.
   */
  public static class Discount {
    /**
     * Indexes 0 to 3 are __typename, name, value and valueType. Only value and valueType are
     * declared nullable (true).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("value", "value", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forEnum("valueType", "valueType", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String name;

    /**
     * A boxed Double, so an absent value stays null instead of becoming 0.
     */
    final Double value;

    final ValueType valueType;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Discount(String __typename, String name, Double value, ValueType valueType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = Utils.checkNotNull(name, "name == null");
      // value and valueType skip the null check that the two strings get.
      this.value = value;
      this.valueType = valueType;
    }

    public String __typename() {
      return this.__typename;
    }

    public String name() {
      return this.name;
    }

    public Double value() {
      return this.value;
    }

    public ValueType valueType() {
      return this.valueType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeDouble($responseFields[2], value);
          // The enum goes out as its raw string, and a null valueType is written as null.
          writer.writeString($responseFields[3], valueType != null ? valueType.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Discount{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "value=" + value + ", "
          + "valueType=" + valueType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Discount) {
        Discount that = (Discount) o;
        // value and valueType are compared null-safely, so two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && this.name.equals(that.name)
         && (this.value == null ? that.value == null : this.value.equals(that.value))
         && (this.valueType == null ? that.valueType == null : this.valueType.equals(that.valueType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        // A null value or valueType contributes 0 in place of its hashCode.
        h ^= (value == null) ? 0 : value.hashCode();
        h *= 1000003;
        h ^= (valueType == null) ? 0 : valueType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Discount> {
      @Override
      public Discount map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final Double value = reader.readDouble($responseFields[2]);
        // The reply carries the enum as text, so it is read as a string and converted only when
        // present.
        final String valueTypeStr = reader.readString($responseFields[3]);
        final ValueType valueType;
        if (valueTypeStr != null) {
          valueType = ValueType.safeValueOf(valueTypeStr);
        } else {
          valueType = null;
        }
        return new Discount(__typename, name, value, valueType);
      }
    }
  }
}
