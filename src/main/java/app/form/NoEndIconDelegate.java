/*
 * End icon behavior whose reset removes the icon's click listener, drawable and content
 * description, so no icon image or description remains.
 */
package app.form;

import com.google.android.material.textfield.TextInputLayout;

public final class NoEndIconDelegate extends EndIconDelegate
{
    public NoEndIconDelegate(TextInputLayout layout)
    {
        super(layout);
    }

    @Override
    public final void resetEndIcon()
    {
        TextInputLayout textInputLayout = super.layout;
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}
