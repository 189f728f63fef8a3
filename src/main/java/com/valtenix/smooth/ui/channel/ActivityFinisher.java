/*
 * Closes a screen, either when a title bar's left item is tapped or when the object is run as a
 * Runnable. Both paths go through run. run casts the stored BasicsActivity to the concrete class
 * tied to the mode and calls finish on it. The mode must match the actual activity class, or the
 * cast throws instead of closing the screen.
 */
package com.valtenix.smooth.ui.channel;

import com.valtenix.smooth.base.BasicsActivity;
import com.valtenix.smooth.ui.chapter.ChapterActivity;
import com.valtenix.smooth.ui.detail.BookDetailActivity;
import com.valtenix.smooth.ui.feedback.FeedListActivity;
import com.valtenix.smooth.ui.feedback.FeedbackActivity;
import com.valtenix.smooth.ui.login.LoginActivity;
import com.valtenix.smooth.ui.my.AboutActivity;
import com.valtenix.smooth.ui.play.AudioActivity;
import com.valtenix.smooth.ui.rank.MyRankActivity;
import com.valtenix.smooth.ui.secret.SecretActivity;
import com.valtenix.smooth.ui.setup.SetUpActivity;
import com.valtenix.smooth.ui.source.BookSourceManageActivity;
import com.valtenix.smooth.ui.source.SourceLoginActivity;
import com.valtenix.smooth.ui.tag.TagActivity;
import com.valtenix.smooth.ui.tidy.TidyBookActivity;
import com.valtenix.smooth.ui.vip.OrderActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public final class ActivityFinisher implements OnTitleBarListener, Runnable {
   public final BasicsActivity activity;
   /**
    * Set once at construction. It picks both the expected activity class and, in effect, which
    * screen's close button this instance serves.
    */
   public final int mode;

   public ActivityFinisher(BasicsActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   /**
    * Routing the left title bar tap into run lets one instance serve both as the bar listener and
    * as a posted Runnable with identical behaviour.
    */
   @Override
   public void onLeftClick(TitleBar titleBar) {
      run();
   }

   @Override
   public final void run() {
      // Modes 0 to 15 each map to one fixed screen type.
      switch(this.mode) {
      case 0:
         ((ChannelActivity)this.activity).finish();
         return;
      case 1:
         ((TypeActivity)this.activity).finish();
         return;
      case 2:
         ((ChapterActivity)this.activity).finish();
         return;
      case 3:
         ((BookDetailActivity)this.activity).finish();
         return;
      case 4:
         ((FeedListActivity)this.activity).finish();
         return;
      case 5:
         ((FeedbackActivity)this.activity).finish();
         return;
      case 6:
         ((LoginActivity)this.activity).finish();
         return;
      case 7:
         ((AboutActivity)this.activity).finish();
         return;
      case 8:
         ((MyRankActivity)this.activity).finish();
         return;
      case 9:
         ((BookSourceManageActivity)this.activity).finish();
         return;
      case 10:
         ((SourceLoginActivity)this.activity).finish();
         return;
      case 11:
         ((TagActivity)this.activity).finish();
         return;
      case 12:
         ((OrderActivity)this.activity).finish();
         return;
      case 13:
         ((SecretActivity)this.activity).finish();
         return;
      case 14:
         ((SetUpActivity)this.activity).finish();
         return;
      case 15:
         ((AudioActivity)this.activity).finish();
         return;
      // Every mode outside 0 to 15, including negative values, falls through to TidyBookActivity.
      // A stray mode therefore fails the cast unless that activity is the one stored.
      default:
         ((TidyBookActivity)this.activity).finish();
      }
   }
}
