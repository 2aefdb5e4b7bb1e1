/*
 * Stand-in server (see PortalServer): self care readings. Each save stores the reading for the
 * patient (loginperson) with its time; the lists are computed from what was stored.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class SelfCareApi {

    static final int LAST_N = 10;

    static void register(PortalServer server) {
        kind(server, "saveBloodPressureByAndriod", "bloodLastNRows", "blood");
        kind(server, "saveBloodGlucoseByAndriod", "glucoseLastNRows", "sugar");
        kind(server, "savePulseRateByAndriod", "pluseRateLastNRows", "rate");
        kind(server, "saveTemperatureByAndriod", "temperatureLastNRows", "temp");
        kind(server, "saveSpo2ByAndriod", "spo2LastNRows", "spo2");
        server.route("getAllSelfFillup", call -> {
            JsonObject all = new JsonObject();
            for (String kind : new String[]{"blood", "sugar", "temp", "rate"}) {
                all.add(kind, readings(server, kind, call.q("loginperson"), Integer.MAX_VALUE));
            }
            return all;
        });
    }

    /** The save and the last-N list of one kind of reading, kept under the data key "selfcare_" + kind. */
    private static void kind(PortalServer server, String save, String lastN, String kind) {
        server.route(save, call -> {
            JsonObject reading = call.json();
            reading.addProperty("patient", call.q("loginperson"));
            if (!reading.has("createDate")) {
                reading.addProperty("createDate", System.currentTimeMillis());
            }
            server.list("selfcare_" + kind).add(reading);
            JsonObject saved = reading.deepCopy();
            saved.addProperty("message", "Saved successfully");
            return saved;
        });
        server.route("v1/api/" + lastN, call -> readings(server, kind, call.q("loginperson"), LAST_N));
    }

    /** The patient's readings of a kind, newest first, at most max of them. */
    static JsonArray readings(PortalServer server, String kind, String patient, int max) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("selfcare_" + kind)) {
            if (element.getAsJsonObject().get("patient").getAsString().equals(patient)) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingLong((JsonObject reading) -> reading.get("createDate").getAsLong()).reversed());
        JsonArray answer = new JsonArray();
        found.stream().limit(max).forEach(answer::add);
        return answer;
    }
}
