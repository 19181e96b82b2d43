/*
 * End icon behavior whose reset detaches the layout's click and long-click listeners from the end
 * icon, leaving its drawable and content description as they are.
 */
package app.form;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearEndIconDelegate extends EndIconDelegate
{
    public ClearEndIconDelegate(com.google.android.material.textfield.TextInputLayout layout)
    {
        super(layout);
    }
    
    @Override
    public final void resetEndIcon()
    {
        TextInputLayout textInputLayout = super.layout;
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconOnLongClickListener(null);
    }
}
