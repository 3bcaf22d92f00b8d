/*
 * Part of the backend stand-in (see Backend): the endpoints of one area of the app.
 */
package backend;

class MineApi {
    static void register(Backend b) {
    }
}
