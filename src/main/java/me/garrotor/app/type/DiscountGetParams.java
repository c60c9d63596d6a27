/*
 * Holds a query and a sort, each as an Input that is absent, defined null or set, and writes only
 * the defined ones. The query is written first, then the sort, each as a nested object through its
 * own marshaller or as null. The Builder starts both absent, and the built instance is immutable
 * and memoizes its hash.
 */
package me.garrotor.app.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Parameters of a discount lookup: the filter and the sort order of the results.
 */
public final class DiscountGetParams implements InputType {
  private final Input<DiscountGetParamsQuery> query;

  private final Input<SortParams> sort;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  DiscountGetParams(Input<DiscountGetParamsQuery> query, Input<SortParams> sort) {
    this.query = query;
    this.sort = sort;
  }

  public DiscountGetParamsQuery query() {
    return this.query.value;
  }

  public SortParams sort() {
    return this.sort.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (query.defined) {
          writer.writeObject("query", query.value != null ? query.value.marshaller() : null);
        }
        if (sort.defined) {
          writer.writeObject("sort", sort.value != null ? sort.value.marshaller() : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Mixes the two Input hashes in field order. With query hashing to 2 and sort to 3, h is
      // ((1000003 ^ 2) * 1000003) ^ 3, wrapping in int arithmetic.
      int h = 1;
      h *= 1000003;
      h ^= query.hashCode();
      h *= 1000003;
      h ^= sort.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscountGetParams) {
      DiscountGetParams that = (DiscountGetParams) o;
      // Both fields must match through Input's own equals; an object of another class is never
      // equal.
      return this.query.equals(that.query)
       && this.sort.equals(that.sort);
    }
    return false;
  }

  public static final class Builder {
    private Input<DiscountGetParamsQuery> query = Input.absent();

    private Input<SortParams> sort = Input.absent();

    Builder() {
    }

    public Builder query(DiscountGetParamsQuery query) {
      // fromNullable marks the field defined even for null, so query(null) sends an explicit null;
      // sort(null) behaves the same way.
      this.query = Input.fromNullable(query);
      return this;
    }

    public Builder sort(SortParams sort) {
      this.sort = Input.fromNullable(sort);
      return this;
    }

    public Builder queryInput(Input<DiscountGetParamsQuery> query) {
      // Rejects a null Input with NullPointerException; pass Input.absent() to leave the field
      // out.
      this.query = Utils.checkNotNull(query, "query == null");
      return this;
    }

    public Builder sortInput(Input<SortParams> sort) {
      this.sort = Utils.checkNotNull(sort, "sort == null");
      return this;
    }

    public DiscountGetParams build() {
      return new DiscountGetParams(query, sort);
    }
  }
}
