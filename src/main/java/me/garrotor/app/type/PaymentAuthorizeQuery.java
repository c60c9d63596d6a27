/*
 * Wraps a required list of authorize requests and writes it under requests, each element through
 * its own marshaller in list order. It holds the list directly rather than as an Input, so the
 * list is always sent, and build refuses a missing list. Equality and the once-computed hash
 * follow the list.
 */
package me.garrotor.app.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

/**
 * Payments to authorize in one call, each answered by one entry of the result's responses.
 */
public final class PaymentAuthorizeQuery implements InputType {
  private final List<PaymentSingleAuthorizeRequest> requests;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  PaymentAuthorizeQuery(List<PaymentSingleAuthorizeRequest> requests) {
    this.requests = requests;
  }

  public List<PaymentSingleAuthorizeRequest> requests() {
    return this.requests;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeList("requests", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            // A null element throws NullPointerException here, and an empty list is written as an
            // empty array.
            for (PaymentSingleAuthorizeRequest $item : requests) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // The list is held as given, not copied, so it must stay unchanged after build for the
      // cached hash to keep matching equals.
      h *= 1000003;
      h ^= requests.hashCode();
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
    if (o instanceof PaymentAuthorizeQuery) {
      PaymentAuthorizeQuery that = (PaymentAuthorizeQuery) o;
      return this.requests.equals(that.requests);
    }
    return false;
  }

  public static final class Builder {
    private List<PaymentSingleAuthorizeRequest> requests;

    Builder() {
    }

    public Builder requests(List<PaymentSingleAuthorizeRequest> requests) {
      this.requests = requests;
      return this;
    }

    public PaymentAuthorizeQuery build() {
      // Throws NullPointerException with the message requests == null when requests was never set
      // or was set to null.
      Utils.checkNotNull(requests, "requests == null");
      return new PaymentAuthorizeQuery(requests);
    }
  }
}
