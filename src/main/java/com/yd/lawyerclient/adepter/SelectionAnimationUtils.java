/*
 * Two view effects built on scale and alpha: a short press pulse that shrinks a view slightly and
 * restores it, and a show or hide transition that also enables the view only when it is shown.
 */
package com.yd.lawyerclient.adepter;

import android.animation.ValueAnimator;
import android.view.View;

public class SelectionAnimationUtils {
  /**
   * 按下时缩小再还原。
   */
  public static void classicPressedEffect(View view, int duration) {
    // The scale runs from 1.0 down to 0.95 and back to 1.0 over the given duration.
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.95f, 1.0f);
    valueAnimator.addUpdateListener(animation -> {
      float value = (float) animation.getAnimatedValue();
      view.setScaleX(value);
      view.setScaleY(value);
    });
    valueAnimator.setDuration(duration);
    valueAnimator.start();
  }

  /**
   * 缩放淡入淡出效果，isStart 决定是显示还是消失。
   */
  public static void zoomFadeEffect(View view, boolean isStart, boolean hasAnimation, int duration) {
    float alpha = isStart ? 1.0f : 0.0f;
    // Shown gives alpha 1 and scale |1 - 2| = 1; hidden gives alpha 0 and scale 2, so a hidden
    // view grows while it fades.
    float scale = Math.abs(alpha - 2);
    if (hasAnimation) {
      view.animate().setDuration(duration).scaleX(scale).scaleY(scale).alpha(alpha);
    } else {
      view.setAlpha(alpha);
      view.setScaleX(scale);
      view.setScaleY(scale);
    }
    // The enabled state is set at once, even while the animation is still running.
    view.setEnabled(alpha == 1.0f);
  }
}
