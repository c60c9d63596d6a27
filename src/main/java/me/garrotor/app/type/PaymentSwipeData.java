/*
 * Immutable input object carrying card-swipe data: three optional track strings, a required ksn,
 * and optional deviceSn, magnePrint, magnePrintStatus, magne_print and magne_print_status values.
 * Builder gathers the values, and build() enforces only ksn. marshaller() writes ksn
 * unconditionally and every other field only when it was set. The optional fields are Input
 * wrappers, so a caller can send an explicit null by calling a setter with null, or omit a field
 * by leaving it untouched. equals and hashCode cover all nine fields.
 */
package me.garrotor.app.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Data for card swipe payments
 */
public final class PaymentSwipeData implements InputType {
	private final Input<String> track1;
	private final Input<String> track2;
	private final Input<String> track3;
	/**
	 * The one plain String field: required, never wrapped in Input, and always written by the
	 * marshaller.
	 */
	private final String ksn;
	private final Input<String> deviceSn;
	private final Input<String> magnePrint;
	private final Input<String> magnePrintStatus;
	/**
	 * magne_print and magne_print_status are stored, hashed and written independently of
	 * magnePrint and magnePrintStatus; setting one spelling does not set the other.
	 */
	private final Input<String> magne_print;
	private final Input<String> magne_print_status;
	private transient volatile int $hashCode;
	private transient volatile boolean $hashCodeMemoized;
	
	PaymentSwipeData(Input<String> track1, Input<String> track2, Input<String> track3, String ksn,
			Input<String> deviceSn, Input<String> magnePrint, Input<String> magnePrintStatus, Input<String> magne_print,
			Input<String> magne_print_status) {
		this.track1 = track1;
		this.track2 = track2;
		this.track3 = track3;
		this.ksn = ksn;
		this.deviceSn = deviceSn;
		this.magnePrint = magnePrint;
		this.magnePrintStatus = magnePrintStatus;
		this.magne_print = magne_print;
		this.magne_print_status = magne_print_status;
	}
	
	/**
	 * Optional getters return the wrapped value, so they return null both when the field was
	 * absent and when it was set to null; the Input itself is not exposed.
	 */
	public String track1() {
		return this.track1.value;
	}
	
	public String track2() {
		return this.track2.value;
	}
	
	public String track3() {
		return this.track3.value;
	}
	
	public String ksn() {
		return this.ksn;
	}
	
	public String deviceSn() {
		return this.deviceSn.value;
	}
	
	public String magnePrint() {
		return this.magnePrint.value;
	}
	
	public String magnePrintStatus() {
		return this.magnePrintStatus.value;
	}
	
	public String magne_print() {
		return this.magne_print.value;
	}
	
