/*
 * Carries the coupon codes as an Input so three states stay apart: absent leaves the field out, a
 * defined null is written as null, and a list is written item by item. The builder starts absent,
 * and build wraps its Input in an immutable instance whose hash is computed once.
 */
package me.garrotor.app.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

/**
 * Coupon filter of a discount lookup: the coupon codes to match.
 */
public final class CouponQuery implements InputType {
  private final Input<List<String>> codes;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  CouponQuery(Input<List<String>> codes) {
    this.codes = codes;
  }

  public List<String> codes() {
    // Returns null both when the field is absent and when it was set to null.
    return this.codes.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (codes.defined) {
          writer.writeList("codes", codes.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : codes.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Fields never change after construction, so the first hash stays valid, and a concurrent
    // first call just computes the same value. If codes hashes to 5, the result is 1000003 ^ 5 =
    // 1000006.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= codes.hashCode();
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
    if (o instanceof CouponQuery) {
      CouponQuery that = (CouponQuery) o;
      return this.codes.equals(that.codes);
    }
    return false;
  }

  public static final class Builder {
    private Input<List<String>> codes = Input.absent();

    Builder() {
    }

    public Builder codes(List<String> codes) {
      // fromNullable marks the field defined even for null, so codes(null) sends an explicit null;
      // codesInput(Input.absent()) leaves it out.
      this.codes = Input.fromNullable(codes);
      return this;
    }

    public Builder codesInput(Input<List<String>> codes) {
      this.codes = Utils.checkNotNull(codes, "codes == null");
      return this;
    }

    public CouponQuery build() {
      return new CouponQuery(codes);
    }
  }
}
