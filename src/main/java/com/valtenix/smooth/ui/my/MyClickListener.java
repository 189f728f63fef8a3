/*
 * Routes taps for the owning fragment by selector: 0 to 2 call requireLogin on it, 3 opens the VIP
 * shop through userLauncher, and any other value opens setup through playLauncher.
 */
package com.valtenix.smooth.ui.my;

import android.content.Intent;
import android.view.View;

import com.valtenix.smooth.ui.setup.SetUpActivity;
import com.valtenix.smooth.ui.vip.VipShopActivity;

public final class MyClickListener implements View.OnClickListener {
   public final int selector;
   public final MineFragment owner;

   public MyClickListener(MineFragment owner, int selector) {
      this.selector = selector;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MineFragment owner = this.owner;
      switch (selector) {
         case 0:
            {
               owner.requireLogin();
               return;
            }
         case 1:
            {
               owner.requireLogin();
               return;
            }
         case 2:
            {
               owner.requireLogin();
               return;
            }
         case 3:
            // requireContext throws if the fragment is no longer attached, so a tap after
            // detaching fails here before anything is launched.
            owner.userLauncher.launch(new Intent(owner.requireContext(), VipShopActivity.class), null);
            return;
         default:
            owner.playLauncher.launch(new Intent(owner.requireContext(), SetUpActivity.class), null);
            return;
      }
   }
}
