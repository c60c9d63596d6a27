/*
 * Converts ApiPayment values to and from JSON objects through Gson, using sixteen keys that map
 * one-to-one onto the constructor arguments. The GsonTypeAdapter constructor looks up one delegate
 * adapter per key, and write and read hand each value to its delegate. read starts every field
 * from a default held by the adapter, and the chained setDefault methods change those defaults, so
 * the setters must run before the reads they should affect. Every decoded object is built through
 * the package-private AutoValue_ApiPayment constructor, which passes the values straight on to its
 * superclass.
 */
package me.garrotor.app.model.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * read below creates instances through this constructor, while the storage and the getters that
 * write calls come from the superclass.
 */
final class AutoValue_ApiPayment extends $AutoValue_ApiPayment {

  AutoValue_ApiPayment(
      String first_name,
      String last_name,
      int validate,
      String ksn,
      String magne_print,
      String magne_print_status,
      String track2,
      String card_pan,
      String card_type,
      String nurse_id,
      String patient_id,
      String bytecode,
      String bytecode_email,
      ApiTransactionResponse preauth_response,
      ApiTransactionRequest preauth_request,
      ApiTransactionResponse capture_response) {
    // Argument order must match the superclass constructor exactly, because thirteen of the
    // arguments are Strings and swapping two of them would still compile but put values in the
    // wrong fields.
    super(first_name, last_name, validate, ksn, magne_print, magne_print_status, track2, card_pan,
        card_type, nurse_id, patient_id, bytecode, bytecode_email, preauth_response,
        preauth_request, capture_response);
  }

  /**
   * Gson TypeAdapter for the abstract ApiPayment type, in which one instance holds its delegates
   * and defaults and reuses both for every write and read call made on it.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ApiPayment> {
    /**
     * Delegates are resolved once in the constructor, and fields of the same Java type each hold
     * their own reference to the adapter Gson returns for that type.
     */
    private final TypeAdapter<String> first_nameAdapter;
    private final TypeAdapter<String> last_nameAdapter;
    private final TypeAdapter<Integer> validateAdapter;
    private final TypeAdapter<String> ksnAdapter;
    private final TypeAdapter<String> magne_printAdapter;
    private final TypeAdapter<String> magne_print_statusAdapter;
    private final TypeAdapter<String> track2Adapter;
    private final TypeAdapter<String> card_panAdapter;
    private final TypeAdapter<String> card_typeAdapter;
    private final TypeAdapter<String> nurse_idAdapter;
    private final TypeAdapter<String> patient_idAdapter;
    private final TypeAdapter<String> bytecodeAdapter;
    private final TypeAdapter<String> bytecode_emailAdapter;
    private final TypeAdapter<ApiTransactionResponse> preauth_responseAdapter;
    private final TypeAdapter<ApiTransactionRequest> preauth_requestAdapter;
    private final TypeAdapter<ApiTransactionResponse> capture_responseAdapter;
    /**
     * read falls back to these values when a key is absent or its value is JSON null, and all of
     * them start as null, or 0 for the primitive validate, until a setter changes them.
     */
    private String defaultFirst_name = null;
    private String defaultLast_name = null;
    private int defaultValidate = 0;
    private String defaultKsn = null;
    private String defaultMagne_print = null;
    private String defaultMagne_print_status = null;
    private String defaultTrack2 = null;
    private String defaultCard_pan = null;
    private String defaultCard_type = null;
    private String defaultNurse_id = null;
    private String defaultPatient_id = null;
    private String defaultBytecode = null;
    private String defaultBytecode_email = null;
    private ApiTransactionResponse defaultPreauth_response = null;
    private ApiTransactionRequest defaultPreauth_request = null;
    private ApiTransactionResponse defaultCapture_response = null;

    /**
     * Looks up adapters for String, Integer, ApiTransactionResponse and ApiTransactionRequest, so
     * the Gson passed in must be able to supply an adapter for each of those types.
     */
    public GsonTypeAdapter(Gson gson) {
      this.first_nameAdapter = gson.getAdapter(String.class);
      this.last_nameAdapter = gson.getAdapter(String.class);
      this.validateAdapter = gson.getAdapter(Integer.class);
      this.ksnAdapter = gson.getAdapter(String.class);
      this.magne_printAdapter = gson.getAdapter(String.class);
      this.magne_print_statusAdapter = gson.getAdapter(String.class);
      this.track2Adapter = gson.getAdapter(String.class);
      this.card_panAdapter = gson.getAdapter(String.class);
      this.card_typeAdapter = gson.getAdapter(String.class);
      this.nurse_idAdapter = gson.getAdapter(String.class);
      this.patient_idAdapter = gson.getAdapter(String.class);
      this.bytecodeAdapter = gson.getAdapter(String.class);
      this.bytecode_emailAdapter = gson.getAdapter(String.class);
      this.preauth_responseAdapter = gson.getAdapter(ApiTransactionResponse.class);
      this.preauth_requestAdapter = gson.getAdapter(ApiTransactionRequest.class);
      this.capture_responseAdapter = gson.getAdapter(ApiTransactionResponse.class);
    }

