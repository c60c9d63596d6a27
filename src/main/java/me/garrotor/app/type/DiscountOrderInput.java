package me.garrotor.app.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;

/**
 * Order filter of a discount lookup. No caller sets any of its fields, so none
 * is declared and it is sent as an empty object.
 */
public final class DiscountOrderInput implements InputType {
  DiscountOrderInput() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
      }
    };
  }

  public static final class Builder {
    Builder() {
    }

    public DiscountOrderInput build() {
      return new DiscountOrderInput();
    }
  }
}
