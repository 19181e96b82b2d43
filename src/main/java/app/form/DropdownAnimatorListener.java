/*
 * Animation end callback bound to one b_2 owner: when an animation finishes it copies the owner's
 * j flag into the checked state of c, then starts p, so c is updated before p runs.
 */
package app.form;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DropdownAnimatorListener extends AnimatorListenerAdapter
{
    public final com.google.android.material.textfield.b_2 dropdownLayout;

    public DropdownAnimatorListener(com.google.android.material.textfield.b_2 dropdownLayout)
    {
        super();
        this.dropdownLayout = dropdownLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        com.google.android.material.textfield.b_2 owner = dropdownLayout;
        owner.c.setChecked(owner.j);
        owner.p.start();
    }
}
