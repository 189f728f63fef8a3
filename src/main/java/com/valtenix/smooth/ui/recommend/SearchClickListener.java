/*
 * Answers a click callback by building an Intent for SearchActivity from the held FindFragment and
 * handing it back to that fragment to act on.
 */
package com.valtenix.smooth.ui.recommend;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import callback.ClickCallback;
import com.valtenix.smooth.ui.search.SearchActivity;

public final class SearchClickListener implements ClickCallback {
   public final FindFragment fragment;

   public SearchClickListener(FindFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick() {
      Fragment fragment = this.fragment;
      Context context = fragment.R();
      fragment.X(new Intent(context, SearchActivity.class));
   }
}
