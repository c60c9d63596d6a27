/*
 * Holds an optional sort direction for each of twelve result fields and serializes them as a
 * GraphQL input object through Apollo's InputType contract. Every field is an Input wrapper, so
 * "not set" (absent) stays distinct from "set to null". Callers fill a Builder, where every field
 * starts absent, and build() hands the twelve wrappers to the package-private constructor. The
 * marshaller later writes only the defined fields. Both equality and hashing cover all twelve
 * wrappers, and the hash is computed once and then cached.
 */
package me.garrotor.app.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Sorting options for results.
 */
public final class SortParams implements InputType {
    private final Input<ESortOrder> billedToLocation;

    private final Input<ESortOrder> clientId;

    private final Input<ESortOrder> createdAt;

    private final Input<ESortOrder> createdBy;

    private final Input<ESortOrder> end;

    private final Input<ESortOrder> id;

    private final Input<ESortOrder> name;

    private final Input<ESortOrder> start;

    private final Input<ESortOrder> updatedAt;

    private final Input<ESortOrder> updatedBy;

    private final Input<ESortOrder> value;

    private final Input<ESortOrder> valueType;

    /**
     * Cached result of hashCode(), valid only once $hashCodeMemoized is true; transient keeps it
     * out of Java serialization.
     */
    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is written; because both are volatile, a thread that sees true also sees
     * the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * All twelve parameters have the same type, so arguments given in the wrong order still
     * compile but attach sort orders to the wrong fields. No argument may be a null reference,
     * because marshal(), equals() and hashCode() dereference every field.
     */
    SortParams(Input<ESortOrder> billedToLocation, Input<ESortOrder> clientId,
        Input<ESortOrder> createdAt, Input<ESortOrder> createdBy, Input<ESortOrder> end,
        Input<ESortOrder> id, Input<ESortOrder> name, Input<ESortOrder> start,
        Input<ESortOrder> updatedAt, Input<ESortOrder> updatedBy, Input<ESortOrder> value,
        Input<ESortOrder> valueType) {
        this.billedToLocation = billedToLocation;
        this.clientId = clientId;
        this.createdAt = createdAt;
        this.createdBy = createdBy;
        this.end = end;
        this.id = id;
        this.name = name;
        this.start = start;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
        this.value = value;
        this.valueType = valueType;
    }

    /**
     * Returns the wrapped value, which is null both when the field is absent and when it was
     * explicitly set to null. Callers that must tell these apart cannot do so through this getter.
     */
    public ESortOrder billedToLocation() {
        return this.billedToLocation.value;
    }

    public ESortOrder clientId() {
        return this.clientId.value;
    }

    public ESortOrder createdAt() {
        return this.createdAt.value;
    }

    public ESortOrder createdBy() {
        return this.createdBy.value;
    }

    public ESortOrder end() {
        return this.end.value;
    }

    public ESortOrder id() {
        return this.id.value;
    }

    public ESortOrder name() {
        return this.name.value;
    }

    public ESortOrder start() {
        return this.start.value;
    }

    public ESortOrder updatedAt() {
        return this.updatedAt.value;
    }

    public ESortOrder updatedBy() {
        return this.updatedBy.value;
    }

    public ESortOrder value() {
        return this.value.value;
    }

