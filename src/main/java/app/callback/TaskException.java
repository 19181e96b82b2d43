/*
 * Checked exception with no members, passed to ErrorCallback listeners by ListenerDispatcher.
 */
package app.callback;

public final class TaskException extends Exception {
}
