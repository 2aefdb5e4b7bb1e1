/*
 * Stand-in server (see PortalServer): the endpoints of one area of the app.
 */
package stubserver;

class FileApi {

    static void register(PortalServer server) {
    }
}