	public String magne_print_status() {
		return this.magne_print_status.value;
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	@Override
	public InputFieldMarshaller marshaller() {
		return new InputFieldMarshaller() {
			@Override
			public void marshal(InputFieldWriter writer) throws IOException {
				// Each optional field is checked for defined before writing, so absent fields
				// produce no key at all while fields set to null produce a null value.
				if (track1.defined) {
					writer.writeString("track1", track1.value);
				}
				if (track2.defined) {
					writer.writeString("track2", track2.value);
				}
				if (track3.defined) {
					writer.writeString("track3", track3.value);
				}
				// ksn is written without a check because build() guaranteed it non-null.
				writer.writeString("ksn", ksn);
				if (deviceSn.defined) {
					writer.writeString("deviceSn", deviceSn.value);
				}
				if (magnePrint.defined) {
					writer.writeString("magnePrint", magnePrint.value);
				}
				if (magnePrintStatus.defined) {
					writer.writeString("magnePrintStatus", magnePrintStatus.value);
				}
				if (magne_print.defined) {
					writer.writeString("magne_print", magne_print.value);
				}
				if (magne_print_status.defined) {
					writer.writeString("magne_print_status", magne_print_status.value);
				}
			}
		};
	}
	
	@Override
	public int hashCode() {
		// Same scheme as the sibling input types: h starts at 1 and, for each of the nine fields
		// in declaration order, is multiplied by 1000003 and XORed with that field's hash,
		// wrapping on int overflow. Reordering these steps changes the resulting number but keeps
		// it consistent with equals.
		if (!$hashCodeMemoized) {
			int h = 1;
			h *= 1000003;
			h ^= track1.hashCode();
			h *= 1000003;
			h ^= track2.hashCode();
			h *= 1000003;
			h ^= track3.hashCode();
			h *= 1000003;
			h ^= ksn.hashCode();
			h *= 1000003;
			h ^= deviceSn.hashCode();
			h *= 1000003;
			h ^= magnePrint.hashCode();
			h *= 1000003;
			h ^= magnePrintStatus.hashCode();
			h *= 1000003;
			h ^= magne_print.hashCode();
			h *= 1000003;
			h ^= magne_print_status.hashCode();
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
		if (o instanceof PaymentSwipeData) {
			PaymentSwipeData that = (PaymentSwipeData) o;
			// Compares the same nine fields hashCode uses, so two equal instances always hash the
			// same; ksn is dereferenced directly since build() rejects a null ksn.
			return this.track1.equals(that.track1) && this.track2.equals(that.track2)
					&& this.track3.equals(that.track3) && this.ksn.equals(that.ksn)
					&& this.deviceSn.equals(that.deviceSn) && this.magnePrint.equals(that.magnePrint)
					&& this.magnePrintStatus.equals(that.magnePrintStatus)
					&& this.magne_print.equals(that.magne_print)
					&& this.magne_print_status.equals(that.magne_print_status);
		}
		return false;
	}
	
	/**
	 * Builder for {@link PaymentSwipeData}
	 */
	public static final class Builder {
		private Input<String> track1 = Input.absent();
		private Input<String> track2 = Input.absent();
		private Input<String> track3 = Input.absent();
		/**
		 * Unlike the other builder fields, ksn starts as null rather than absent, and build()
		 * rejects it if it stays that way.
		 */
		private String ksn;
		private Input<String> deviceSn = Input.absent();
		private Input<String> magnePrint = Input.absent();
		private Input<String> magnePrintStatus = Input.absent();
		private Input<String> magne_print = Input.absent();
		private Input<String> magne_print_status = Input.absent();
		
		Builder() {
		}
		
		/**
		 * Plain setters wrap via Input.fromNullable, so track1(null) still marks the field defined
		 * and it is sent as an explicit null.
		 */
		public Builder track1(String track1) {
			this.track1 = Input.fromNullable(track1);
			return this;
		}
		
		public Builder track2(String track2) {
			this.track2 = Input.fromNullable(track2);
			return this;
		}
		
		public Builder track3(String track3) {
			this.track3 = Input.fromNullable(track3);
			return this;
		}
		
		public Builder ksn(String ksn) {
			this.ksn = ksn;
			return this;
		}
		
		public Builder deviceSn(String deviceSn) {
			this.deviceSn = Input.fromNullable(deviceSn);
			return this;
		}
		
		public Builder magnePrint(String magnePrint) {
			this.magnePrint = Input.fromNullable(magnePrint);
			return this;
		}
		
		public Builder magnePrintStatus(String magnePrintStatus) {
			this.magnePrintStatus = Input.fromNullable(magnePrintStatus);
			return this;
		}
		
		public Builder magne_print(String magne_print) {
			this.magne_print = Input.fromNullable(magne_print);
			return this;
		}
		
		public Builder magne_print_status(String magne_print_status) {
			this.magne_print_status = Input.fromNullable(magne_print_status);
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentSwipeData#track1} input field.
		 */
		public Builder track1Input(Input<String> track1) {
			// The Input-taking variants accept a prebuilt wrapper, for example Input.absent() to
			// undo an earlier setter, but reject a null wrapper itself.
			this.track1 = Utils.checkNotNull(track1, "track1 == null");
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentSwipeData#track2} input field.
		 */
		public Builder track2Input(Input<String> track2) {
			this.track2 = Utils.checkNotNull(track2, "track2 == null");
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentSwipeData#track3} input field.
		 */
		public Builder track3Input(Input<String> track3) {
			this.track3 = Utils.checkNotNull(track3, "track3 == null");
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentSwipeData#deviceSn} input field.
		 */
		public Builder deviceSnInput(Input<String> deviceSn) {
			this.deviceSn = Utils.checkNotNull(deviceSn, "deviceSn == null");
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentSwipeData#magnePrint} input field.
		 */
		public Builder magnePrintInput(Input<String> magnePrint) {
			this.magnePrint = Utils.checkNotNull(magnePrint, "magnePrint == null");
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentSwipeData#magnePrintStatus} input field.
		 */
		public Builder magnePrintStatusInput(Input<String> magnePrintStatus) {
			this.magnePrintStatus = Utils.checkNotNull(magnePrintStatus, "magnePrintStatus == null");
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentSwipeData#magne_print} input field.
		 */
		public Builder magne_printInput(Input<String> magne_print) {
			this.magne_print = Utils.checkNotNull(magne_print, "magne_print == null");
			return this;
		}
		
		/**
		 * Sets the value for {@link PaymentSwipeData#magne_print_status} input field.
		 */
		public Builder magne_print_statusInput(Input<String> magne_print_status) {
			this.magne_print_status = Utils.checkNotNull(magne_print_status, "magne_print_status == null");
			return this;
		}
		
		/**
		 * ksn is the only required field; any combination of the optional fields, including none,
		 * builds successfully.
		 */
		public PaymentSwipeData build() {
			Utils.checkNotNull(ksn, "ksn == null");
			return new PaymentSwipeData(track1, track2, track3, ksn, deviceSn, magnePrint, magnePrintStatus,
					magne_print, magne_print_status);
		}
	}
}
