/*
 * Handles dialog events by selector: 0 and 1 open the VIP shop from an AudioActivity, and any
 * other value asks a CustomService to request notification permission, so the held context must
 * match the selector's expected type.
 */
package com.valtenix.smooth.ui.play;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.valtenix.smooth.base.CustomService;
import com.valtenix.smooth.ui.vip.VipShopActivity;
import app.dialog.DialogEventListener;
import app.dialog.DialogHolder;

public final class IntentLaunchListener implements DialogEventListener {
   public final int selector;
   public final ContextWrapper context;

   public IntentLaunchListener(ContextWrapper context, int selector) {
      this.selector = selector;
      this.context = context;
   }

   @Override
   public final void onEvent(DialogHolder holder) {
      ContextWrapper context = this.context;
      switch (selector) {
         case 0:
            {
               // The cast throws ClassCastException if the context given at construction is not an
               // AudioActivity.
               Context activity = (AudioActivity) context;
               Intent intent = new Intent(activity, VipShopActivity.class);
               // Case 1 builds the same intent with the same flag, so the two selectors behave
               // identically.
               intent.addFlags(268435456);
               activity.startActivity(intent);
               return;
            }
         case 1:
            {
               Context activity = (AudioActivity) context;
               Intent intent = new Intent(activity, VipShopActivity.class);
               intent.addFlags(268435456);
               activity.startActivity(intent);
               return;
            }
         default:
            {
               // Any selector other than 0 and 1 needs the context to be a CustomService, or the
               // cast below throws.
               int defaultValue = CustomService.DEFAULT_VALUE;
               ((CustomService) context).requestNotificationPermission();
               return;
            }
      }
   }
}
