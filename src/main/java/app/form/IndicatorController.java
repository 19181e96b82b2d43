/*
 * Manages the caption row beneath a TextInputLayout. addIndicator lazily builds a horizontal row
 * whose weighted FrameLayout stacks indicators 0 and 1, with other indicators placed beside it.
 * Caption states are ints: 0 none, 1 the error view, 2 the helper view. setCaptionState moves
 * between two states either at once or through a fade and slide AnimatorSet, records the displayed
 * state in captionToShow, then calls the layout's q, s and z.
 */
package app.form;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import anim.AnimatorSetHelper;

import com.google.android.material.textfield.TextInputLayout;
import com.zaldaren.cpa.R;

import compat.ViewSupport;

import motion.Interpolators;

import resources.ResourceUtils;

import java.util.ArrayList;

public final class IndicatorController {
  /**
   * Pixel distance read once from resources; an incoming caption starts this far above its resting
   * place and slides down to 0.
   */
  public final float captionTranslationY;

  public final Context context;
  public LinearLayout indicatorArea;
  /**
   * Running total of added indicators; removeIndicator hides the row when it reaches 0.
   */
  public int indicatorsAdded;
  public FrameLayout captionFrame;

  /**
   * The caption AnimatorSet while it runs; its end listener sets this back to null.
   */
  public Animator animator;
  /**
   * State currently displayed; setCaptionState writes it when a switch completes, which for an
   * animated switch is at animation end.
   */
  public int captionToShow;
  /**
   * Target state: clearErrorMessage picks it and passes it as the state to show, and
   * isErrorShowing and canAnimate read it.
   */
  public int captionToHide;

  public boolean errorEnabled;
  public AppCompatTextView errorView;
  public int errorTextAppearance;
  public ColorStateList errorViewTextColor;
  public CharSequence error;
  public CharSequence errorDescription;

  public boolean helperTextEnabled;
  public AppCompatTextView helperTextView;
  public ColorStateList helperTextViewTextColor;
  public int helperTextTextAppearance;
  public CharSequence helperText;
  public Typeface typeface;

  public final TextInputLayout textInputLayout;

  public IndicatorController(TextInputLayout textInputLayout) {
    this.context = textInputLayout.getContext();
    this.textInputLayout = textInputLayout;
    this.captionTranslationY =
        context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
  }
  
  public final int getErrorViewCurrentTextColor() {
    return errorView != null ? errorView.getCurrentTextColor() : -1;
  }

  public final void addIndicator(TextView indicator, int index) {
    if (indicatorArea == null && captionFrame == null) {
      indicatorArea = new LinearLayout(context);
      indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
      textInputLayout.addView(indicatorArea, -1, -2);
      captionFrame = new FrameLayout(context);
      // Zero width with weight 1 lets the frame take the row's leftover width, so indicators added
      // to the row keep their own width at the end.
      LinearLayout.LayoutParams captionFrameParams =
          new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
      indicatorArea.addView(captionFrame, captionFrameParams);
      if (textInputLayout.getEditText() != null) {
        updateIndicatorPadding();
      }
    }
    // indicators 0 and 1 share the caption frame
    if (index == 0 || index == 1) {
      captionFrame.setVisibility(View.VISIBLE);
      captionFrame.addView(indicator);
    } else {
      LinearLayout.LayoutParams lp =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      indicatorArea.addView(indicator, lp);
    }
    indicatorArea.setVisibility(View.VISIBLE);
    // Counted for both the frame and the row, matching the single decrement in removeIndicator.
    indicatorsAdded++;
  }

