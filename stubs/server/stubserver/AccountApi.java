/*
 * Stand-in server (see PortalServer): login, the patient, sign-up, passwords and the profile.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Collections;

class AccountApi {

    static void register(PortalServer server) {
        server.route("loginCheck", call -> {
            JsonObject patient = server.find("patients", "renvorix_id", call.q("username"));
            boolean ok = patient != null && patient.get("password").getAsString().equals(call.q("password"));
            return Collections.singletonMap("status", ok ? "OK" : "FAIL");
        });
        server.route("v1/api/getpatientHome", call -> patient(server, call.q("username")));
    }

    /** The patient as the app reads it: the record without its password. */
    static Object patient(PortalServer server, String id) {
        JsonObject patient = server.find("patients", "renvorix_id", id);
        if (patient == null) {
            return new PortalServer.Reply(404, "text/plain", new byte[0]);
        }
        JsonObject copy = patient.deepCopy();
        copy.remove("password");
        return copy;
    }
}
