/*
 * Names the three request modes callers can choose: POST, GET or NONE.
 */
package app.database;

public enum HttpMethod {
    POST,
    GET,
    NONE,
}
