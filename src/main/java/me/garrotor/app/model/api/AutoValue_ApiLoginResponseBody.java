/*
 * Converts the login response between JSON and a value with seventeen reference-typed fields. Most
 * of them are Integer or String, alongside a feature list and two nested configuration objects.
 * The nested adapter fetches one delegate per field from Gson at construction. Write emits every
 * field under its JSON key, while read fills locals from configurable defaults, replaces them from
 * matching non-null keys, skips everything else and then calls the package-private constructor.
 * Several JSON keys differ from the Java names, for example first_name for userFirstName,
 * api_server for apiServerUrl, default_currency for defaultCurrencyCode and epay for
 * epayConfiguration.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_ApiLoginResponseBody extends $AutoValue_ApiLoginResponseBody {

  /**
   * The seventeen arguments go to the superclass in this exact order, and read passes its locals
   * positionally. Eight of them are Integer, so swapping two Integer parameters would still
   * compile and exchange their values; keep both call sites in step.
   */
  AutoValue_ApiLoginResponseBody(
      Integer kioskId,
      List<String> features,
      String userFirstName,
      String userLastName,
      String apiServerUrl,
      String graphqlAuthToken,
      String defaultCurrencyCode,
      Integer defaultPreauthAmount,
      Integer maxChargeAmount,
      String rfidBand,
      EpayConfiguration epayConfiguration,
      ScanLogic scanLogic,
      Integer campusId,
      Integer minScansRequired,
      Integer validReadingCyclesCount,
      Integer finalizeDuration,
      Integer cutOffTimeMinutes) {
    super(kioskId, features, userFirstName, userLastName, apiServerUrl, graphqlAuthToken, defaultCurrencyCode, defaultPreauthAmount, maxChargeAmount, rfidBand, epayConfiguration, scanLogic, campusId, minScansRequired, validReadingCyclesCount, finalizeDuration, cutOffTimeMinutes);
  }

  /**
   * Must be constructed with the Gson instance whose registered adapters should handle the nested
   * EpayConfiguration and ScanLogic values. It also carries mutable per-field defaults, which each
   * read copies at its start.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ApiLoginResponseBody> {
    private final TypeAdapter<Integer> kioskIdAdapter;
    private final TypeAdapter<List<String>> featuresAdapter;
    private final TypeAdapter<String> userFirstNameAdapter;
    private final TypeAdapter<String> userLastNameAdapter;
    private final TypeAdapter<String> apiServerUrlAdapter;
    private final TypeAdapter<String> graphqlAuthTokenAdapter;
    private final TypeAdapter<String> defaultCurrencyCodeAdapter;
    private final TypeAdapter<Integer> defaultPreauthAmountAdapter;
    private final TypeAdapter<Integer> maxChargeAmountAdapter;
    private final TypeAdapter<String> rfidBandAdapter;
    private final TypeAdapter<EpayConfiguration> epayConfigurationAdapter;
    private final TypeAdapter<ScanLogic> scanLogicAdapter;
    private final TypeAdapter<Integer> campusIdAdapter;
    private final TypeAdapter<Integer> minScansRequiredAdapter;
    private final TypeAdapter<Integer> validReadingCyclesCountAdapter;
    private final TypeAdapter<Integer> finalizeDurationAdapter;
    private final TypeAdapter<Integer> cutOffTimeMinutesAdapter;
    /**
     * Every default starts as null, and all fields are boxed types. A response that omits a key or
     * sends it as null therefore yields null for that field rather than 0, unless a default was
     * set. For example, "{}" with no setters gives a value whose seventeen fields are all null.
     */
    private Integer defaultKioskId = null;
    private List<String> defaultFeatures = null;
    private String defaultUserFirstName = null;
    private String defaultUserLastName = null;
    private String defaultApiServerUrl = null;
    private String defaultGraphqlAuthToken = null;
    private String defaultDefaultCurrencyCode = null;
    private Integer defaultDefaultPreauthAmount = null;
    private Integer defaultMaxChargeAmount = null;
    private String defaultRfidBand = null;
    private EpayConfiguration defaultEpayConfiguration = null;
    private ScanLogic defaultScanLogic = null;
    private Integer defaultCampusId = null;
    private Integer defaultMinScansRequired = null;
    private Integer defaultValidReadingCyclesCount = null;
    private Integer defaultFinalizeDuration = null;
    private Integer defaultCutOffTimeMinutes = null;

    /**
     * All delegate adapters are resolved once here, so the Gson lookup happens per adapter
     * instance rather than per message.
     */
    public GsonTypeAdapter(Gson gson) {
      // Gson's Integer adapter reads a JSON number into an int. A value such as 2.5, or one beyond
      // int range, makes read throw instead of truncating.
      this.kioskIdAdapter = gson.getAdapter(Integer.class);
      // TypeToken.getParameterized yields a wildcard TypeToken, so the returned adapter is cast
      // unchecked to TypeAdapter<List<String>>. Gson builds a collection adapter that reads each
      // element with its String adapter.
      this.featuresAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
      this.userFirstNameAdapter = gson.getAdapter(String.class);
      this.userLastNameAdapter = gson.getAdapter(String.class);
      this.apiServerUrlAdapter = gson.getAdapter(String.class);
      this.graphqlAuthTokenAdapter = gson.getAdapter(String.class);
      this.defaultCurrencyCodeAdapter = gson.getAdapter(String.class);
      this.defaultPreauthAmountAdapter = gson.getAdapter(Integer.class);
      this.maxChargeAmountAdapter = gson.getAdapter(Integer.class);
      this.rfidBandAdapter = gson.getAdapter(String.class);
      // The nested objects are handled by whatever adapter the Gson instance provides for
      // EpayConfiguration and ScanLogic; this class neither inspects nor checks their contents.
      this.epayConfigurationAdapter = gson.getAdapter(EpayConfiguration.class);
      this.scanLogicAdapter = gson.getAdapter(ScanLogic.class);
      this.campusIdAdapter = gson.getAdapter(Integer.class);
      this.minScansRequiredAdapter = gson.getAdapter(Integer.class);
      this.validReadingCyclesCountAdapter = gson.getAdapter(Integer.class);
      this.finalizeDurationAdapter = gson.getAdapter(Integer.class);
      this.cutOffTimeMinutesAdapter = gson.getAdapter(Integer.class);
    }

    /**
     * Each setter changes a fallback for later reads and returns this for chaining. For example,
     * adapter.setDefaultKioskId(0) makes a response without kiosk_id, or with kiosk_id null, read
     * as kiosk id 0.
     */
    public GsonTypeAdapter setDefaultKioskId(Integer defaultKioskId) {
      this.defaultKioskId = defaultKioskId;
      return this;
    }

    public GsonTypeAdapter setDefaultFeatures(List<String> defaultFeatures) {
      this.defaultFeatures = defaultFeatures;
      return this;
    }

    public GsonTypeAdapter setDefaultUserFirstName(String defaultUserFirstName) {
      this.defaultUserFirstName = defaultUserFirstName;
      return this;
    }

    public GsonTypeAdapter setDefaultUserLastName(String defaultUserLastName) {
      this.defaultUserLastName = defaultUserLastName;
      return this;
    }

    public GsonTypeAdapter setDefaultApiServerUrl(String defaultApiServerUrl) {
      this.defaultApiServerUrl = defaultApiServerUrl;
      return this;
    }

    public GsonTypeAdapter setDefaultGraphqlAuthToken(String defaultGraphqlAuthToken) {
      this.defaultGraphqlAuthToken = defaultGraphqlAuthToken;
      return this;
    }

    /**
     * Sets the fallback for the property named defaultCurrencyCode, which is read from the
     * default_currency key.
     */
    public GsonTypeAdapter setDefaultDefaultCurrencyCode(String defaultDefaultCurrencyCode) {
      this.defaultDefaultCurrencyCode = defaultDefaultCurrencyCode;
      return this;
    }

    public GsonTypeAdapter setDefaultDefaultPreauthAmount(Integer defaultDefaultPreauthAmount) {
      this.defaultDefaultPreauthAmount = defaultDefaultPreauthAmount;
      return this;
    }

    public GsonTypeAdapter setDefaultMaxChargeAmount(Integer defaultMaxChargeAmount) {
      this.defaultMaxChargeAmount = defaultMaxChargeAmount;
      return this;
    }

    public GsonTypeAdapter setDefaultRfidBand(String defaultRfidBand) {
      this.defaultRfidBand = defaultRfidBand;
      return this;
    }

    public GsonTypeAdapter setDefaultEpayConfiguration(EpayConfiguration defaultEpayConfiguration) {
      this.defaultEpayConfiguration = defaultEpayConfiguration;
      return this;
    }

    public GsonTypeAdapter setDefaultScanLogic(ScanLogic defaultScanLogic) {
      this.defaultScanLogic = defaultScanLogic;
      return this;
    }

    public GsonTypeAdapter setDefaultCampusId(Integer defaultCampusId) {
      this.defaultCampusId = defaultCampusId;
      return this;
    }

    public GsonTypeAdapter setDefaultMinScansRequired(Integer defaultMinScansRequired) {
      this.defaultMinScansRequired = defaultMinScansRequired;
      return this;
    }

    public GsonTypeAdapter setDefaultValidReadingCyclesCount(Integer defaultValidReadingCyclesCount) {
      this.defaultValidReadingCyclesCount = defaultValidReadingCyclesCount;
      return this;
    }

    public GsonTypeAdapter setDefaultFinalizeDuration(Integer defaultFinalizeDuration) {
      this.defaultFinalizeDuration = defaultFinalizeDuration;
      return this;
    }

    public GsonTypeAdapter setDefaultCutOffTimeMinutes(Integer defaultCutOffTimeMinutes) {
      this.defaultCutOffTimeMinutes = defaultCutOffTimeMinutes;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ApiLoginResponseBody object) throws IOException {
      // A null body is written as JSON null, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every field is written in the same order on each call, including null ones. A null goes
      // through its delegate as a JSON null, which the writer keeps or drops together with its
      // name according to its serializeNulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("kiosk_id");
      kioskIdAdapter.write(jsonWriter, object.getKioskId());
      jsonWriter.name("features");
      featuresAdapter.write(jsonWriter, object.getFeatures());
      jsonWriter.name("first_name");
      userFirstNameAdapter.write(jsonWriter, object.getUserFirstName());
      jsonWriter.name("last_name");
      userLastNameAdapter.write(jsonWriter, object.getUserLastName());
      jsonWriter.name("api_server");
      apiServerUrlAdapter.write(jsonWriter, object.getApiServerUrl());
      jsonWriter.name("graphql_auth_token");
      graphqlAuthTokenAdapter.write(jsonWriter, object.getGraphqlAuthToken());
      jsonWriter.name("default_currency");
      defaultCurrencyCodeAdapter.write(jsonWriter, object.getDefaultCurrencyCode());
      jsonWriter.name("default_preauth_amount");
      defaultPreauthAmountAdapter.write(jsonWriter, object.getDefaultPreauthAmount());
      jsonWriter.name("max_charge_amount");
      maxChargeAmountAdapter.write(jsonWriter, object.getMaxChargeAmount());
      jsonWriter.name("rfid_band");
      rfidBandAdapter.write(jsonWriter, object.getRfidBand());
      // Nested values are written by their own adapters as the value of this key, so the keys
      // inside them are whatever those adapters emit.
      jsonWriter.name("epay");
      epayConfigurationAdapter.write(jsonWriter, object.getEpayConfiguration());
      jsonWriter.name("scan_logic");
      scanLogicAdapter.write(jsonWriter, object.getScanLogic());
      jsonWriter.name("campus_id");
      campusIdAdapter.write(jsonWriter, object.getCampusId());
      jsonWriter.name("min_scans_required");
      minScansRequiredAdapter.write(jsonWriter, object.getMinScansRequired());
      jsonWriter.name("valid_reading_cycles_count");
      validReadingCyclesCountAdapter.write(jsonWriter, object.getValidReadingCyclesCount());
      jsonWriter.name("finalize_duration");
      finalizeDurationAdapter.write(jsonWriter, object.getFinalizeDuration());
      jsonWriter.name("cut_off_time_minutes");
      cutOffTimeMinutesAdapter.write(jsonWriter, object.getCutOffTimeMinutes());
      jsonWriter.endObject();
    }

    @Override
    public ApiLoginResponseBody read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null. Any token other than an object start then makes
      // beginObject throw; a bare array is one example.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults are snapshotted into locals, so nothing read from one message carries into the
      // next, and a field whose key never appears keeps its configured fallback.
      Integer defKioskId = this.defaultKioskId;
      List<String> defFeatures = this.defaultFeatures;
      String defUserFirstName = this.defaultUserFirstName;
      String defUserLastName = this.defaultUserLastName;
      String defApiServerUrl = this.defaultApiServerUrl;
      String defGraphqlAuthToken = this.defaultGraphqlAuthToken;
      String defDefaultCurrencyCode = this.defaultDefaultCurrencyCode;
      Integer defDefaultPreauthAmount = this.defaultDefaultPreauthAmount;
      Integer defMaxChargeAmount = this.defaultMaxChargeAmount;
      String defRfidBand = this.defaultRfidBand;
      EpayConfiguration defEpayConfiguration = this.defaultEpayConfiguration;
      ScanLogic defScanLogic = this.defaultScanLogic;
      Integer defCampusId = this.defaultCampusId;
      Integer defMinScansRequired = this.defaultMinScansRequired;
      Integer defValidReadingCyclesCount = this.defaultValidReadingCyclesCount;
      Integer defFinalizeDuration = this.defaultFinalizeDuration;
      Integer defCutOffTimeMinutes = this.defaultCutOffTimeMinutes;
      while (jsonReader.hasNext()) {
        // Each key is read before its value. A later duplicate key overwrites the earlier value,
        // so {"campus_id":1,"campus_id":2} yields campus id 2.
        String jsonName = jsonReader.nextName();
        // A JSON null is consumed without touching the field, so the field keeps its default or
        // any earlier value; {"kiosk_id":5,"kiosk_id":null} still yields 5.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (jsonName) {
          case "kiosk_id": {
            Integer kioskId = kioskIdAdapter.read(jsonReader);
            defKioskId = kioskId;
            continue;
          }
          // An empty JSON array gives an empty list. That differs from an absent or null features
          // key, which leaves the default, null unless set.
          case "features": {
            List<String> features = featuresAdapter.read(jsonReader);
            defFeatures = features;
            continue;
          }
          case "first_name": {
            String userFirstName = userFirstNameAdapter.read(jsonReader);
            defUserFirstName = userFirstName;
            continue;
          }
          case "last_name": {
            String userLastName = userLastNameAdapter.read(jsonReader);
            defUserLastName = userLastName;
            continue;
          }
          case "api_server": {
            String apiServerUrl = apiServerUrlAdapter.read(jsonReader);
            defApiServerUrl = apiServerUrl;
            continue;
          }
          case "graphql_auth_token": {
            String graphqlAuthToken = graphqlAuthTokenAdapter.read(jsonReader);
            defGraphqlAuthToken = graphqlAuthToken;
            continue;
          }
          case "default_currency": {
            String defaultCurrencyCode = defaultCurrencyCodeAdapter.read(jsonReader);
            defDefaultCurrencyCode = defaultCurrencyCode;
            continue;
          }
          case "default_preauth_amount": {
            Integer defaultPreauthAmount = defaultPreauthAmountAdapter.read(jsonReader);
            defDefaultPreauthAmount = defaultPreauthAmount;
            continue;
          }
          case "max_charge_amount": {
            Integer maxChargeAmount = maxChargeAmountAdapter.read(jsonReader);
            defMaxChargeAmount = maxChargeAmount;
            continue;
          }
          case "rfid_band": {
            String rfidBand = rfidBandAdapter.read(jsonReader);
            defRfidBand = rfidBand;
            continue;
          }
          // The delegate must consume exactly the one value under epay; if it left tokens behind,
          // the next nextName call would fail.
          case "epay": {
            EpayConfiguration epayConfiguration = epayConfigurationAdapter.read(jsonReader);
            defEpayConfiguration = epayConfiguration;
            continue;
          }
          case "scan_logic": {
            ScanLogic scanLogic = scanLogicAdapter.read(jsonReader);
            defScanLogic = scanLogic;
            continue;
          }
          case "campus_id": {
            Integer campusId = campusIdAdapter.read(jsonReader);
            defCampusId = campusId;
            continue;
          }
          case "min_scans_required": {
            Integer minScansRequired = minScansRequiredAdapter.read(jsonReader);
            defMinScansRequired = minScansRequired;
            continue;
          }
          case "valid_reading_cycles_count": {
            Integer validReadingCyclesCount = validReadingCyclesCountAdapter.read(jsonReader);
            defValidReadingCyclesCount = validReadingCyclesCount;
            continue;
          }
          case "finalize_duration": {
            Integer finalizeDuration = finalizeDurationAdapter.read(jsonReader);
            defFinalizeDuration = finalizeDuration;
            continue;
          }
          case "cut_off_time_minutes": {
            Integer cutOffTimeMinutes = cutOffTimeMinutesAdapter.read(jsonReader);
            defCutOffTimeMinutes = cutOffTimeMinutes;
            continue;
          }
          // An unrecognised key is skipped whole, including a value that is a nested object or
          // array. For example, {"theme":{"a":1},"campus_id":3} yields campus id 3 and ignores
          // theme.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject consumes the closing brace. Truncated input throws from the reader before this
      // point, so no partially filled value is returned.
      jsonReader.endObject();
      // Arguments here line up one for one with the constructor parameters above, with
      // finalize_duration and cut_off_time_minutes as the last two.
      return new AutoValue_ApiLoginResponseBody(defKioskId, defFeatures, defUserFirstName, defUserLastName, defApiServerUrl, defGraphqlAuthToken, defDefaultCurrencyCode, defDefaultPreauthAmount, defMaxChargeAmount, defRfidBand, defEpayConfiguration, defScanLogic, defCampusId, defMinScansRequired, defValidReadingCyclesCount, defFinalizeDuration, defCutOffTimeMinutes);
    }
  }
}
