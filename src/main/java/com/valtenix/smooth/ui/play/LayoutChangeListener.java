/*
 * Forwards each layout change of the watched view to target.invoke(), ignoring every bound passed
 * in.
 */
package com.valtenix.smooth.ui.play;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
   public final int selector;
   public final androidx.work.impl.constraints.d_2 target;

   public LayoutChangeListener(androidx.work.impl.constraints.d_2 target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      androidx.work.impl.constraints.d_2 target = this.target;
      // Both branches run the same call, so the selector does not change the outcome; any new
      // value lands in the default branch.
      switch (selector) {
         case 0:
            {
               int defaultValue = AudioActivity.DEFAULT_VALUE;
               target.invoke();
               return;
            }
         default:
            {
               int defaultValue = AudioActivity.DEFAULT_VALUE;
               target.invoke();
               return;
            }
      }
   }
}
