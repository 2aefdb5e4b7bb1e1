/*
 * Stand-in server (see PortalServer): login, the patient, sign-up, passwords and the profile.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(PortalServer server) {
        server.route("loginCheck", call -> {
            JsonObject patient = server.find("patients", "renvorix_id", call.q("username"));
            boolean ok = patient != null && patient.get("password").getAsString().equals(call.q("password"));
            return Collections.singletonMap("status", ok ? "OK" : "FAIL");
        });
        server.route("v1/api/getpatientHome", call -> patient(server, call.q("username")));
        server.route("patientDetailsIdAndriod", call -> patient(server, call.q("loginperson")));

        server.route("selfPatientRegistration", call -> {
            JsonObject body = call.json();
            JsonArray patients = server.list("patients");
            String name = body.get("patientName").getAsString().trim();
            int space = name.indexOf(' ');
            JsonObject patient = new JsonObject();
            patient.addProperty("id", patients.size() + 1);
            patient.addProperty("renvorix_id", "CUR" + (1000001 + patients.size()));
            patient.addProperty("password", code());
            patient.addProperty("first_Name", space < 0 ? name : name.substring(0, space));
            patient.addProperty("last_Name", space < 0 ? "" : name.substring(space + 1));
            patient.addProperty("dob", body.get("dob").getAsString());
            patient.addProperty("sex", body.get("gender").getAsString());
            patient.addProperty("mobile_number", body.get("contactNo").getAsString());
            patients.add(patient);
            PortalServer.log("text to " + patient.get("mobile_number").getAsString() + ": your id is "
                    + patient.get("renvorix_id").getAsString() + ", password " + patient.get("password").getAsString());
            return body;
        });

        // Forgot password: a matching id and mobile get a one-time code (sent as a text message would be).
        server.route("forgotPassword", call -> {
            JsonObject patient = server.find("patients", "renvorix_id", call.q("renvorixId"));
            if (patient == null || !patient.get("mobile_number").getAsString().equals(call.q("mobileNumber"))) {
                return answer(0, "ID and mobile number do not match", null);
            }
            String uuid = UUID.randomUUID().toString();
            newCode(server, patient, uuid);
            return answer(1, "OTP sent to your mobile number", uuid);
        });
        server.route("resetPassword", call -> {
            JsonObject body = call.json();
            return setPassword(server, server.find("oneTimeCodes", "uuid", body.get("uuid").getAsString()), body);
        });

        // Change password: the existing password gets a one-time code; the code sets the new password.
        server.route("updatePasswordAndroid", call -> {
            JsonObject patient = server.find("patients", "renvorix_id", call.q("loginperson"));
            JsonObject body = call.json();
            if (patient == null || !patient.get("password").getAsString().equals(body.get("existingPassword").getAsString())) {
                return answer(0, "Existing password does not match", null);
            }
            newCode(server, patient, null);
            return answer(1, "OTP sent to your mobile number", null);
        });
        server.route("saveUpdatePasswordAndroid", call -> {
            JsonObject body = call.json();
            return setPassword(server, server.find("oneTimeCodes", "renvorix_id", body.get("renvorixId").getAsString()), body);
        });

        server.route("getAllCOuntry", call -> server.list("countries"));
        server.route("getAllStateByCountry", call -> where(server.list("states"), "countryname", call.q("countryName")));
        server.route("getAllCityByStateForAndriod", call -> where(server.list("cities"), "stateName", call.q("stateName")));

        // The present address the profile screen sends (country and state come as names).
        server.route("updateProfileByAndriod", call -> {
            JsonObject patient = server.find("patients", "renvorix_id", call.q("loginperson"));
            if (patient == null) {
                return new PortalServer.Reply(404, "text/plain", new byte[0]);
            }
            JsonObject dto = call.json();
            JsonObject country = new JsonObject();
            country.add("countryname", dto.get("present_address_country"));
            JsonObject state = new JsonObject();
            state.add("stateName", dto.get("present_address_state"));
            patient.add("present_address_address", dto.get("present_address_address"));
            patient.add("present_address_country", country);
            patient.add("present_address_state", state);
            patient.add("present_address_city", dto.get("present_address_city"));
            patient.add("present_address_pincode", dto.get("present_address_pincode"));
            patient.add("present_address_police_station", dto.get("present_address_police_station"));
            return Collections.singletonMap("status", "Profile updated");
        });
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

    private static String code() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    /** Keeps a new one-time code for the patient (replacing an older one) and logs it as the text message. */
    private static void newCode(PortalServer server, JsonObject patient, String uuid) {
        String id = patient.get("renvorix_id").getAsString();
        server.list("oneTimeCodes").remove(server.find("oneTimeCodes", "renvorix_id", id));
        JsonObject code = new JsonObject();
        code.addProperty("renvorix_id", id);
        code.addProperty("uuid", uuid);
        code.addProperty("otp", code());
        server.list("oneTimeCodes").add(code);
        PortalServer.log("text to " + patient.get("mobile_number").getAsString() + ": your one-time code is " + code.get("otp").getAsString());
    }

    /** Sets the new password when the code matches and both new passwords agree; the code is then used up. */
    private static Object setPassword(PortalServer server, JsonObject code, JsonObject body) {
        String password = body.get("newPassword").getAsString();
        if (code == null || !code.get("otp").getAsString().equals(body.get("otpNumber").getAsString())) {
            return answer(0, "Invalid OTP", null);
        }
        if (password.length() < 4 || !password.equals(body.get("confirmPassword").getAsString())) {
            return answer(0, "Passwords must match and have 4 or more characters", null);
        }
        server.find("patients", "renvorix_id", code.get("renvorix_id").getAsString()).addProperty("password", password);
        server.list("oneTimeCodes").remove(code);
        return answer(1, "Password changed successfully", null);
    }

    private static Map<String, Object> answer(int status, String message, String uuid) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("uuid", uuid);
        return answer;
    }

    private static JsonArray where(JsonArray list, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get(field).getAsString().equalsIgnoreCase(value)) {
                found.add(element);
            }
        }
        return found;
    }
}
