/*
 * Stand-in server (see PortalServer): the endpoints of one area of the app.
 * Clinics: the clinics and their facility flags (data/clinics.json); a patient's clinics are those of
 * his appointments, a clinic's doctors those with slots there (data/doctors.json).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class ClinicApi {

    static void register(PortalServer server) {
        server.route("getAllClinic", call -> server.list("clinics"));
        server.route("myClinicAndroid", call -> {
            JsonArray clinics = new JsonArray();
            for (JsonElement clinic : server.list("clinics")) {
                for (JsonObject appointment : DoctorApi.appointments(server, call.q("loginperson"))) {
                    JsonObject slot = server.find("slots", "id", DoctorApi.text(appointment, "slot"));
                    if (DoctorApi.text(slot, "clinic").equals(DoctorApi.text(clinic.getAsJsonObject(), "clinic_username")) && !clinics.contains(clinic)) {
                        clinics.add(clinic);
                    }
                }
            }
            return clinics;
        });
        server.route("v1/api/doctorByClinic", call -> {
            JsonArray doctors = new JsonArray();
            for (JsonElement doctor : server.list("doctors")) {
                for (JsonElement slot : server.list("slots")) {
                    if (DoctorApi.text(slot.getAsJsonObject(), "clinic").equals(call.q("clinicId"))
                            && DoctorApi.text(slot.getAsJsonObject(), "doctor").equals(DoctorApi.text(doctor.getAsJsonObject(), "username"))) {
                        doctors.add(DoctorApi.doctorInfo(server, doctor.getAsJsonObject(), null));
                        break;
                    }
                }
            }
            return doctors;
        });
        server.route("getDoctorAbilityByClinic", call -> {
            JsonObject clinic = server.find("clinics", "id", call.q("locationId"));
            for (JsonObject slot : server.findAll("slots", "doctor", call.q("doctorusername"))) {
                if (clinic != null && DoctorApi.text(slot, "clinic").equals(DoctorApi.text(clinic, "clinic_username"))) {
                    return DoctorApi.doctorInfo(server, server.find("doctors", "username", call.q("doctorusername")), null);
                }
            }
            return null; // no slots of the doctor at the clinic: a null body
        });
        server.route("searchClinicDetails", call -> {
            JsonObject clinic = server.find("clinics", "clinic_username", call.q("clinicId"));
            if (clinic == null) {
                return new PortalServer.Reply(404, "text/plain", "no such clinic".getBytes(StandardCharsets.UTF_8));
            }
            return clinic;
        });
    }
}
