/*
 * Part of the backend stand-in (see Backend): the endpoints of one area of the app.
 */
package backend;

class ExpressApi {
    static void register(Backend b) {
    }
}