    public ESortOrder valueType() {
        return this.valueType.value;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        // The anonymous marshaller reads this instance's final fields each time marshal runs, so
        // it always writes the current object's settings.
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Only defined fields are written, so an absent field is left out of the input
                // object entirely. A field that is defined with a null value is written as an
                // explicit null; otherwise the enum's raw string is written, for example
                // billedToLocation set to an order whose raw value is a string S gives the entry
                // "billedToLocation": S.
                if (billedToLocation.defined) {
                    writer.writeString("billedToLocation", billedToLocation.value != null ? billedToLocation.value.rawValue() : null);
                }
                if (clientId.defined) {
                    writer.writeString("clientId", clientId.value != null ? clientId.value.rawValue() : null);
                }
                if (createdAt.defined) {
                    writer.writeString("createdAt", createdAt.value != null ? createdAt.value.rawValue() : null);
                }
                if (createdBy.defined) {
                    writer.writeString("createdBy", createdBy.value != null ? createdBy.value.rawValue() : null);
                }
                // The remaining fields follow the same rule, and entries are written in
                // declaration order.
                if (end.defined) {
                    writer.writeString("end", end.value != null ? end.value.rawValue() : null);
                }
                if (id.defined) {
                    writer.writeString("id", id.value != null ? id.value.rawValue() : null);
                }
                if (name.defined) {
                    writer.writeString("name", name.value != null ? name.value.rawValue() : null);
                }
                if (start.defined) {
                    writer.writeString("start", start.value != null ? start.value.rawValue() : null);
                }
                if (updatedAt.defined) {
                    writer.writeString("updatedAt", updatedAt.value != null ? updatedAt.value.rawValue() : null);
                }
                if (updatedBy.defined) {
                    writer.writeString("updatedBy", updatedBy.value != null ? updatedBy.value.rawValue() : null);
                }
                if (value.defined) {
                    writer.writeString("value", value.value != null ? value.value.rawValue() : null);
                }
                // The key strings must match the server's input field names; changing one here
                // changes the wire format but not the Java API.
                if (valueType.defined) {
                    writer.writeString("valueType", valueType.value != null ? valueType.value.rawValue() : null);
                }
            }
        };
    }

    @Override
    public int hashCode() {
        // The hash is computed from final fields and the result is deterministic, so if two
        // threads both compute it, they store the same value.
        if (!$hashCodeMemoized) {
            // Starting from 1, each step multiplies by 1000003 and then XORs in one field's hash,
            // with int overflow wrapping silently. With two fields of hash a and b this gives
            // ((1*1000003)^a)*1000003^b, so swapping the field order changes the result.
            int h = 1;
            h *= 1000003;
            h ^= billedToLocation.hashCode();
            h *= 1000003;
            h ^= clientId.hashCode();
            h *= 1000003;
            h ^= createdAt.hashCode();
            h *= 1000003;
            h ^= createdBy.hashCode();
            h *= 1000003;
            h ^= end.hashCode();
            h *= 1000003;
            h ^= id.hashCode();
            h *= 1000003;
            h ^= name.hashCode();
            h *= 1000003;
            h ^= start.hashCode();
            h *= 1000003;
            h ^= updatedAt.hashCode();
            h *= 1000003;
            h ^= updatedBy.hashCode();
            h *= 1000003;
            h ^= value.hashCode();
            h *= 1000003;
            h ^= valueType.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuit; otherwise each of the twelve wrappers is compared in turn,
        // matching the fields used by hashCode so that equal objects hash equally.
        if (o == this) {
            return true;
        }
        // instanceof rejects null and other types; the class is final, so no subclass can break
        // symmetry.
        if (o instanceof SortParams) {
            SortParams that = (SortParams) o;
            return this.billedToLocation.equals(that.billedToLocation)
             && this.clientId.equals(that.clientId)
             && this.createdAt.equals(that.createdAt)
             && this.createdBy.equals(that.createdBy)
             && this.end.equals(that.end)
             && this.id.equals(that.id)
             && this.name.equals(that.name)
             && this.start.equals(that.start)
             && this.updatedAt.equals(that.updatedAt)
             && this.updatedBy.equals(that.updatedBy)
             && this.value.equals(that.value)
             && this.valueType.equals(that.valueType);
        }
        return false;
    }

    /**
     * A mutable, non-thread-safe staging area; build() may be called repeatedly, and later setter
     * calls replace only the builder's own references, not those of objects already built.
     */
    public static final class Builder {
        /**
         * Every field starts absent, so any field the caller never touches is left out of the
         * marshalled output.
         */
        private Input<ESortOrder> billedToLocation = Input.absent();

        private Input<ESortOrder> clientId = Input.absent();

        private Input<ESortOrder> createdAt = Input.absent();

        private Input<ESortOrder> createdBy = Input.absent();

        private Input<ESortOrder> end = Input.absent();

        private Input<ESortOrder> id = Input.absent();

        private Input<ESortOrder> name = Input.absent();

        private Input<ESortOrder> start = Input.absent();

        private Input<ESortOrder> updatedAt = Input.absent();

        private Input<ESortOrder> updatedBy = Input.absent();

        private Input<ESortOrder> value = Input.absent();

        private Input<ESortOrder> valueType = Input.absent();

        Builder() {
        }

        /**
         * Input.fromNullable marks the field as defined even for a null argument, so passing null
         * here causes an explicit null to be sent rather than omitting the field.
         */
        public Builder billedToLocation(ESortOrder billedToLocation) {
            this.billedToLocation = Input.fromNullable(billedToLocation);
            return this;
        }

        public Builder clientId(ESortOrder clientId) {
            this.clientId = Input.fromNullable(clientId);
            return this;
        }

        public Builder createdAt(ESortOrder createdAt) {
            this.createdAt = Input.fromNullable(createdAt);
            return this;
        }

        public Builder createdBy(ESortOrder createdBy) {
            this.createdBy = Input.fromNullable(createdBy);
            return this;
        }

        public Builder end(ESortOrder end) {
            this.end = Input.fromNullable(end);
            return this;
        }

        public Builder id(ESortOrder id) {
            this.id = Input.fromNullable(id);
            return this;
        }

        public Builder name(ESortOrder name) {
            this.name = Input.fromNullable(name);
            return this;
        }

        public Builder start(ESortOrder start) {
            this.start = Input.fromNullable(start);
            return this;
        }

        public Builder updatedAt(ESortOrder updatedAt) {
            this.updatedAt = Input.fromNullable(updatedAt);
            return this;
        }

        public Builder updatedBy(ESortOrder updatedBy) {
            this.updatedBy = Input.fromNullable(updatedBy);
            return this;
        }

        public Builder value(ESortOrder value) {
            this.value = Input.fromNullable(value);
            return this;
        }

        public Builder valueType(ESortOrder valueType) {
            this.valueType = Input.fromNullable(valueType);
            return this;
        }

        /**
         * The Input-taking variants accept a ready-made wrapper, which lets a caller set a field
         * back to absent with Input.absent(). A null wrapper is rejected immediately by
         * checkNotNull with the given message rather than failing later in marshal.
         */
        public Builder billedToLocationInput(Input<ESortOrder> billedToLocation) {
            this.billedToLocation = Utils.checkNotNull(billedToLocation, "billedToLocation == null");
            return this;
        }

        public Builder clientIdInput(Input<ESortOrder> clientId) {
            this.clientId = Utils.checkNotNull(clientId, "clientId == null");
            return this;
        }

        public Builder createdAtInput(Input<ESortOrder> createdAt) {
            this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
            return this;
        }

        public Builder createdByInput(Input<ESortOrder> createdBy) {
            this.createdBy = Utils.checkNotNull(createdBy, "createdBy == null");
            return this;
        }

        public Builder endInput(Input<ESortOrder> end) {
            this.end = Utils.checkNotNull(end, "end == null");
            return this;
        }

        public Builder idInput(Input<ESortOrder> id) {
            this.id = Utils.checkNotNull(id, "id == null");
            return this;
        }

        public Builder nameInput(Input<ESortOrder> name) {
            this.name = Utils.checkNotNull(name, "name == null");
            return this;
        }

        public Builder startInput(Input<ESortOrder> start) {
            this.start = Utils.checkNotNull(start, "start == null");
            return this;
        }

        public Builder updatedAtInput(Input<ESortOrder> updatedAt) {
            this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
            return this;
        }

        public Builder updatedByInput(Input<ESortOrder> updatedBy) {
            this.updatedBy = Utils.checkNotNull(updatedBy, "updatedBy == null");
            return this;
        }

        public Builder valueInput(Input<ESortOrder> value) {
            this.value = Utils.checkNotNull(value, "value == null");
            return this;
        }

        public Builder valueTypeInput(Input<ESortOrder> valueType) {
            this.valueType = Utils.checkNotNull(valueType, "valueType == null");
            return this;
        }

        /**
         * Passes the twelve current wrappers positionally, in the same order as the constructor's
         * parameters.
         */
        public SortParams build() {
            return new SortParams(billedToLocation, clientId, createdAt, createdBy, end, id, name, start, updatedAt, updatedBy, value, valueType);
        }
    }
}
