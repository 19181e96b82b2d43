/*
 * Generic interface with no members, annotated as targeting Android API 16.
 */
package app.callback;

import android.annotation.TargetApi;

@TargetApi(16)
public interface TypedMarker<T> {
}
