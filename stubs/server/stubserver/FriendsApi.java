/*
 * Stand-in server (see PortalServer): the endpoints of one area of the app.
 * Friends: access requests between patients (data key "accessRequests": id, from, to, accessType,
 * granted "0" pending / "1" approved, relation). The sender of an approved request cares for its receiver.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class FriendsApi {

    static void register(PortalServer server) {
        // the patients who gave me access
        server.route("getICareForU", call -> {
            if (server.find("patients", "renvorix_id", call.q("loginperson")) == null) {
                return new PortalServer.Reply(404, "text/plain", new byte[0]);
            }
            JsonArray list = new JsonArray();
            for (JsonObject request : requests(server, "from", call.q("loginperson"), "1")) {
                JsonObject patient = server.find("patients", "renvorix_id", str(request, "to"));
                JsonObject row = new JsonObject();
                row.addProperty("firstName", str(patient, "first_Name"));
                row.addProperty("latName", str(patient, "last_Name"));
                row.addProperty("owner", str(patient, "renvorix_id"));
                row.addProperty("birthdate", dob(patient));
                row.addProperty("relation", str(request, "relation"));
                list.add(row);
            }
            return list;
        });
        // who has access to me
        server.route("getAllUCareForMe", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject request : requests(server, "to", call.q("loginperson"), "1")) {
                JsonObject patient = server.find("patients", "renvorix_id", str(request, "from"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(request, "id"));
                row.addProperty("firstName", str(patient, "first_Name"));
                row.addProperty("lastname", str(patient, "last_Name"));
                row.addProperty("renvorixId", str(patient, "renvorix_id"));
                row.addProperty("dob", dob(patient));
                row.addProperty("relation", str(request, "relation"));
                list.add(row);
            }
            return list;
        });
        // my pending requests, and the pending requests sent to me
        server.route("AllListSendRequest", call -> requestRows(server, requests(server, "from", call.q("loginperson"), "0"), "to"));
        server.route("listOfApproveRequest", call -> requestRows(server, requests(server, "to", call.q("loginperson"), "0"), "from"));

        server.route("searchRenvorixID", call -> {
            JsonObject patient = server.find("patients", "renvorix_id", call.q("serachItem"));
            if (patient == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject result = new JsonObject();
            result.addProperty("renvorix_id", str(patient, "renvorix_id"));
            result.addProperty("first_Name", str(patient, "first_Name"));
            result.addProperty("last_Name", str(patient, "last_Name"));
            for (JsonElement element : server.list("accessRequests")) {
                JsonObject request = element.getAsJsonObject();
                if (call.q("loginperson").equals(str(request, "from")) && call.q("serachItem").equals(str(request, "to"))) {
                    result.addProperty("isRequest", str(request, "granted"));
                }
            }
            return result;
        });
        server.route("sendAccessToRenvorixId", call -> {
            if (server.find("patients", "renvorix_id", call.q("serachItem")) == null) {
                return new PortalServer.Reply(404, "text/plain", new byte[0]);
            }
            int id = 0;
            for (JsonElement element : server.list("accessRequests")) {
                id = Math.max(id, Integer.parseInt(str(element.getAsJsonObject(), "id")));
            }
            JsonObject request = new JsonObject();
            request.addProperty("id", String.valueOf(id + 1));
            request.addProperty("from", call.q("loginperson"));
            request.addProperty("to", call.q("serachItem"));
            request.addProperty("accessType", call.q("typeOfAccess"));
            request.addProperty("granted", "0");
            request.addProperty("relation", "");
            server.list("accessRequests").add(request);
            return message("1");
        });
        server.route("getAccess", call -> {
            JsonObject request = server.find("accessRequests", "id", call.q("id"));
            if (request == null || !call.q("loginperson").equals(str(request, "to"))) {
                return new PortalServer.Reply(404, "text/plain", new byte[0]);
            }
            request.addProperty("granted", call.q("radiovalue"));
            return message("Request approved");
        });
        // either side may cancel a request or revoke an access
        server.route("CancelRequest", call -> {
            JsonObject request = server.find("accessRequests", "id", call.q("id"));
            if (request == null || !(call.q("loginperson").equals(str(request, "from")) || call.q("loginperson").equals(str(request, "to")))) {
                return message("0");
            }
            server.list("accessRequests").remove(request);
            return message("1");
        });
    }

    private static List<JsonObject> requests(PortalServer server, String side, String patientId, String granted) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("accessRequests")) {
            JsonObject request = element.getAsJsonObject();
            if (str(request, side).equals(patientId) && str(request, "granted").equals(granted)) {
                found.add(request);
            }
        }
        return found;
    }

    // MyRequestModel rows; "other" names the side whose patient the row shows
    private static JsonArray requestRows(PortalServer server, List<JsonObject> requests, String other) {
        JsonArray list = new JsonArray();
        for (JsonObject request : requests) {
            JsonObject patient = server.find("patients", "renvorix_id", str(request, other));
            JsonObject row = new JsonObject();
            row.addProperty("renvorix_id", str(patient, "renvorix_id"));
            row.addProperty("access_Type", str(request, "accessType"));
            row.addProperty("access_Granted", str(request, "granted"));
            row.addProperty("first_Name", str(patient, "first_Name"));
            row.addProperty("last_Name", str(patient, "last_Name"));
            row.addProperty("dob", dob(patient));
            row.addProperty("sex", str(patient, "sex"));
            row.addProperty("countryname", str(patient.getAsJsonObject("present_address_country"), "countryname"));
            row.addProperty("present_address_city", str(patient, "present_address_city"));
            row.addProperty("gradianId", str(request, "id"));
            list.add(row);
        }
        return list;
    }

    // accounts keep dd-MM-yyyy; the friends screens read yyyy-MM-dd
    private static String dob(JsonObject patient) {
        String[] parts = str(patient, "dob").split("-");
        return parts[2] + "-" + parts[1] + "-" + parts[0];
    }

    // a patient who signed up in the app has no address on file: "" for what is missing
    private static String str(JsonObject object, String field) {
        return DoctorApi.text(object, field);
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }
}
