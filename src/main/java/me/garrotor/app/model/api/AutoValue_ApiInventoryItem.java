/*
 * Converts ApiInventoryItem values to and from JSON objects with Gson. The constructor passes nine
 * values to the superclass, including two primitive longs. The nested GsonTypeAdapter writes every
 * property under a snake_case key in a fixed order. It reads keys in any order into locals that
 * start from per-adapter defaults, then builds one instance from the final values.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ApiInventoryItem extends $AutoValue_ApiInventoryItem {
  AutoValue_ApiInventoryItem(String epc, long time, long readingCycle, String direction,
      String reason, String orderId, Integer rssi, Integer readCount, Integer antenna) {
    super(epc, time, readingCycle, direction, reason, orderId, rssi, readCount, antenna);
  }
  /**
   * Defaults are stored on this adapter and can be changed through chained setters. Every later
   * read uses the values that are current at that time. The two long defaults start at 0 and the
   * reference defaults start at null.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ApiInventoryItem> {
    private final TypeAdapter<String> epcAdapter;
    private final TypeAdapter<Long> timeAdapter;
    private final TypeAdapter<Long> readingCycleAdapter;
    private final TypeAdapter<String> directionAdapter;
    private final TypeAdapter<String> reasonAdapter;
    private final TypeAdapter<String> orderIdAdapter;
    private final TypeAdapter<Integer> rssiAdapter;
    private final TypeAdapter<Integer> readCountAdapter;
    private final TypeAdapter<Integer> antennaAdapter;
    private String defaultEpc = null;
    private long defaultTime = 0L;
    private long defaultReadingCycle = 0L;
    private String defaultDirection = null;
    private String defaultReason = null;
    private String defaultOrderId = null;
    private Integer defaultRssi = null;
    private Integer defaultReadCount = null;
    private Integer defaultAntenna = null;
    /**
     * Each delegate comes from the given Gson once, so adapters registered there for String, Long
     * or Integer decide how those values are written and parsed. time and readingCycle use the
     * boxed Long adapter even though the properties are primitive.
     */
    public GsonTypeAdapter(Gson gson) {
      this.epcAdapter = gson.getAdapter(String.class);
      this.timeAdapter = gson.getAdapter(Long.class);
      this.readingCycleAdapter = gson.getAdapter(Long.class);
      this.directionAdapter = gson.getAdapter(String.class);
      this.reasonAdapter = gson.getAdapter(String.class);
      this.orderIdAdapter = gson.getAdapter(String.class);
      this.rssiAdapter = gson.getAdapter(Integer.class);
      this.readCountAdapter = gson.getAdapter(Integer.class);
      this.antennaAdapter = gson.getAdapter(Integer.class);
    }
    public GsonTypeAdapter setDefaultEpc(String defaultEpc) {
      this.defaultEpc = defaultEpc;
      return this;
    }
    /**
     * Unlike the other setters, this one and setDefaultReadingCycle take a primitive long, so they
     * can never set a null default.
     */
    public GsonTypeAdapter setDefaultTime(long defaultTime) {
      this.defaultTime = defaultTime;
      return this;
    }
    public GsonTypeAdapter setDefaultReadingCycle(long defaultReadingCycle) {
      this.defaultReadingCycle = defaultReadingCycle;
      return this;
    }
    public GsonTypeAdapter setDefaultDirection(String defaultDirection) {
      this.defaultDirection = defaultDirection;
      return this;
    }
    public GsonTypeAdapter setDefaultReason(String defaultReason) {
      this.defaultReason = defaultReason;
      return this;
    }
    public GsonTypeAdapter setDefaultOrderId(String defaultOrderId) {
      this.defaultOrderId = defaultOrderId;
      return this;
    }
    public GsonTypeAdapter setDefaultRssi(Integer defaultRssi) {
      this.defaultRssi = defaultRssi;
      return this;
    }
    public GsonTypeAdapter setDefaultReadCount(Integer defaultReadCount) {
      this.defaultReadCount = defaultReadCount;
      return this;
    }
    public GsonTypeAdapter setDefaultAntenna(Integer defaultAntenna) {
      this.defaultAntenna = defaultAntenna;
      return this;
    }
    @Override
    public void write(JsonWriter jsonWriter, ApiInventoryItem object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("epc");
      epcAdapter.write(jsonWriter, object.getEpc());
      jsonWriter.name("time");
      timeAdapter.write(jsonWriter, object.getTime());
      jsonWriter.name("reading_cycle");
      readingCycleAdapter.write(jsonWriter, object.getReadingCycle());
      jsonWriter.name("direction");
      directionAdapter.write(jsonWriter, object.getDirection());
      jsonWriter.name("reason");
      reasonAdapter.write(jsonWriter, object.getReason());
      // orderId and readCount use the keys order_id and read_count, and reading_cycle above
      // follows the same pattern. Any change here must be matched by a case label in read.
      jsonWriter.name("order_id");
      orderIdAdapter.write(jsonWriter, object.getOrderId());
      jsonWriter.name("rssi");
      rssiAdapter.write(jsonWriter, object.getRssi());
      jsonWriter.name("read_count");
      readCountAdapter.write(jsonWriter, object.getReadCount());
      jsonWriter.name("antenna");
      antennaAdapter.write(jsonWriter, object.getAntenna());
      jsonWriter.endObject();
    }
    @Override
    public ApiInventoryItem read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String epc = defaultEpc;
      long time = defaultTime;
      long readingCycle = defaultReadingCycle;
      String direction = defaultDirection;
      String reason = defaultReason;
      String orderId = defaultOrderId;
      Integer rssi = defaultRssi;
      Integer readCount = defaultReadCount;
      Integer antenna = defaultAntenna;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and skipped before the switch. This matters for time
        // and readingCycle: assigning a null Long to these long locals would fail on unboxing, so
        // a null there keeps the default instead.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "epc": {
            epc = epcAdapter.read(jsonReader);
            continue;
          }
          case "time": {
            // The Long from the delegate is unboxed into the primitive local. It cannot be null
            // here because null tokens were skipped above.
            time = timeAdapter.read(jsonReader);
            continue;
          }
          case "reading_cycle": {
            readingCycle = readingCycleAdapter.read(jsonReader);
            continue;
          }
          case "direction": {
            direction = directionAdapter.read(jsonReader);
            continue;
          }
          case "reason": {
            reason = reasonAdapter.read(jsonReader);
            continue;
          }
          case "order_id": {
            orderId = orderIdAdapter.read(jsonReader);
            continue;
          }
          case "rssi": {
            rssi = rssiAdapter.read(jsonReader);
            continue;
          }
          case "read_count": {
            readCount = readCountAdapter.read(jsonReader);
            continue;
          }
          case "antenna": {
            antenna = antennaAdapter.read(jsonReader);
            continue;
          }
          // An unrecognised key has its entire value skipped, arrays and objects included. A known
          // key that repeats is overwritten by the later occurrence.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ApiInventoryItem(epc, time, readingCycle, direction, reason, orderId,
          rssi, readCount, antenna);
    }
  }
}
