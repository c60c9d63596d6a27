/*
 * Builds a GraphQL query that takes only a campus id and asks authzGetUsersByPermissions for users
 * holding the fixed permission restock, returning their email, username, passwordHash and names.
 * The campus id is null-checked, stored in Variables, and marshalled into the request body beside
 * QUERY_DOCUMENT. Responses are parsed through SimpleOperationResponseParser, then Data.Mapper,
 * AuthzGetUsersByPermissions.Mapper and Result.Mapper, in that order. restock is a literal both in
 * the query text and in the root field's argument map, so the two must change together.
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

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Apollo operation for AuthzGetRestockAccessUser: the users of a campus with the restock permission.
 */
public final class AuthzGetRestockAccessUserQuery implements Query<AuthzGetRestockAccessUserQuery.Data, AuthzGetRestockAccessUserQuery.Data, AuthzGetRestockAccessUserQuery.Variables> {
  /**
   * Paired with QUERY_DOCUMENT and returned by operationId(). The composer can send it instead of
   * the document when persisted queries are on.
   */
  public static final String OPERATION_ID = "5f3a5ba38fccba7ee678dbc53df4bbc2426466a6f35066490e5833f66f26534e";

  /**
   * The permission argument is written inline as a string literal, so only campusId is declared as
   * a variable. The results selection has no status field.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query AuthzGetRestockAccessUser($campusId: String!) {\n"
        + "  authzGetUsersByPermissions(campusId: $campusId, permission: \"restock\") {\n"
        + "    __typename\n"
        + "    results {\n"
        + "      __typename\n"
        + "      email\n"
        + "      username\n"
        + "      passwordHash\n"
        + "      firstName\n"
        + "      lastName\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * The name reported by name(). It matches the operation name inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AuthzGetRestockAccessUser";
    }
  };

  /**
   * Holds the single campus id. It is set once by the constructor and never replaced.
   */
  private final AuthzGetRestockAccessUserQuery.Variables variables;

