/*
 * Base for end icon behaviors: the constructor captures a TextInputLayout, its context and the end
 * icon button looked up by Material's text_input_end_icon id, and each subclass supplies
 * resetEndIcon.
 */
package app.form;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base class for the end icon behaviors of a {@link TextInputLayout}.
 */
public abstract class EndIconDelegate {
  public final TextInputLayout layout;
  public final Context context;
  public final CheckableImageButton endIconView;

  public EndIconDelegate(TextInputLayout textInputLayout) {
    this.layout = textInputLayout;
    this.context = textInputLayout.getContext();
    // findViewById returns null when the layout holds no such view, leaving endIconView null.
    this.endIconView = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
  }

  public boolean isIconValid(int endIconMode) {
    return true;
  }

  public abstract void resetEndIcon();

  public void onStateChanged(boolean enabled) {}
}
