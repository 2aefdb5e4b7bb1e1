/*
 * Stand-in server (see PortalServer): the endpoints of one area of the app.
 */
package stubserver;

class SelfCareApi {

    static void register(PortalServer server) {
    }
}
