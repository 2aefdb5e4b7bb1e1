/*
 * Stand-in server (see PortalServer): the endpoints of one area of the app.
 * File sharing: each patient's uploaded files (data key "files": owner, fileName, dateCreation in ms);
 * their bytes are in stubs/server/files/<owner>/<fileName>. A share is kept in the list "shares".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

class FileApi {

    static void register(PortalServer server) {
        server.route("viewUploadAndroid", call -> {
            if (server.find("patients", "renvorix_id", call.q("loginperson")) == null) {
                return new PortalServer.Reply(404, "text/plain", new byte[0]);
            }
            JsonArray list = new JsonArray();
            for (JsonObject file : server.findAll("files", "owner", call.q("loginperson"))) {
                JsonObject row = new JsonObject();
                row.add("fileName", file.get("fileName"));
                row.add("dateCreation", file.get("dateCreation"));
                list.add(row);
            }
            return list;
        });
        server.route("downloadPrescriptionAndroid", call -> {
            JsonObject file = find(server, call.q("loginperson"), call.q("fileName"));
            if (file == null) {
                return new PortalServer.Reply(404, "text/plain", new byte[0]);
            }
            String name = call.q("fileName");
            String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : "image/jpeg";
            return new PortalServer.Reply(200, type, Files.readAllBytes(new File(PortalServer.HOME, "files/" + call.q("loginperson") + "/" + name).toPath()));
        });
        server.route("deleteUploadAndroid", call -> {
            JsonObject file = find(server, call.q("loginperson"), call.q("fileName"));
            if (file == null) {
                return new PortalServer.Reply(404, "text/plain", new byte[0]);
            }
            server.list("files").remove(file);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "File deleted");
            return answer;
        });
        server.route("shareUploadAndroid", call -> {
            JsonObject share = new JsonObject();
            for (String key : new String[]{"loginperson", "sharedperson", "fileName", "selectType"}) {
                share.addProperty(key, call.q(key));
            }
            server.list("shares").add(share);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "File shared");
            return answer;
        });
    }

    private static JsonObject find(PortalServer server, String owner, String fileName) {
        for (JsonElement element : server.list("files")) {
            JsonObject file = element.getAsJsonObject();
            if (file.get("owner").getAsString().equals(owner) && file.get("fileName").getAsString().equals(fileName)) {
                return file;
            }
        }
        return null;
    }
}
