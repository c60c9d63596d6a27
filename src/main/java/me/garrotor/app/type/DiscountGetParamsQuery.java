/*
 * Holds the optional filter arguments for a discount lookup and turns them into a GraphQL input
 * object through Apollo's input-field writer. Each of the twenty-four arguments is wrapped in an
 * Input, so a field can be absent and left out of the request, present with a value, or present
 * with an explicit null. Callers fill a Builder and call build() to get an instance whose fields
 * are final. They later hand marshaller() to Apollo, which writes only the defined fields, in
 * declaration order. Equality and the cached hash code are both computed over all twenty-four
 * wrappers.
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
 * Implements InputType so Apollo can serialize an instance as a query variable. The constructor is
 * package-private, so code outside the package creates instances only through Builder. No field is
 * reassigned after construction, and the memoized hash code relies on that.
 */
public final class DiscountGetParamsQuery implements InputType {
  /**
   * Each wrapper separates "not set" from "set to null". A null wrapper reaching the constructor
   * would make the accessors, marshaller, hashCode and equals throw NullPointerException.
   */
  private final Input<String> id;

  /**
   * Typed Object because the marshaller writes it as the DATETIME custom scalar, so the writer's
   * custom-type handling decides what concrete object it accepts. updatedAfter, start and end are
   * handled the same way.
   */
  private final Input<Object> createdAfter;

  private final Input<String> createdBy;

  private final Input<Object> updatedAfter;

  private final Input<String> updatedBy;

  private final Input<String> name;

  private final Input<Double> value;

  /**
   * Enum-valued field that the marshaller sends as its rawValue string, as it does for kind and
   * status.
   */
  private final Input<ValueType> valueType;

  /**
   * List fields such as this one, skus and storeIds are written element by element as strings.
   */
  private final Input<List<String>> categoryIds;

  private final Input<String> clientId;

  private final Input<List<String>> skus;

  private final Input<List<String>> storeIds;

  /**
   * Nested input object, written as a sub-object through its own marshaller, as are coupon,
   * happyHour and shelfLife.
   */
  private final Input<DiscountOrderInput> orders;

  private final Input<Integer> billedToLocation;

  private final Input<Object> start;

  private final Input<Object> end;

  private final Input<Boolean> exclusive;

  private final Input<CouponQuery> coupon;

  private final Input<HappyHourInput> happyHour;

  private final Input<DiscountShelfLifeInput> shelfLife;

  private final Input<EDiscountKind> kind;

  private final Input<EDiscountStatus> status;

  private final Input<String> searchTerm;

  private final Input<Boolean> includeSubclients;

  /**
   * Memo flag for hashCode. It is volatile so a thread that reads true also sees the $hashCode
   * written before it. Being transient, it resets to false after Java deserialization, which
   * forces a fresh computation.
   */
  private volatile transient boolean $hashCodeMemoized;

  /**
   * Cached hash, meaningful only once $hashCodeMemoized is true; its default 0 is never returned
   * as a real result.
   */
  private volatile transient int $hashCode;

  /**
   * Stores the wrappers as given, with no null checks. Builder keeps them non-null because its
   * fields start as Input.absent() and its Input-taking setters reject null.
   */
  DiscountGetParamsQuery(Input<String> id, Input<Object> createdAfter, Input<String> createdBy,
      Input<Object> updatedAfter, Input<String> updatedBy, Input<String> name, Input<Double> value,
      Input<ValueType> valueType, Input<List<String>> categoryIds, Input<String> clientId,
      Input<List<String>> skus, Input<List<String>> storeIds, Input<DiscountOrderInput> orders,
      Input<Integer> billedToLocation, Input<Object> start, Input<Object> end,
      Input<Boolean> exclusive, Input<CouponQuery> coupon, Input<HappyHourInput> happyHour,
      Input<DiscountShelfLifeInput> shelfLife, Input<EDiscountKind> kind,
      Input<EDiscountStatus> status, Input<String> searchTerm, Input<Boolean> includeSubclients) {
    this.id = id;
    this.createdAfter = createdAfter;
    this.createdBy = createdBy;
    this.updatedAfter = updatedAfter;
    this.updatedBy = updatedBy;
    this.name = name;
    this.value = value;
    this.valueType = valueType;
    this.categoryIds = categoryIds;
    this.clientId = clientId;
    this.skus = skus;
    this.storeIds = storeIds;
    this.orders = orders;
    this.billedToLocation = billedToLocation;
    this.start = start;
    this.end = end;
    this.exclusive = exclusive;
    this.coupon = coupon;
    this.happyHour = happyHour;
    this.shelfLife = shelfLife;
    this.kind = kind;
    this.status = status;
    this.searchTerm = searchTerm;
    this.includeSubclients = includeSubclients;
  }