    /**
     * Each setter changes only the default used by later read calls and returns this so calls can
     * be chained, for example new GsonTypeAdapter(gson).setDefaultValidate(1), after which a
     * payload without validate reads as 1 instead of 0.
     */
    public GsonTypeAdapter setDefaultFirstName(String defaultFirst_name) {
      this.defaultFirst_name = defaultFirst_name;
      return this;
    }

    public GsonTypeAdapter setDefaultLastName(String defaultLast_name) {
      this.defaultLast_name = defaultLast_name;
      return this;
    }

    public GsonTypeAdapter setDefaultValidate(int defaultValidate) {
      this.defaultValidate = defaultValidate;
      return this;
    }

    public GsonTypeAdapter setDefaultKsn(String defaultKsn) {
      this.defaultKsn = defaultKsn;
      return this;
    }

    public GsonTypeAdapter setDefaultMagnePrint(String defaultMagne_print) {
      this.defaultMagne_print = defaultMagne_print;
      return this;
    }

    public GsonTypeAdapter setDefaultMagnePrintStatus(String defaultMagne_print_status) {
      this.defaultMagne_print_status = defaultMagne_print_status;
      return this;
    }

    public GsonTypeAdapter setDefaultTrack2(String defaultTrack2) {
      this.defaultTrack2 = defaultTrack2;
      return this;
    }

    public GsonTypeAdapter setDefaultCardPan(String defaultCard_pan) {
      this.defaultCard_pan = defaultCard_pan;
      return this;
    }

    public GsonTypeAdapter setDefaultCardType(String defaultCard_type) {
      this.defaultCard_type = defaultCard_type;
      return this;
    }

    public GsonTypeAdapter setDefaultNurseID(String defaultNurse_id) {
      this.defaultNurse_id = defaultNurse_id;
      return this;
    }

    public GsonTypeAdapter setDefaultPatientID(String defaultPatient_id) {
      this.defaultPatient_id = defaultPatient_id;
      return this;
    }

    public GsonTypeAdapter setDefaultByteCode(String defaultBytecode) {
      this.defaultBytecode = defaultBytecode;
      return this;
    }

    public GsonTypeAdapter setDefaultByteCodeEmail(String defaultBytecode_email) {
      this.defaultBytecode_email = defaultBytecode_email;
      return this;
    }

    public GsonTypeAdapter setDefaultPreAuthResponse(ApiTransactionResponse defaultPreauth_response) {
      this.defaultPreauth_response = defaultPreauth_response;
      return this;
    }

    public GsonTypeAdapter setDefaultPreAuthRequest(ApiTransactionRequest defaultPreauth_request) {
      this.defaultPreauth_request = defaultPreauth_request;
      return this;
    }

    public GsonTypeAdapter setDefaultCaptureResponse(ApiTransactionResponse defaultCapture_response) {
      this.defaultCapture_response = defaultCapture_response;
      return this;
    }

    /**
     * Writes a JSON object with all sixteen keys in a fixed order, passing each getter result to
     * its matching delegate, so a null field is handed to that delegate as null.
     */
    @Override
    public void write(JsonWriter jsonWriter, ApiPayment object) throws IOException {
      // A null payment becomes a JSON null rather than an empty object, and read turns that token
      // back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("first_name");
      first_nameAdapter.write(jsonWriter, object.getFirstName());
      jsonWriter.name("last_name");
      last_nameAdapter.write(jsonWriter, object.getLastName());
      jsonWriter.name("validate");
      validateAdapter.write(jsonWriter, object.getValidate());
      jsonWriter.name("ksn");
      ksnAdapter.write(jsonWriter, object.getKsn());
      jsonWriter.name("magne_print");
      magne_printAdapter.write(jsonWriter, object.getMagnePrint());
      jsonWriter.name("magne_print_status");
      magne_print_statusAdapter.write(jsonWriter, object.getMagnePrintStatus());
      jsonWriter.name("track2");
      track2Adapter.write(jsonWriter, object.getTrack2());
      jsonWriter.name("card_pan");
      card_panAdapter.write(jsonWriter, object.getCardPan());
      jsonWriter.name("card_type");
      card_typeAdapter.write(jsonWriter, object.getCardType());
      jsonWriter.name("nurse_id");
      nurse_idAdapter.write(jsonWriter, object.getNurseID());
      jsonWriter.name("patient_id");
      patient_idAdapter.write(jsonWriter, object.getPatientID());
      jsonWriter.name("bytecode");
      bytecodeAdapter.write(jsonWriter, object.getByteCode());
      jsonWriter.name("bytecode_email");
      bytecode_emailAdapter.write(jsonWriter, object.getByteCodeEmail());
      jsonWriter.name("preauth_response");
      preauth_responseAdapter.write(jsonWriter, object.getPreAuthResponse());
      jsonWriter.name("preauth_request");
      preauth_requestAdapter.write(jsonWriter, object.getPreAuthRequest());
      jsonWriter.name("capture_response");
      capture_responseAdapter.write(jsonWriter, object.getCaptureResponse());
      jsonWriter.endObject();
    }

