/*
 * Stand-in server (see PortalServer): my health. Medical history and medicines come from the
 * patient's records in data/health.json; the graph from the self care readings the patient saved.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

class HealthApi {

    static void register(PortalServer server) {
        server.route("history/getMedicalHistory", call -> server.findAll("medicalHistory", "renvorixId", call.q("username")));
        server.route("getEmr", call -> Collections.singletonMap("getEmr", server.findAll("medicines", "renvorixId", call.q("username"))));
        server.route("graphAndroid", call -> {
            // Oldest first: the graph plots the last ten of each list as the latest.
            JsonObject graph = new JsonObject();
            for (String kind : new String[]{"blood", "sugar"}) {
                JsonArray newestFirst = SelfCareApi.readings(server, kind, call.q("loginperson"), Integer.MAX_VALUE);
                JsonArray oldestFirst = new JsonArray();
                for (int i = newestFirst.size() - 1; i >= 0; i--) {
                    oldestFirst.add(newestFirst.get(i));
                }
                graph.add(kind, oldestFirst);
            }
            JsonArray answer = new JsonArray();
            answer.add(graph);
            return answer;
        });
    }
}
