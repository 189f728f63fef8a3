/*
 * Inflates the page_search layout and binds it: bind looks up ten ids under the ConstraintLayout
 * root and passes nine of the views, with the root, to the constructor. The constructor takes
 * arguments in bind's lookup order, while the field list and the assignments follow other orders,
 * so field names are the guide to which view is which. A missing id stops bind with a
 * NullPointerException that names it.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class PageSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from tv_cancel.
   */
  @NonNull
  public final TextView btnSearch;

  /**
   * An EditText filled from tv_search.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rlvHot;

  @NonNull
  public final TextView tvHot;

  /**
   * Filled from rlv_source.
   */
  @NonNull
  public final RecyclerView rlvTab;

  @NonNull
  public final FrameLayout flState;

  @NonNull
  public final LinearLayout layoutResult;

  /**
   * Typed View and filled from v_tab_indicator, so any view type passes bind for it.
   */
  @NonNull
  public final View vIndicator;

  /**
   * A ViewPager2 filled from vp_search.
   */
  @NonNull
  public final ViewPager2 vpResult;

  /**
   * rlvHot and rlvTab are both RecyclerView, and btnSearch and tvHot are both
   * TextView. Swapped arguments compile and bind the wrong view.
   */
  public PageSearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flState,
      @NonNull LinearLayout layoutResult, @NonNull RecyclerView rlvHot, @NonNull RecyclerView rlvTab,
      @NonNull TextView btnSearch, @NonNull TextView tvHot, @NonNull EditText etSearch,
      @NonNull View vIndicator, @NonNull ViewPager2 vpResult) {
    // Each field takes the parameter of its own name, so the order of these assignments has no
    // effect.
    this.rootView = rootView;
    this.rlvHot = rlvHot;
    this.rlvTab = rlvTab;
    this.btnSearch = btnSearch;
    this.tvHot = tvHot;
    this.etSearch = etSearch;
    this.flState = flState;
    this.layoutResult = layoutResult;
    this.vIndicator = vIndicator;
    this.vpResult = vpResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends LayoutParams here; attaching waits for the addView below.
    View root = inflater.inflate(R.layout.page_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSearchBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id at that view; if fl_state and layout_result exist
    // but rlv_hot does not, the message names rlv_hot and the other seven ids are not tried.
    missingId: {
      id = R.id.fl_state;
      FrameLayout flState = ViewBindings.findChildViewById(rootView, id);
      if (flState == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.rlv_hot;
      RecyclerView rlvHot = ViewBindings.findChildViewById(rootView, id);
      if (rlvHot == null) {
        break missingId;
      }

      id = R.id.rlv_source;
      RecyclerView rlvTab = ViewBindings.findChildViewById(rootView, id);
      if (rlvTab == null) {
        break missingId;
      }

      // title must be present and may be any view type, since it is looked up as a plain View.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.v_tab_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.id.vp_search;
      ViewPager2 vpResult = ViewBindings.findChildViewById(rootView, id);
      if (vpResult == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; the nine views go in lookup order.
      return new PageSearchBinding((ConstraintLayout) rootView, flState, layoutResult, rlvHot, rlvTab, btnSearch, tvHot, etSearch, vIndicator, vpResult);
    }
    // The name is that of the first id, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
