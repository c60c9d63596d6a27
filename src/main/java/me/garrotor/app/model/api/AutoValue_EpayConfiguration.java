/*
 * Converts EpayConfiguration values to and from JSON objects that hold a terminal_id string and a
 * hosts array of strings, and supplies the concrete class that reading builds. The nested adapter
 * gets its two delegates at construction and writes both keys. When reading, it seeds each value
 * from a configurable default, skips JSON nulls and unknown keys, and builds the result from the
 * two locals.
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

final class AutoValue_EpayConfiguration extends $AutoValue_EpayConfiguration {

    AutoValue_EpayConfiguration(String terminalId, List<String> hosts) {
        super(terminalId, hosts);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<EpayConfiguration> {
        private final TypeAdapter<String> terminalIdAdapter;
        private final TypeAdapter<List<String>> hostsAdapter;
        private String defaultTerminalId = null;
        private List<String> defaultHosts = null;

        /**
         * The List delegate is requested through a parameterized TypeToken so Gson knows the
         * element type is String. The cast is unchecked because getAdapter on a TypeToken of
         * unknown type returns a wildcard adapter.
         */
        @SuppressWarnings("unchecked")
        public GsonTypeAdapter(Gson gson) {
            this.terminalIdAdapter = gson.getAdapter(String.class);
            this.hostsAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }

        public GsonTypeAdapter setDefaultTerminalId(String defaultTerminalId) {
            this.defaultTerminalId = defaultTerminalId;
            return this;
        }

        /**
         * Stored by reference, so read hands this same list instance to every configuration whose
         * input lacks hosts or has "hosts": null.
         */
        public GsonTypeAdapter setDefaultHosts(List<String> defaultHosts) {
            this.defaultHosts = defaultHosts;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, EpayConfiguration object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("terminal_id");
            this.terminalIdAdapter.write(jsonWriter, object.getTerminalId());
            jsonWriter.name("hosts");
            this.hostsAdapter.write(jsonWriter, object.getHosts());
            jsonWriter.endObject();
        }

        @Override
        public EpayConfiguration read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String terminalId = this.defaultTerminalId;
            List<String> hosts = this.defaultHosts;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null keeps the default; for example, {"hosts":null} with no default set
                // gives hosts null, not an empty list.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "terminal_id": {
                        terminalId = this.terminalIdAdapter.read(jsonReader);
                        continue;
                    }
                    case "hosts": {
                        hosts = this.hostsAdapter.read(jsonReader);
                        continue;
                    }
                    // Unknown keys have their whole value skipped so the next name can be read,
                    // and the loop moves on to it.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_EpayConfiguration(terminalId, hosts);
        }
    }
}
