/*
 * Update listener that writes each animated value to both X and Y scale of the owning delegate's
 * end icon, so the icon resizes evenly.
 */
package app.form;

import android.animation.ValueAnimator;

public final class EndIconScaleListener implements ValueAnimator.AnimatorUpdateListener
{
    public final ClearEndIconDelegate owner;
    
    public EndIconScaleListener(ClearEndIconDelegate owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        // Unboxing throws unless the animator yields Float values.
        float scale = (Float) animator.getAnimatedValue();
        EndIconDelegate delegate = this.owner;
        delegate.endIconView.setScaleX(scale);
        delegate.endIconView.setScaleY(scale);
    }
}
