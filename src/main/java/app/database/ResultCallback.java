package app.database;

/**
 * Single-method callback that receives a result as an untyped Object.
 */
public interface ResultCallback {

    void onResult(Object data);
}
