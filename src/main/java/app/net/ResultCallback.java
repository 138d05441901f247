/*
 * Receives an endpoint's parsed body, possibly null, with T inferred at the call.
 */
package app.net;

public interface ResultCallback {
    <T> void onResult(T result);
}