  /**
   * Unwraps the Input, so an absent field and an explicit null both return null. When that
   * difference matters, check the wrapper's defined flag as marshaller() does. Every accessor
   * below follows this pattern.
   */
  public String id() {
    return this.id.value;
  }

  /**
   * Returns whatever object was supplied for the DATETIME scalar, uncast.
   */
  public Object createdAfter() {
    return this.createdAfter.value;
  }

  public String createdBy() {
    return this.createdBy.value;
  }

  public Object updatedAfter() {
    return this.updatedAfter.value;
  }

  public String updatedBy() {
    return this.updatedBy.value;
  }

  public String name() {
    return this.name.value;
  }

  public Double value() {
    return this.value.value;
  }

  public ValueType valueType() {
    return this.valueType.value;
  }

  public List<String> categoryIds() {
    return this.categoryIds.value;
  }

  public String clientId() {
    return this.clientId.value;
  }

  public List<String> skus() {
    return this.skus.value;
  }

  public List<String> storeIds() {
    return this.storeIds.value;
  }

  public DiscountOrderInput orders() {
    return this.orders.value;
  }

  public Integer billedToLocation() {
    return this.billedToLocation.value;
  }

  public Object start() {
    return this.start.value;
  }

  public Object end() {
    return this.end.value;
  }

  public Boolean exclusive() {
    return this.exclusive.value;
  }

  public CouponQuery coupon() {
    return this.coupon.value;
  }

  public HappyHourInput happyHour() {
    return this.happyHour.value;
  }

  public DiscountShelfLifeInput shelfLife() {
    return this.shelfLife.value;
  }

  public EDiscountKind kind() {
    return this.kind.value;
  }

  public EDiscountStatus status() {
    return this.status.value;
  }

  public String searchTerm() {
    return this.searchTerm.value;
  }

  public Boolean includeSubclients() {
    return this.includeSubclients.value;
  }