    /**
     * Reads one JSON object into a new AutoValue_ApiPayment, or returns null for a JSON null, and
     * accepts the keys in any order while ignoring keys it does not know.
     */
    @Override
    public ApiPayment read(JsonReader jsonReader) throws IOException {
      // The null token has to be consumed with nextNull so the reader moves past it before the
      // method returns.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts at its default so that a missing key, or an empty object, still yields a
      // complete payment, which means that for {} all sixteen values equal the current defaults.
      String first_name = defaultFirst_name;
      String last_name = defaultLast_name;
      int validate = defaultValidate;
      String ksn = defaultKsn;
      String magne_print = defaultMagne_print;
      String magne_print_status = defaultMagne_print_status;
      String track2 = defaultTrack2;
      String card_pan = defaultCard_pan;
      String card_type = defaultCard_type;
      String nurse_id = defaultNurse_id;
      String patient_id = defaultPatient_id;
      String bytecode = defaultBytecode;
      String bytecode_email = defaultBytecode_email;
      ApiTransactionResponse preauth_response = defaultPreauth_response;
      ApiTransactionRequest preauth_request = defaultPreauth_request;
      ApiTransactionResponse capture_response = defaultCapture_response;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so the field keeps its default
        // instead of becoming null, and this also guarantees that the Integer read for validate is
        // non-null when it is unboxed into the int local.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The continue inside each case goes straight to the next loop pass, and a key that
        // appears twice overwrites its earlier value so the last one wins; for example
        // {"validate":1,"ksn":null,"extra":5} sets validate to 1, leaves ksn at its default and
        // skips extra.
        switch (_name) {
          case "first_name": {
            first_name = first_nameAdapter.read(jsonReader);
            continue;
          }
          case "last_name": {
            last_name = last_nameAdapter.read(jsonReader);
            continue;
          }
          case "validate": {
            validate = validateAdapter.read(jsonReader);
            continue;
          }
          case "ksn": {
            ksn = ksnAdapter.read(jsonReader);
            continue;
          }
          case "magne_print": {
            magne_print = magne_printAdapter.read(jsonReader);
            continue;
          }
          case "magne_print_status": {
            magne_print_status = magne_print_statusAdapter.read(jsonReader);
            continue;
          }
          case "track2": {
            track2 = track2Adapter.read(jsonReader);
            continue;
          }
          case "card_pan": {
            card_pan = card_panAdapter.read(jsonReader);
            continue;
          }
          case "card_type": {
            card_type = card_typeAdapter.read(jsonReader);
            continue;
          }
          case "nurse_id": {
            nurse_id = nurse_idAdapter.read(jsonReader);
            continue;
          }
          case "patient_id": {
            patient_id = patient_idAdapter.read(jsonReader);
            continue;
          }
          case "bytecode": {
            bytecode = bytecodeAdapter.read(jsonReader);
            continue;
          }
          case "bytecode_email": {
            bytecode_email = bytecode_emailAdapter.read(jsonReader);
            continue;
          }
          case "preauth_response": {
            preauth_response = preauth_responseAdapter.read(jsonReader);
            continue;
          }
          case "preauth_request": {
            preauth_request = preauth_requestAdapter.read(jsonReader);
            continue;
          }
          case "capture_response": {
            capture_response = capture_responseAdapter.read(jsonReader);
            continue;
          }
          // skipValue consumes the whole unknown value, including nested objects and arrays, which
          // leaves the reader positioned at the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // hasNext became false at the closing brace, and endObject now consumes that brace so the
      // caller's reader resumes after this object.
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order, which the order of the locals above
      // mirrors.
      return new AutoValue_ApiPayment(
          first_name,
          last_name,
          validate,
          ksn,
          magne_print,
          magne_print_status,
          track2,
          card_pan,
          card_type,
          nurse_id,
          patient_id,
          bytecode,
          bytecode_email,
          preauth_response,
          preauth_request,
          capture_response);
    }
  }

}
