/*
 * Stand-in server (see PortalServer): the endpoints of one area of the app.
 */
package stubserver;

class FriendsApi {

    static void register(PortalServer server) {
    }
}
