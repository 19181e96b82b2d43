/*
 * Receives task lifecycle events; onStart is optional and does nothing by default.
 */
package app.callback;

public interface ErrorCallback {
    void onFinish();

    void onSuccess();

    void onError(Exception exc);

    default void onStart() {
    }
}