  /**
   * Does nothing until both the row and an EditText exist. At a font scale of at least 1.3 fixed
   * dimens give start, end and top padding; otherwise start and end copy the EditText's relative
   * padding so captions line up with its text, and top uses the default dimen. Bottom padding is
   * set to 0.
   */
  public final void updateIndicatorPadding() {
    // helper/error indicator area
    if (indicatorArea != null && textInputLayout.getEditText() != null) {
      EditText editText = textInputLayout.getEditText();
      boolean largeFontScale = ResourceUtils.isFontScaleAtLeast1_3(context);
      int paddingTop, paddingStart, paddingEnd;
      paddingStart =
          largeFontScale
              ? context
                  .getResources()
                  .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal)
              : ViewSupport.Padding.getStart(editText);
      paddingTop =
          largeFontScale
              ? context
                  .getResources()
                  .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top)
              : context
                  .getResources()
                  .getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
      paddingEnd =
          largeFontScale
              ? context
                  .getResources()
                  .getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal)
              : ViewSupport.Padding.getEnd(editText);
      ViewSupport.Padding.setRelative(
          indicatorArea,
          paddingStart,
          paddingTop,
          paddingEnd,
          0);
    }
  }

  public final void cancelAnimator() {
    if (animator != null) {
      animator.cancel();
    }
  }

  /**
   * Adds animators only for the caption whose type is the outgoing or incoming state, and only if
   * that caption is enabled and has a view. Example: moving from 1 to 2 gives the error view a 167
   * ms fade to 0, and the helper view a 167 ms fade to 1 plus a 217 ms slide from
   * -captionTranslationY to 0.
   */
  public final void addAnimators(
      ArrayList<Animator> animators,
      boolean captionEnabled,
      TextView captionView,
      int captionType,
      int captionToHide,
      int captionToShow) {
    if (captionView == null || !captionEnabled) {
      return;
    }
    if (captionType == captionToShow || captionType == captionToHide) {
      boolean captionShown = captionToShow == captionType;
      ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, captionShown ? 1f : 0f);
      alphaAnimator.setDuration(167);
      alphaAnimator.setInterpolator(Interpolators.FADE_INTERPOLATOR);
      animators.add(alphaAnimator);
      if (captionShown) {
        ObjectAnimator translationYAnimator =
                ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -captionTranslationY, 0f);
        translationYAnimator.setDuration(217);
        translationYAnimator.setInterpolator(Interpolators.SLIDE_INTERPOLATOR);
        animators.add(translationYAnimator);
      }
    }
  }

  /**
   * Tests the target state in captionToHide, not the displayed state in captionToShow.
   */
  public final boolean isErrorShowing() {
    return captionToHide == 1
        && errorView != null
        && !TextUtils.isEmpty(error);
  }

  public final TextView getCaptionViewFromDisplayState(int captionDisplayState) {
    switch (captionDisplayState) {
      case 1:
        return errorView;
      case 2:
        return helperTextView;
      default:
        return null;
    }
  }

  /**
   * Clears the error text and stops any running switch. When the error is displayed, the target
   * becomes the helper (2) if it is enabled with text, else none (0); e.g. showing 1 with helper
   * text set leads to setCaptionState(1, 2, ...). Otherwise the target is left unchanged.
   */
  public final void clearErrorMessage() {
    error = null;
    cancelAnimator();
    if (captionToShow == 1) {
      if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
        captionToHide = 2;
      } else {
        captionToHide = 0;
      }
    }
    setCaptionState(
        captionToShow,
        captionToHide,
        canAnimate(errorView, null));
  }

  /**
   * Does nothing, and leaves the count unchanged, if no row was ever built. The row is hidden at
   * zero but kept for reuse, and the frame's visibility is not touched.
   */
  public final void removeIndicator(TextView indicator, int index) {
    if (indicatorArea == null) {
      return;
    }
    if ((index == 0 || index == 1) && captionFrame != null) {
      captionFrame.removeView(indicator);
    } else {
      indicatorArea.removeView(indicator);
    }
    int newIndicatorsAdded = this.indicatorsAdded - 1;
    indicatorsAdded = newIndicatorsAdded;
    if (newIndicatorsAdded == 0) {
      indicatorArea.setVisibility(View.GONE);
    }
  }

  /**
   * Requires the layout to be laid out and enabled, and returns false when the displayed and
   * target states match and the caption already shows the given text, since nothing would change.
   */
  public final boolean canAnimate(TextView captionView, CharSequence text) {
    return ViewSupport.LayoutState.isLaidOut(textInputLayout)
        && textInputLayout.isEnabled()
        && !(captionToHide == captionToShow
            && captionView != null
            && TextUtils.equals(captionView.getText(), text));
  }

  /**
   * Returns at once when the states match. The boolean, which clearErrorMessage takes from
   * canAnimate, picks the animated path; otherwise visibility, alpha and text change immediately
   * and captionToShow is set before returning. Leaving state 1 empties the error view's text on
   * both paths. The layout's q, s and z run right after the switch starts, so on the animated path
   * they run before it ends.
   */
  public final void setCaptionState(int previousIndicatorViewId, int toShowId, boolean captionStateChanged) {
    if (previousIndicatorViewId == toShowId) {
      return;
    }
    if (captionStateChanged) {
      AnimatorSet captionAnimatorSet = new AnimatorSet();
      // Stored before start so cancelAnimator can reach it; cancelling a started animator still
      // fires onAnimationEnd, so a cancelled switch records its target state too.
      animator = captionAnimatorSet;
      ArrayList<Animator> animators = new ArrayList<>();
      addAnimators(animators,
              helperTextEnabled,
              helperTextView,
              2,
              previousIndicatorViewId,
              toShowId);
      addAnimators(animators,
              errorEnabled,
              errorView,
              1,
              previousIndicatorViewId,
              toShowId);
      AnimatorSetHelper.playTogether(
          captionAnimatorSet,
          animators);
      // Views are resolved now and captured by the listener, so it acts on the views chosen for
      // this switch.
      TextView captionViewToHide = getCaptionViewFromDisplayState(previousIndicatorViewId);
      TextView captionViewToShow = getCaptionViewFromDisplayState(toShowId);
      captionAnimatorSet.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
          captionToShow = toShowId;
          IndicatorController.this.animator = null;
          // hide the previous caption.
          if (captionViewToHide != null) {
            captionViewToHide.setVisibility(View.INVISIBLE);
            if (previousIndicatorViewId == 1 && errorView != null) {
              errorView.setText(null);
            }
          }
          if (captionViewToShow != null) {
            captionViewToShow.setTranslationY(0f);
            captionViewToShow.setAlpha(1f);
          }
        }
        @Override
        public void onAnimationStart(Animator animator) {
          if (captionViewToShow != null) {
            captionViewToShow.setVisibility(View.VISIBLE);
          }
        }
      });
      captionAnimatorSet.start();
    } else {
      if (toShowId != 0) {
        TextView captionViewToShow = getCaptionViewFromDisplayState(toShowId);
        if (captionViewToShow != null) {
          captionViewToShow.setVisibility(View.VISIBLE);
          captionViewToShow.setAlpha(1f);
        }
      }
      if (previousIndicatorViewId != 0) {
        TextView captionViewToHide = getCaptionViewFromDisplayState(previousIndicatorViewId);
        if (captionViewToHide != null) {
          captionViewToHide.setVisibility(View.INVISIBLE);
          if (previousIndicatorViewId == 1) {
            captionViewToHide.setText(null);
          }
        }
      }
      captionToShow = toShowId;
    }
    textInputLayout.q();
    textInputLayout.s(captionStateChanged, false);
    textInputLayout.z();
  }
}