  /**
   * Starts a Builder with every argument absent; this is the usual way to obtain an instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new anonymous marshaller that reads this instance's fields when marshal runs, not
   * when marshaller() is called.
   */
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      public void marshal(InputFieldWriter writer) throws IOException {
        // Only defined fields are written. An absent id is omitted from the object entirely, while
        // an id set through Builder.id(null) is defined and written as an explicit null. Every
        // block below uses the same check.
        if (DiscountGetParamsQuery.this.id.defined) {
          writer.writeString("id", DiscountGetParamsQuery.this.id.value);
        }
        if (DiscountGetParamsQuery.this.createdAfter.defined) {
          // Goes through writeCustom with DATETIME so the writer performs the conversion. A null
          // value is passed on as null.
          writer.writeCustom("createdAfter", CustomType.DATETIME, DiscountGetParamsQuery.this.createdAfter.value != null ? DiscountGetParamsQuery.this.createdAfter.value : null);
        }
        if (DiscountGetParamsQuery.this.createdBy.defined) {
          writer.writeString("createdBy", DiscountGetParamsQuery.this.createdBy.value);
        }
        if (DiscountGetParamsQuery.this.updatedAfter.defined) {
          writer.writeCustom("updatedAfter", CustomType.DATETIME, DiscountGetParamsQuery.this.updatedAfter.value != null ? DiscountGetParamsQuery.this.updatedAfter.value : null);
        }
        if (DiscountGetParamsQuery.this.updatedBy.defined) {
          writer.writeString("updatedBy", DiscountGetParamsQuery.this.updatedBy.value);
        }
        if (DiscountGetParamsQuery.this.name.defined) {
          writer.writeString("name", DiscountGetParamsQuery.this.name.value);
        }
        if (DiscountGetParamsQuery.this.value.defined) {
          // Passes the boxed Double straight through, so a value that is defined but null reaches
          // writeDouble as null. writeInt and writeBoolean below receive their boxed values the
          // same way.
          writer.writeDouble("value", DiscountGetParamsQuery.this.value.value);
        }
        if (DiscountGetParamsQuery.this.valueType.defined) {
          // Sends the enum as its rawValue string. A null enum becomes a null string instead of
          // calling rawValue() on null.
          writer.writeString("valueType", DiscountGetParamsQuery.this.valueType.value != null ? DiscountGetParamsQuery.this.valueType.value.rawValue() : null);
        }
        if (DiscountGetParamsQuery.this.categoryIds.defined) {
          // A null list is written as null. Otherwise the ListWriter walks the list only when the
          // writer calls write, emitting each element with writeString in list order.
          writer.writeList("categoryIds", DiscountGetParamsQuery.this.categoryIds.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : DiscountGetParamsQuery.this.categoryIds.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (DiscountGetParamsQuery.this.clientId.defined) {
          writer.writeString("clientId", DiscountGetParamsQuery.this.clientId.value);
        }
        if (DiscountGetParamsQuery.this.skus.defined) {
          // Same list handling as categoryIds: null list in, null out, with elements written in
          // iteration order.
          writer.writeList("skus", DiscountGetParamsQuery.this.skus.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : DiscountGetParamsQuery.this.skus.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (DiscountGetParamsQuery.this.storeIds.defined) {
          // Same list handling as categoryIds, applied to storeIds.
          writer.writeList("storeIds", DiscountGetParamsQuery.this.storeIds.value != null ? new InputFieldWriter.ListWriter() {
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : DiscountGetParamsQuery.this.storeIds.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (DiscountGetParamsQuery.this.orders.defined) {
          // Delegates to the nested object's own marshaller to produce a sub-object. A null value
          // writes a null object instead.
          writer.writeObject("orders", DiscountGetParamsQuery.this.orders.value != null ? DiscountGetParamsQuery.this.orders.value.marshaller() : null);
        }
        if (DiscountGetParamsQuery.this.billedToLocation.defined) {
          writer.writeInt("billedToLocation", DiscountGetParamsQuery.this.billedToLocation.value);
        }
        if (DiscountGetParamsQuery.this.start.defined) {
          // start and end are sent as DATETIME custom scalars, like the created and updated
          // bounds.
          writer.writeCustom("start", CustomType.DATETIME, DiscountGetParamsQuery.this.start.value != null ? DiscountGetParamsQuery.this.start.value : null);
        }
        if (DiscountGetParamsQuery.this.end.defined) {
          writer.writeCustom("end", CustomType.DATETIME, DiscountGetParamsQuery.this.end.value != null ? DiscountGetParamsQuery.this.end.value : null);
        }
        if (DiscountGetParamsQuery.this.exclusive.defined) {
          writer.writeBoolean("exclusive", DiscountGetParamsQuery.this.exclusive.value);
        }
        if (DiscountGetParamsQuery.this.coupon.defined) {
          writer.writeObject("coupon", DiscountGetParamsQuery.this.coupon.value != null ? DiscountGetParamsQuery.this.coupon.value.marshaller() : null);
        }
        if (DiscountGetParamsQuery.this.happyHour.defined) {
          writer.writeObject("happyHour", DiscountGetParamsQuery.this.happyHour.value != null ? DiscountGetParamsQuery.this.happyHour.value.marshaller() : null);
        }
        if (DiscountGetParamsQuery.this.shelfLife.defined) {
          writer.writeObject("shelfLife", DiscountGetParamsQuery.this.shelfLife.value != null ? DiscountGetParamsQuery.this.shelfLife.value.marshaller() : null);
        }
        if (DiscountGetParamsQuery.this.kind.defined) {
          // kind and status below use the same rawValue-or-null conversion as valueType.
          writer.writeString("kind", DiscountGetParamsQuery.this.kind.value != null ? DiscountGetParamsQuery.this.kind.value.rawValue() : null);
        }
        if (DiscountGetParamsQuery.this.status.defined) {
          writer.writeString("status", DiscountGetParamsQuery.this.status.value != null ? DiscountGetParamsQuery.this.status.value.rawValue() : null);
        }
        if (DiscountGetParamsQuery.this.searchTerm.defined) {
          writer.writeString("searchTerm", DiscountGetParamsQuery.this.searchTerm.value);
        }
        if (DiscountGetParamsQuery.this.includeSubclients.defined) {
          writer.writeBoolean("includeSubclients", DiscountGetParamsQuery.this.includeSubclients.value);
        }
      }
    };
  }

  /**
   * Lazily computes and caches a hash that mixes all twenty-four wrappers. h starts at 1, and for
   * each field it is multiplied by 1000003 and then XORed with that wrapper's hash; int overflow
   * wraps silently. For example, if the id wrapper hashed to 5, the first step gives 1*1000003 =
   * 1000003, and 1000003 ^ 5 = 1000006, before the next multiplication.
   */
  public int hashCode() {
    // Two threads may both read false and compute at the same time. That is harmless because both
    // work from the same final fields and store the same value.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= createdAfter.hashCode();
      h *= 1000003;
      h ^= createdBy.hashCode();
      h *= 1000003;
      h ^= updatedAfter.hashCode();
      h *= 1000003;
      h ^= updatedBy.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= value.hashCode();
      h *= 1000003;
      h ^= valueType.hashCode();
      h *= 1000003;
      h ^= categoryIds.hashCode();
      h *= 1000003;
      h ^= clientId.hashCode();
      h *= 1000003;
      h ^= skus.hashCode();
      h *= 1000003;
      h ^= storeIds.hashCode();
      h *= 1000003;
      h ^= orders.hashCode();
      h *= 1000003;
      h ^= billedToLocation.hashCode();
      h *= 1000003;
      h ^= start.hashCode();
      h *= 1000003;
      h ^= end.hashCode();
      h *= 1000003;
      h ^= exclusive.hashCode();
      h *= 1000003;
      h ^= coupon.hashCode();
      h *= 1000003;
      h ^= happyHour.hashCode();
      h *= 1000003;
      h ^= shelfLife.hashCode();
      h *= 1000003;
      h ^= kind.hashCode();
      h *= 1000003;
      h ^= status.hashCode();
      h *= 1000003;
      h ^= searchTerm.hashCode();
      h *= 1000003;
      h ^= includeSubclients.hashCode();
      // The value is stored before the volatile flag, so a reader that sees the flag set also sees
      // the finished hash. Reversing these two lines could let another thread return the default
      // 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Compares the same twenty-four fields that hashCode mixes, so equal instances always produce
   * equal hashes.
   */
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof rejects null and unrelated types. Because the class is final, no subclass can
    // make the comparison asymmetric.
    if (o instanceof DiscountGetParamsQuery) {
      DiscountGetParamsQuery that = (DiscountGetParamsQuery) o;
      // Compares the wrappers, not the unwrapped values, so how an absent field compares with an
      // explicit null depends on Input.equals. The && chain stops at the first mismatch, checking
      // fields in declaration order.
      return this.id.equals(that.id)
       && this.createdAfter.equals(that.createdAfter)
       && this.createdBy.equals(that.createdBy)
       && this.updatedAfter.equals(that.updatedAfter)
       && this.updatedBy.equals(that.updatedBy)
       && this.name.equals(that.name)
       && this.value.equals(that.value)
       && this.valueType.equals(that.valueType)
       && this.categoryIds.equals(that.categoryIds)
       && this.clientId.equals(that.clientId)
       && this.skus.equals(that.skus)
       && this.storeIds.equals(that.storeIds)
       && this.orders.equals(that.orders)
       && this.billedToLocation.equals(that.billedToLocation)
       && this.start.equals(that.start)
       && this.end.equals(that.end)
       && this.exclusive.equals(that.exclusive)
       && this.coupon.equals(that.coupon)
       && this.happyHour.equals(that.happyHour)
       && this.shelfLife.equals(that.shelfLife)
       && this.kind.equals(that.kind)
       && this.status.equals(that.status)
       && this.searchTerm.equals(that.searchTerm)
       && this.includeSubclients.equals(that.includeSubclients);
    }
    // Reached for null and for any object that is not a DiscountGetParamsQuery.
    return false;
  }

  /**
   * Mutable, non-thread-safe collector of arguments. Each setter replaces one field and returns
   * the same Builder so calls can be chained before build().
   */
  public static final class Builder {
    /**
     * Every field starts absent, so any argument never set is left out of the marshalled object.
     */
    private Input<String> id = Input.absent();

    private Input<Object> createdAfter = Input.absent();

    private Input<String> createdBy = Input.absent();

    private Input<Object> updatedAfter = Input.absent();

    private Input<String> updatedBy = Input.absent();

    private Input<String> name = Input.absent();

    private Input<Double> value = Input.absent();

    private Input<ValueType> valueType = Input.absent();

    private Input<List<String>> categoryIds = Input.absent();

    private Input<String> clientId = Input.absent();

    private Input<List<String>> skus = Input.absent();

    private Input<List<String>> storeIds = Input.absent();

    private Input<DiscountOrderInput> orders = Input.absent();

    private Input<Integer> billedToLocation = Input.absent();

    private Input<Object> start = Input.absent();

    private Input<Object> end = Input.absent();

    private Input<Boolean> exclusive = Input.absent();

    private Input<CouponQuery> coupon = Input.absent();

    private Input<HappyHourInput> happyHour = Input.absent();

    private Input<DiscountShelfLifeInput> shelfLife = Input.absent();

    private Input<EDiscountKind> kind = Input.absent();

    private Input<EDiscountStatus> status = Input.absent();

    private Input<String> searchTerm = Input.absent();

    private Input<Boolean> includeSubclients = Input.absent();

    /**
     * Package-private; callers outside the package obtain a Builder through
     * DiscountGetParamsQuery.builder().
     */
    Builder() {
    }

    /**
     * Plain setter. fromNullable marks the field defined even for null, so id(null) sends an
     * explicit null instead of omitting the field. Each plain setter below works this way, and
     * calling one twice keeps the last value.
     */
    public Builder id(String id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    /**
     * Accepts any object for the DATETIME scalar; its type is checked only when the marshaller
     * writes it.
     */
    public Builder createdAfter(Object createdAfter) {
      this.createdAfter = Input.fromNullable(createdAfter);
      return this;
    }

    public Builder createdBy(String createdBy) {
      this.createdBy = Input.fromNullable(createdBy);
      return this;
    }

    public Builder updatedAfter(Object updatedAfter) {
      this.updatedAfter = Input.fromNullable(updatedAfter);
      return this;
    }

    public Builder updatedBy(String updatedBy) {
      this.updatedBy = Input.fromNullable(updatedBy);
      return this;
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    public Builder value(Double value) {
      this.value = Input.fromNullable(value);
      return this;
    }

    public Builder valueType(ValueType valueType) {
      this.valueType = Input.fromNullable(valueType);
      return this;
    }

    /**
     * Passing null here sends an explicit null list, which differs from never calling the setter.
     */
    public Builder categoryIds(List<String> categoryIds) {
      this.categoryIds = Input.fromNullable(categoryIds);
      return this;
    }

    public Builder clientId(String clientId) {
      this.clientId = Input.fromNullable(clientId);
      return this;
    }

    public Builder skus(List<String> skus) {
      this.skus = Input.fromNullable(skus);
      return this;
    }

    public Builder storeIds(List<String> storeIds) {
      this.storeIds = Input.fromNullable(storeIds);
      return this;
    }

    public Builder orders(DiscountOrderInput orders) {
      this.orders = Input.fromNullable(orders);
      return this;
    }

    public Builder billedToLocation(Integer billedToLocation) {
      this.billedToLocation = Input.fromNullable(billedToLocation);
      return this;
    }

    public Builder start(Object start) {
      this.start = Input.fromNullable(start);
      return this;
    }

    public Builder end(Object end) {
      this.end = Input.fromNullable(end);
      return this;
    }

    public Builder exclusive(Boolean exclusive) {
      this.exclusive = Input.fromNullable(exclusive);
      return this;
    }

    public Builder coupon(CouponQuery coupon) {
      this.coupon = Input.fromNullable(coupon);
      return this;
    }

    public Builder happyHour(HappyHourInput happyHour) {
      this.happyHour = Input.fromNullable(happyHour);
      return this;
    }

    public Builder shelfLife(DiscountShelfLifeInput shelfLife) {
      this.shelfLife = Input.fromNullable(shelfLife);
      return this;
    }

    public Builder kind(EDiscountKind kind) {
      this.kind = Input.fromNullable(kind);
      return this;
    }

    public Builder status(EDiscountStatus status) {
      this.status = Input.fromNullable(status);
      return this;
    }

    public Builder searchTerm(String searchTerm) {
      this.searchTerm = Input.fromNullable(searchTerm);
      return this;
    }

    public Builder includeSubclients(Boolean includeSubclients) {
      this.includeSubclients = Input.fromNullable(includeSubclients);
      return this;
    }

    /**
     * The Input variant lets a caller pass Input.absent() to clear a field set earlier, or supply
     * a prebuilt wrapper. Utils.checkNotNull throws on a null wrapper, with the message shown,
     * which keeps every field non-null for the unwrapping code in the outer class.
     */
    public Builder idInput(Input<String> id) {
      this.id = Utils.checkNotNull(id, "id == null");
      return this;
    }

    /**
     * Same null-rejecting pattern as idInput; each Input-taking setter below enforces it for its
     * own field.
     */
    public Builder createdAfterInput(Input<Object> createdAfter) {
      this.createdAfter = Utils.checkNotNull(createdAfter, "createdAfter == null");
      return this;
    }

    public Builder createdByInput(Input<String> createdBy) {
      this.createdBy = Utils.checkNotNull(createdBy, "createdBy == null");
      return this;
    }

    public Builder updatedAfterInput(Input<Object> updatedAfter) {
      this.updatedAfter = Utils.checkNotNull(updatedAfter, "updatedAfter == null");
      return this;
    }

    public Builder updatedByInput(Input<String> updatedBy) {
      this.updatedBy = Utils.checkNotNull(updatedBy, "updatedBy == null");
      return this;
    }

    public Builder nameInput(Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
      return this;
    }

    public Builder valueInput(Input<Double> value) {
      this.value = Utils.checkNotNull(value, "value == null");
      return this;
    }

    public Builder valueTypeInput(Input<ValueType> valueType) {
      this.valueType = Utils.checkNotNull(valueType, "valueType == null");
      return this;
    }

    public Builder categoryIdsInput(Input<List<String>> categoryIds) {
      this.categoryIds = Utils.checkNotNull(categoryIds, "categoryIds == null");
      return this;
    }

    public Builder clientIdInput(Input<String> clientId) {
      this.clientId = Utils.checkNotNull(clientId, "clientId == null");
      return this;
    }

    public Builder skusInput(Input<List<String>> skus) {
      this.skus = Utils.checkNotNull(skus, "skus == null");
      return this;
    }

    public Builder storeIdsInput(Input<List<String>> storeIds) {
      this.storeIds = Utils.checkNotNull(storeIds, "storeIds == null");
      return this;
    }

    public Builder ordersInput(Input<DiscountOrderInput> orders) {
      this.orders = Utils.checkNotNull(orders, "orders == null");
      return this;
    }

    /**
     * An absent wrapper here leaves billedToLocation out, while a defined wrapper holding null
     * sends writeInt a null value.
     */
    public Builder billedToLocationInput(Input<Integer> billedToLocation) {
      this.billedToLocation = Utils.checkNotNull(billedToLocation, "billedToLocation == null");
      return this;
    }

    public Builder startInput(Input<Object> start) {
      this.start = Utils.checkNotNull(start, "start == null");
      return this;
    }

    public Builder endInput(Input<Object> end) {
      this.end = Utils.checkNotNull(end, "end == null");
      return this;
    }

    public Builder exclusiveInput(Input<Boolean> exclusive) {
      this.exclusive = Utils.checkNotNull(exclusive, "exclusive == null");
      return this;
    }

    public Builder couponInput(Input<CouponQuery> coupon) {
      this.coupon = Utils.checkNotNull(coupon, "coupon == null");
      return this;
    }

    public Builder happyHourInput(Input<HappyHourInput> happyHour) {
      this.happyHour = Utils.checkNotNull(happyHour, "happyHour == null");
      return this;
    }

    public Builder shelfLifeInput(Input<DiscountShelfLifeInput> shelfLife) {
      this.shelfLife = Utils.checkNotNull(shelfLife, "shelfLife == null");
      return this;
    }

    public Builder kindInput(Input<EDiscountKind> kind) {
      this.kind = Utils.checkNotNull(kind, "kind == null");
      return this;
    }

    public Builder statusInput(Input<EDiscountStatus> status) {
      this.status = Utils.checkNotNull(status, "status == null");
      return this;
    }

    public Builder searchTermInput(Input<String> searchTerm) {
      this.searchTerm = Utils.checkNotNull(searchTerm, "searchTerm == null");
      return this;
    }

    public Builder includeSubclientsInput(Input<Boolean> includeSubclients) {
      this.includeSubclients = Utils.checkNotNull(includeSubclients, "includeSubclients == null");
      return this;
    }

    /**
     * Passes the current wrappers, in constructor parameter order, to a new instance. Later setter
     * calls reassign this Builder's fields only, so an instance already built keeps its wrappers,
     * and the same Builder can produce several instances.
     */
    public DiscountGetParamsQuery build() {
      return new DiscountGetParamsQuery(id, createdAfter, createdBy, updatedAfter, updatedBy, name, value, valueType, categoryIds, clientId, skus, storeIds, orders, billedToLocation, start, end, exclusive, coupon, happyHour, shelfLife, kind, status, searchTerm, includeSubclients);
    }
  }
}
