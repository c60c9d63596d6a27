/*
 * Immutable input object for a single payment authorization, carrying amount, order and store ids,
 * the payment mode and optional EMV or swipe card data. Builder collects the values, and build()
 * requires orderId, storeId and paymentMode to be set. marshaller() then writes each field by
 * name, nesting the card data by delegating to the marshallers of PaymentEmvData and
 * PaymentSwipeData. The two card-data fields are Input wrappers, so leaving them unset omits them
 * from the output while setting them to null sends an explicit null.
 */
package me.garrotor.app.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Request to authorize a single payment
 */
public final class PaymentSingleAuthorizeRequest implements InputType {
	private final int amount;
	private final String orderId;
	private final String storeId;
	private final EPaymentMode paymentMode;
	/**
	 * build() accepts any combination of the two card-data inputs, whatever paymentMode is: both,
	 * one or none may be present.
	 */
	private final Input<PaymentEmvData> paymentEmvData;
	private final Input<PaymentSwipeData> paymentSwipeData;
	private transient volatile int $hashCode;
	private transient volatile boolean $hashCodeMemoized;
	
	PaymentSingleAuthorizeRequest(int amount, String orderId, String storeId, EPaymentMode paymentMode,
			Input<PaymentEmvData> paymentEmvData, Input<PaymentSwipeData> paymentSwipeData) {
		this.amount = amount;
		this.orderId = orderId;
		this.storeId = storeId;
		this.paymentMode = paymentMode;
		this.paymentEmvData = paymentEmvData;
		this.paymentSwipeData = paymentSwipeData;
	}
	
	public int amount() {
		return this.amount;
	}
	
	public String orderId() {
		return this.orderId;
	}
	
	public String storeId() {
		return this.storeId;
	}
	
	public EPaymentMode paymentMode() {
		return this.paymentMode;
	}
	
	public PaymentEmvData paymentEmvData() {
		return this.paymentEmvData.value;
	}
	
	public PaymentSwipeData paymentSwipeData() {
		return this.paymentSwipeData.value;
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	@Override
	public InputFieldMarshaller marshaller() {
		return new InputFieldMarshaller() {
			@Override
			public void marshal(InputFieldWriter writer) throws IOException {
				writer.writeInt("amount", amount);
				writer.writeString("orderId", orderId);
				writer.writeString("storeId", storeId);
				// The enum is sent as its raw string, so EMV goes out as "EMV" and $UNKNOWN as
				// "$UNKNOWN".
				writer.writeString("paymentMode", paymentMode.rawValue());
				if (paymentEmvData.defined) {
					// A defined null writes a null object; otherwise the nested value's own
					// marshaller fills in its fields.
					writer.writeObject("paymentEmvData", paymentEmvData.value != null ? paymentEmvData.value
							.marshaller() : null);
				}
				if (paymentSwipeData.defined) {
					writer.writeObject("paymentSwipeData", paymentSwipeData.value != null ? paymentSwipeData.value
							.marshaller() : null);
				}
			}
		};
	}
	
	@Override
	public int hashCode() {
		// Memoized hash: h starts at 1, then for each field in declaration order it is multiplied
		// by 1000003 and XORed with that field's hash, with the int amount XORed directly; int
		// arithmetic wraps on overflow.
		if (!$hashCodeMemoized) {
			int h = 1;
			h *= 1000003;
			h ^= amount;
			h *= 1000003;
			h ^= orderId.hashCode();
			h *= 1000003;
			h ^= storeId.hashCode();
			h *= 1000003;
			h ^= paymentMode.hashCode();
			h *= 1000003;
			h ^= paymentEmvData.hashCode();
			h *= 1000003;
			h ^= paymentSwipeData.hashCode();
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
		if (o instanceof PaymentSingleAuthorizeRequest) {
			PaymentSingleAuthorizeRequest that = (PaymentSingleAuthorizeRequest) o;
			// Field-by-field comparison over the same six fields hashed in hashCode, so equal
			// requests hash equally.
			return this.amount == that.amount && this.orderId.equals(that.orderId) && this.storeId.equals(that.storeId)
					&& this.paymentMode.equals(that.paymentMode) && this.paymentEmvData.equals(that.paymentEmvData)
					&& this.paymentSwipeData.equals(that.paymentSwipeData);
		}
		return false;
	}
	
	/**
	 * Builder for {@link PaymentSingleAuthorizeRequest}
	 */
	public static final class Builder {
		/**
		 * Primitive field, so an amount that is never set stays 0 and passes build() unchecked.
		 */
		private int amount;
		private String orderId;
		private String storeId;
		private EPaymentMode paymentMode;
		private Input<PaymentEmvData> paymentEmvData = Input.absent();
		private Input<PaymentSwipeData> paymentSwipeData = Input.absent();
		
		Builder() {
		}
		
		public Builder amount(int amount) {
			this.amount = amount;
			return this;
		}
		
		public Builder orderId(String orderId) {
			this.orderId = orderId;
			return this;
		}
		
		public Builder storeId(String storeId) {
			this.storeId = storeId;
			return this;
		}
		
		public Builder paymentMode(EPaymentMode paymentMode) {
			this.paymentMode = paymentMode;
			return this;
		}
		
		/**
		 * Wraps with Input.fromNullable, so passing null marks the field defined with a null value
		 * rather than absent; paymentEmvDataInput(Input.absent()) leaves it out instead.
		 */
		public Builder paymentEmvData(PaymentEmvData paymentEmvData) {
			this.paymentEmvData = Input.fromNullable(paymentEmvData);
			return this;
		}
		
		public Builder paymentSwipeData(PaymentSwipeData paymentSwipeData) {
			this.paymentSwipeData = Input.fromNullable(paymentSwipeData);
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentSingleAuthorizeRequest#paymentEmvData} input field.
		 */
		public Builder paymentEmvDataInput(Input<PaymentEmvData> paymentEmvData) {
			this.paymentEmvData = Utils.checkNotNull(paymentEmvData, "paymentEmvData == null");
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentSingleAuthorizeRequest#paymentSwipeData} input field.
		 */
		public Builder paymentSwipeDataInput(Input<PaymentSwipeData> paymentSwipeData) {
			this.paymentSwipeData = Utils.checkNotNull(paymentSwipeData, "paymentSwipeData == null");
			return this;
		}
		
		/**
		 * Only the object fields are checked: orderId, storeId and paymentMode must be set before
		 * this call or it throws.
		 */
		public PaymentSingleAuthorizeRequest build() {
			Utils.checkNotNull(orderId, "orderId == null");
			Utils.checkNotNull(storeId, "storeId == null");
			Utils.checkNotNull(paymentMode, "paymentMode == null");
			return new PaymentSingleAuthorizeRequest(amount, orderId, storeId, paymentMode, paymentEmvData,
					paymentSwipeData);
		}
	}
}
