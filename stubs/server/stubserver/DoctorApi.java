/*
 * Stand-in server (see PortalServer): the endpoints of one area of the app.
 * Doctors: the doctors and their slots (data/doctors.json) at the clinics (data/clinics.json), the
 * patients' appointments and service orders, the cities of the service address.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

class DoctorApi {

    static void register(PortalServer server) {
        server.route("v1/api/newAllDoctor", call -> allDoctors(server, call.q("loginPerson")));
        server.route("getAllDoctor", call -> allDoctors(server, call.q("loginperson")));
        server.route("getDoctorAbility", call -> {
            JsonObject answer = new JsonObject();
            JsonObject doctor = server.find("doctors", "username", call.q("doctorusername"));
            if (doctor != null) {
                answer.add("doctorName", doctor.get("doctorName"));
                answer.add("username", doctor.get("username"));
                JsonArray slots = new JsonArray();
                for (JsonElement slot : server.list("slots")) {
                    if (text(slot.getAsJsonObject(), "doctor").equals(text(doctor, "username"))) {
                        slots.add(availability(server, slot.getAsJsonObject()));
                    }
                }
                answer.add("doctorAvailability", slots);
            }
            return answer;
        });
        server.route("bookingConfirmAndroid", call -> {
            JsonObject slot = server.find("slots", "id", call.q("doctorAbilityId"));
            if (slot == null) {
                return new PortalServer.Reply(404, "text/plain", "no such slot".getBytes(StandardCharsets.UTF_8));
            }
            JsonArray appointments = server.list("appointments");
            int id = 1;
            for (JsonElement appointment : appointments) {
                id = Math.max(id, appointment.getAsJsonObject().get("patientAppointmentId").getAsInt() + 1);
            }
            JsonObject appointment = new JsonObject();
            appointment.addProperty("patientAppointmentId", id);
            appointment.addProperty("appointmentNumber", String.format("APT-%04d", id));
            appointment.addProperty("patient", call.q("loginperson"));
            appointment.add("slot", slot.get("id"));
            appointments.add(appointment);
            return response(1, "Appointment " + text(appointment, "appointmentNumber") + " booked");
        });
        server.route("upcommingAppointmentByPatientId", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject appointment : appointments(server, call.q("loginperson"))) {
                JsonObject slot = server.find("slots", "id", text(appointment, "slot"));
                JsonObject bean = new JsonObject();
                bean.add("appointmentService", service(server, slot));
                bean.addProperty("startDateTime", date(slot).atTime(LocalTime.parse(text(slot, "startTime")))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                bean.add("patientAppointmentId", appointment.get("patientAppointmentId"));
                bean.add("appointmentNumber", appointment.get("appointmentNumber"));
                answer.add(bean);
            }
            return answer;
        });
        server.route("cancelAppAndroid", call -> {
            for (JsonObject appointment : appointments(server, call.q("loginperson"))) {
                if (text(appointment, "patientAppointmentId").equals(call.q("appointmentId"))) {
                    appointment.addProperty("cancelId", call.q("cancelId"));
                    return response(1, "Appointment " + text(appointment, "appointmentNumber") + " cancelled");
                }
            }
            return new PortalServer.Reply(404, "text/plain", "no such appointment".getBytes(StandardCharsets.UTF_8));
        });
        server.route("downloadAppointmentPDF", call -> {
            JsonObject appointment = server.find("appointments", "appointmentNumber", call.q("appointmentNumber"));
            if (appointment == null) {
                return new PortalServer.Reply(404, "text/plain", "no such appointment".getBytes(StandardCharsets.UTF_8));
            }
            JsonObject slot = server.find("slots", "id", text(appointment, "slot"));
            JsonObject doctor = server.find("doctors", "username", text(slot, "doctor"));
            JsonObject clinic = server.find("clinics", "clinic_username", text(slot, "clinic"));
            return new PortalServer.Reply(200, "application/pdf", pdf(
                    "Appointment " + text(appointment, "appointmentNumber"),
                    "Patient: " + text(appointment, "patient"),
                    "Doctor: " + text(doctor, "doctorName") + " (" + text(doctor, "speciality") + ")",
                    "Clinic: " + text(clinic, "clinicName") + ", " + text(clinic, "location_Address_City"),
                    "Date: " + date(slot) + ", " + text(slot, "startTime").substring(0, 5) + " - " + text(slot, "endTime").substring(0, 5)));
        });
        server.route("trackOrder", call -> server.findAll("serviceOrders", "patient", call.q("loginperson")));
        server.route("v1/api/bookedDoctorAppointment", call -> {
            JsonObject body = call.json();
            JsonObject doctor = server.find("doctors", "id", text(body, "doctorId"));
            if (doctor == null) {
                return new PortalServer.Reply(404, "text/plain", "no such doctor".getBytes(StandardCharsets.UTF_8));
            }
            JsonArray orders = server.list("serviceOrders");
            long now = System.currentTimeMillis();
            JsonObject service = new JsonObject();
            service.add("account", new JsonObject());
            service.getAsJsonObject("account").addProperty("serviceCategoryName", "Doctor");
            service.addProperty("serviceTypeName", "Doctor appointment (" + text(body, "urgency") + ")");
            JsonObject partner = new JsonObject();
            partner.add("organisationName", doctor.get("doctorName"));
            partner.add("organisationContactNumber", doctor.get("phone"));
            JsonObject request = new JsonObject();
            request.addProperty("referenceId", String.format("SRV-%04d", orders.size() + 1));
            request.addProperty("startDate", now);
            JsonObject order = new JsonObject();
            order.add("patient", body.get("renvorixId"));
            order.addProperty("createDate", now);
            order.addProperty("status", 0);
            order.add("service_reference_id", service);
            order.add("channelPartnerEntity", partner);
            order.add("students", new JsonArray());
            order.getAsJsonArray("students").add(request);
            order.add("request", body);
            orders.add(order);
            JsonObject answer = new JsonObject();
            answer.addProperty("responseCode", 1);
            answer.addProperty("responseMessage", "Request " + text(request, "referenceId") + " sent to " + text(doctor, "doctorName"));
            return answer;
        });
        server.route("v1/api/viewAvailableCity", call -> {
            JsonArray cities = new JsonArray();
            for (JsonElement city : server.list("serviceCities")) {
                JsonObject model = new JsonObject();
                model.add("id", city.getAsJsonObject().get("id"));
                model.add("name", city.getAsJsonObject().get("name"));
                cities.add(model);
            }
            return cities;
        });
        server.route("v1/api/cityDetailes", call -> {
            JsonObject city = server.find("serviceCities", "id", call.q("cityId"));
            if (city == null) {
                return new PortalServer.Reply(404, "text/plain", "no such city".getBytes(StandardCharsets.UTF_8));
            }
            JsonObject details = new JsonObject();
            for (String key : new String[]{"stateId", "stateName", "countryId", "countryName"}) {
                details.add(key, city.get(key));
            }
            return details;
        });
        server.route("v1/api/pincodeCheck", call -> {
            JsonObject city = server.find("serviceCities", "name", call.q("cityName"));
            boolean served = city != null && city.getAsJsonArray("pincodes").contains(new JsonPrimitive(call.q("pincode")));
            return response(served ? 1 : 0, served ? "PIN code served" : "PIN code not served");
        });
    }

    /** Every doctor, as the doctor lists show them to the patient. */
    static JsonArray allDoctors(PortalServer server, String patient) {
        JsonArray doctors = new JsonArray();
        for (JsonElement doctor : server.list("doctors")) {
            doctors.add(doctorInfo(server, doctor.getAsJsonObject(), patient));
        }
        return doctors;
    }

    /** A doctor as the doctor lists read him; isMyDoctor "1" when the patient has an appointment with him. */
    static JsonObject doctorInfo(PortalServer server, JsonObject doctor, String patient) {
        String mine = "0";
        for (JsonObject appointment : appointments(server, patient)) {
            if (text(server.find("slots", "id", text(appointment, "slot")), "doctor").equals(text(doctor, "username"))) {
                mine = "1";
            }
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"username", "doctorName", "careerStart", "qualificatiion"}) {
            info.add(key, doctor.get(key));
        }
        info.addProperty("isMyDoctor", mine);
        JsonObject speciality = new JsonObject();
        speciality.add("specialityName", doctor.get("speciality"));
        info.add("specialityMap", new JsonObject());
        info.getAsJsonObject("specialityMap").add("speciality", speciality);
        return info;
    }

    /** The patient's appointments that are not cancelled. */
    static List<JsonObject> appointments(PortalServer server, String patient) {
        List<JsonObject> list = server.findAll("appointments", "patient", patient);
        list.removeIf(appointment -> appointment.has("cancelId"));
        return list;
    }

    /** A slot as getDoctorAbility lists it (DoctorAvailibility). */
    private static JsonObject availability(PortalServer server, JsonObject slot) {
        JsonObject doctor = server.find("doctors", "username", text(slot, "doctor"));
        JsonObject item = new JsonObject();
        item.add("id", slot.get("id"));
        item.addProperty("date", date(slot).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        item.add("provider", doctor.get("id"));
        item.addProperty("daysOfWeak", date(slot).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        item.addProperty("clinicLocationId", server.find("clinics", "clinic_username", text(slot, "clinic")).get("id").getAsInt());
        item.add("appointmentServiceId", service(server, slot));
        return item;
    }

    /** The slot's appointment service: times, clinic (location) and doctor (provider). */
    private static JsonObject service(PortalServer server, JsonObject slot) {
        JsonObject doctor = server.find("doctors", "username", text(slot, "doctor"));
        JsonObject clinic = server.find("clinics", "clinic_username", text(slot, "clinic"));
        JsonObject location = new JsonObject();
        location.add("name", clinic.get("clinicName"));
        location.add("clinic", clinic);
        JsonObject provider = new JsonObject();
        provider.add("identifier", doctor.get("username"));
        provider.add("name", doctor.get("doctorName"));
        provider.add("specialityMap", new JsonObject());
        provider.getAsJsonObject("specialityMap").add("specialityName", doctor.get("speciality"));
        provider.add("doctorDetails", new JsonObject());
        provider.getAsJsonObject("doctorDetails").add("doctorName", doctor.get("doctorName"));
        JsonObject service = new JsonObject();
        service.add("appointmentServiceId", slot.get("service"));
        service.add("startTime", slot.get("startTime"));
        service.add("endTime", slot.get("endTime"));
        service.add("location", location);
        service.add("provider", provider);
        return service;
    }

    /** A slot's day: inDays days from today. */
    private static LocalDate date(JsonObject slot) {
        return LocalDate.now().plusDays(slot.get("inDays").getAsInt());
    }

    static String text(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static JsonObject response(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", code);
        answer.addProperty("message", message);
        return answer;
    }

    /** A one-page PDF showing the lines. */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 800 Td 22 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
