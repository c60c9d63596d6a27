/*
 * Immutable GraphQL input object holding EMV payment data: a required arqc string and an optional
 * ksn. Values are assembled through Builder and written out by marshaller() as named input fields.
 * ksn is wrapped in Input so the builder can tell a field that was never set from one set to null.
 * equals and hashCode cover both fields.
 */
package me.garrotor.app.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * EMV payment data
 */
public final class PaymentEmvData implements InputType {
	private final String arqc;
	private final Input<String> ksn;
	/**
	 * Cache for hashCode; volatile so a computed value is visible across threads, and a race only
	 * recomputes it from the same final fields.
	 */
	private transient volatile int $hashCode;
	private transient volatile boolean $hashCodeMemoized;
	
	PaymentEmvData(String arqc, Input<String> ksn) {
		this.arqc = arqc;
		this.ksn = ksn;
	}
	
	public String arqc() {
		return this.arqc;
	}
	
	public String ksn() {
		return this.ksn.value;
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	@Override
	public InputFieldMarshaller marshaller() {
		return new InputFieldMarshaller() {
			@Override
			public void marshal(InputFieldWriter writer) throws IOException {
				writer.writeString("arqc", arqc);
				// An absent ksn is left out entirely, while a ksn set through ksn(null) is written
				// as null.
				if (ksn.defined) {
					writer.writeString("ksn", ksn.value);
				}
			}
		};
	}
	
	@Override
	public int hashCode() {
		if (!$hashCodeMemoized) {
			int h = 1;
			h *= 1000003;
			h ^= arqc.hashCode();
			h *= 1000003;
			h ^= ksn.hashCode();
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
		if (o instanceof PaymentEmvData) {
			PaymentEmvData that = (PaymentEmvData) o;
			return this.arqc.equals(that.arqc) && this.ksn.equals(that.ksn);
		}
		return false;
	}
	
	/**
	 * Builder for {@link PaymentEmvData}
	 */
	public static final class Builder {
		private String arqc;
		/**
		 * Starts absent so ksn is omitted unless a setter is called.
		 */
		private Input<String> ksn = Input.absent();
		
		Builder() {
		}
		
		public Builder arqc(String arqc) {
			this.arqc = arqc;
			return this;
		}
		
		public Builder ksn(String ksn) {
			this.ksn = Input.fromNullable(ksn);
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentEmvData#ksn} input field.
		 */
		public Builder ksnInput(Input<String> ksn) {
			this.ksn = Utils.checkNotNull(ksn, "ksn == null");
			return this;
		}
		
		public PaymentEmvData build() {
			// arqc is the only required field; build throws if it was never set.
			Utils.checkNotNull(arqc, "arqc == null");
			return new PaymentEmvData(arqc, ksn);
		}
	}
}