  /**
   * Throws on a null campus id before Variables is created, so Variables never holds null.
   */
  public AuthzGetRestockAccessUserQuery(String campusId) {
    Utils.checkNotNull(campusId, "campusId == null");
    variables = new AuthzGetRestockAccessUserQuery.Variables(campusId);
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
  public AuthzGetRestockAccessUserQuery.Data wrapData(AuthzGetRestockAccessUserQuery.Data data) {
    return data;
  }

  @Override
  public AuthzGetRestockAccessUserQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<AuthzGetRestockAccessUserQuery.Data> responseFieldMapper() {
    return new AuthzGetRestockAccessUserQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<AuthzGetRestockAccessUserQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<AuthzGetRestockAccessUserQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Wraps the bytes in an okio Buffer so that the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<AuthzGetRestockAccessUserQuery.Data> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT; every field in this query is a plain String.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<AuthzGetRestockAccessUserQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the full query text with the variables, and does not use a persisted-query id.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // With withQueryDocument false, only OPERATION_ID identifies the query, so the server must
    // already hold the matching document.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Collects the campus id before build(). campusId(null) is accepted until build() checks it.
   */
  public static final class Builder {
    private String campusId;

    Builder() {
    }

    public AuthzGetRestockAccessUserQuery.Builder campusId(String campusId) {
      this.campusId = campusId;
      return this;
    }

    /**
     * Fails with the field name if campusId was never set, and then builds the query.
     */
    public AuthzGetRestockAccessUserQuery build() {
      Utils.checkNotNull(campusId, "campusId == null");
      return new AuthzGetRestockAccessUserQuery(campusId);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Has a single key, campusId, exposed read-only through valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String campusId;

    /**
     * Only the query constructor calls this, after it has rejected null.
     */
    Variables(String campusId) {
      this.campusId = campusId;
      this.valueMap.put("campusId", campusId);
    }

    public String campusId() {
      return campusId;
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
          writer.writeString("campusId", campusId);
        }
      };
    }
  }

  /**
   * The root of the response: one required authzGetUsersByPermissions object.
   */
  public static class Data implements Operation.Data {
    /**
     * campusId is a Variable reference looked up by name in Variables, while permission is the
     * plain value restock, matching the literal in QUERY_DOCUMENT. The optional flag is false, so
     * the field is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("authzGetUsersByPermissions", "authzGetUsersByPermissions", new UnmodifiableMapBuilder<String, Object>(2)
        .put("campusId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "campusId")
        .build())
        .put("permission", "restock")
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final AuthzGetUsersByPermissions authzGetUsersByPermissions;

    /**
     * Caches toString() once it has been built. It is volatile for visibility across threads and
     * transient so it is never serialized.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Tracks whether $hashCode is filled, since a computed hash of 0 cannot show that by itself.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(AuthzGetUsersByPermissions authzGetUsersByPermissions) {
      // Rejects null, in line with the non-optional root field.
      this.authzGetUsersByPermissions = Utils.checkNotNull(authzGetUsersByPermissions, "authzGetUsersByPermissions == null");
    }

    public AuthzGetUsersByPermissions authzGetUsersByPermissions() {
      return this.authzGetUsersByPermissions;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object through its marshaller, under the same field that Mapper
          // reads.
          writer.writeObject($responseFields[0], authzGetUsersByPermissions.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built once; every later call returns the cached string.
      if ($toString == null) {
        $toString = "Data{"
          + "authzGetUsersByPermissions=" + authzGetUsersByPermissions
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
        // No null check is needed, because the constructor rules out null.
        return this.authzGetUsersByPermissions.equals(that.authzGetUsersByPermissions);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes h = 1000003 ^ childHash. A child hash of 5 gives 1000006. The flag is set after
      // the value, so a reader that sees it true also reads the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= authzGetUsersByPermissions.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One child mapper, reused for each response mapped by this Mapper.
       */
      final AuthzGetUsersByPermissions.Mapper authzGetUsersByPermissionsFieldMapper = new AuthzGetUsersByPermissions.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes a reader scoped to the nested JSON object on to the child mapper.
        final AuthzGetUsersByPermissions authzGetUsersByPermissions = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AuthzGetUsersByPermissions>() {
          @Override
          public AuthzGetUsersByPermissions read(ResponseReader reader) {
            return authzGetUsersByPermissionsFieldMapper.map(reader);
          }
        });
        return new Data(authzGetUsersByPermissions);
      }
    }
  }

  /**
   * Holds the server's __typename and the list of users that hold the restock permission.
   */
  public static class AuthzGetUsersByPermissions {
    /**
     * The marshaller and the mapper read index 0 as __typename and index 1 as results, so this
     * order must not change.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("results", "results", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final List<Result> results;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required. An empty results list is accepted.
     */
    public AuthzGetUsersByPermissions(String __typename, List<Result> results) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.results = Utils.checkNotNull(results, "results == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public List<Result> results() {
      return this.results;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each item is cast to Result and written through its own marshaller, so the list must
          // hold only Result objects.
          writer.writeList($responseFields[1], results, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Result) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AuthzGetUsersByPermissions{"
          + "__typename=" + __typename + ", "
          + "results=" + results
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AuthzGetUsersByPermissions) {
        AuthzGetUsersByPermissions that = (AuthzGetUsersByPermissions) o;
        // Equal only when __typename matches and both lists hold equal Result objects in the same
        // order.
        return this.__typename.equals(that.__typename)
         && this.results.equals(that.results);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h = ((1000003 ^ typenameHash) * 1000003) ^ resultsHash, with int overflow wrapping without
      // error.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= results.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AuthzGetUsersByPermissions> {
      final Result.Mapper resultFieldMapper = new Result.Mapper();

      @Override
      public AuthzGetUsersByPermissions map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Maps each list element with the shared resultFieldMapper, keeping the order of the
        // response.
        final List<Result> results = reader.readList($responseFields[1], new ResponseReader.ListReader<Result>() {
          @Override
          public Result read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Result>() {
              @Override
              public Result read(ResponseReader reader) {
                return resultFieldMapper.map(reader);
              }
            });
          }
        });
        return new AuthzGetUsersByPermissions(__typename, results);
      }
    }
  }

  /**
   * One user. email and username are always present; the other fields may be null.
   */
  public static class Result {
    /**
     * Six fields and no status. The marshaller and the mapper use indices 0 to 5. The last three
     * are optional, matching the constructor, which checks only __typename, email and username.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("email", "email", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("username", "username", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("passwordHash", "passwordHash", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("firstName", "firstName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastName", "lastName", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String email;

    final String username;

    final String passwordHash;

    final String firstName;

    final String lastName;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only the three required fields are null-checked. passwordHash, firstName and lastName are
     * stored as given.
     */
    public Result(String __typename, String email, String username, String passwordHash, String firstName, String lastName) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.email = Utils.checkNotNull(email, "email == null");
      this.username = Utils.checkNotNull(username, "username == null");
      this.passwordHash = passwordHash;
      this.firstName = firstName;
      this.lastName = lastName;
    }

    public String __typename() {
      return this.__typename;
    }

    public String email() {
      return this.email;
    }

    public String username() {
      return this.username;
    }

    public String passwordHash() {
      return this.passwordHash;
    }

    public String firstName() {
      return this.firstName;
    }

    public String lastName() {
      return this.lastName;
    }

    public ResponseFieldMarshaller marshaller() {
      // Writes all six fields in $responseFields order. Absent optional fields are written as
      // null.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], email);
          writer.writeString($responseFields[2], username);
          writer.writeString($responseFields[3], passwordHash);
          writer.writeString($responseFields[4], firstName);
          writer.writeString($responseFields[5], lastName);
        }
      };
    }

    @Override
    public String toString() {
      // Lists every field, passwordHash among them. Absent values appear as the text null.
      if ($toString == null) {
        $toString = "Result{"
          + "__typename=" + __typename + ", "
          + "email=" + email + ", "
          + "username=" + username + ", "
          + "passwordHash=" + passwordHash + ", "
          + "firstName=" + firstName + ", "
          + "lastName=" + lastName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Result) {
        Result that = (Result) o;
        // Required fields are compared directly. Optional ones use a null-safe test, so two nulls
        // count as equal.
        return this.__typename.equals(that.__typename)
         && this.email.equals(that.email)
         && this.username.equals(that.username)
         && (this.passwordHash == null ? that.passwordHash == null : this.passwordHash.equals(that.passwordHash))
         && (this.firstName == null ? that.firstName == null : this.firstName.equals(that.firstName))
         && (this.lastName == null ? that.lastName == null : this.lastName.equals(that.lastName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Six rounds of multiplying by 1000003 and then xoring in the next field. A null optional
      // field mixes in 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= email.hashCode();
        h *= 1000003;
        h ^= username.hashCode();
        h *= 1000003;
        h ^= (passwordHash == null) ? 0 : passwordHash.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Result> {
      @Override
      public Result map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String email = reader.readString($responseFields[1]);
        final String username = reader.readString($responseFields[2]);
        final String passwordHash = reader.readString($responseFields[3]);
        final String firstName = reader.readString($responseFields[4]);
        final String lastName = reader.readString($responseFields[5]);
        return new Result(__typename, email, username, passwordHash, firstName, lastName);
      }
    }
  }
}
