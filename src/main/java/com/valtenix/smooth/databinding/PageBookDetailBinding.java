/*
 * Binds the page_book_detail layout: inflate builds the view tree and bind looks up 18 ids under
 * the root, in the order the constructor takes them, and builds the binding from the
 * ConstraintLayout root and those views. The first id bind cannot find ends it with a
 * NullPointerException naming that id. Field declarations follow a second order, so the
 * constructor body rather than the field list shows which argument fills which field.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.valtenix.smooth.widget.CoverImageView;
import com.valtenix.smooth.widget.LabelsBar;
import com.valtenix.smooth.widget.RefreshLayout;
import com.hjq.bar.TitleBar;
import com.weldera.ads.pangle.TopNativeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

public final class PageBookDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A TopNativeView filled from free_version_view.
   */
  @NonNull
  public final TopNativeView freeVersionView;

  @NonNull
  public final ImageView ivCollect;

  /**
   * A FrameLayout filled from vip_layout, the last id bind checks.
   */
  @NonNull
  public final FrameLayout vipLayout;

  /**
   * A LinearLayout filled from top_bar; primaryButton is another LinearLayout, so the two slots
   * accept each other's views.
   */
  @NonNull
  public final LinearLayout topBar;

  /**
   * A CoverImageView filled from iv_book.
   */
  @NonNull
  public final CoverImageView ivBook;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvBroadcast;

  /**
   * A LabelsBar filled from labeled.
   */
  @NonNull
  public final LabelsBar labeled;

  /**
   * A LinearLayout filled from primary_button, not a Button subclass.
   */
  @NonNull
  public final LinearLayout primaryButton;

  @NonNull
  public final TextView tvDes;

  /**
   * tvSource is an AppCompatTextView, a TextView subclass, so it would also fit the plain
   * TextView slots without any error.
   */
  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final TextView tvStatus;

  /**
   * A fifth plain TextView, filled from tv_collect, next to ivCollect from iv_collect.
   */
  @NonNull
  public final TextView tvCollect;

  /**
   * secondaryButton is typed as View, so any view type passes for it.
   */
  @NonNull
  public final View secondaryButton;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A RefreshLayout filled from refresh.
   */
  @NonNull
  public final RefreshLayout refresh;

  /**
   * Parameter order differs from field order. tvName, tvBroadcast, tvDes and tvStatus all
   * accept any TextView, so match arguments by name.
   */
  public PageBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topBar, @NonNull CoverImageView ivBook,
      @NonNull ImageView ivCollect, @NonNull LabelsBar labeled,
      @NonNull LinearLayout primaryButton, @NonNull RefreshLayout refresh,
      @NonNull DslTabLayout tabLayout, @NonNull TopNativeView freeVersionView, @NonNull TitleBar title,
      @NonNull TextView tvName, @NonNull TextView tvBroadcast, @NonNull TextView tvDes,
      @NonNull AppCompatTextView tvSource, @NonNull TextView tvStatus,
      @NonNull TextView tvCollect, @NonNull View secondaryButton, @NonNull ViewPager viewPager,
      @NonNull FrameLayout vipLayout) {
    // Assignments follow field order while values come from the parameters by name, so reordering
    // these lines changes nothing.
    this.rootView = rootView;
    this.freeVersionView = freeVersionView;
    this.ivCollect = ivCollect;
    this.vipLayout = vipLayout;
    this.topBar = topBar;
    this.ivBook = ivBook;
    this.tvName = tvName;
    this.tvBroadcast = tvBroadcast;
    this.labeled = labeled;
    this.primaryButton = primaryButton;
    this.tvDes = tvDes;
    this.tvSource = tvSource;
    this.tvStatus = tvStatus;
    this.tvCollect = tvCollect;
    this.secondaryButton = secondaryButton;
    this.title = title;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.refresh = refresh;
  }

  /**
   * Returns the root typed as View; callers needing ConstraintLayout methods must cast.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if any, only shapes the root's LayoutParams at this step.
    View root = inflater.inflate(R.layout.page_book_detail, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBookDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps to the throw with id still set to it; because top_bar is tried first, a
    // layout missing both top_bar and vip_layout reports top_bar, and nothing after the first
    // failure is looked up.
    missingId: {
      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.iv_book;
      CoverImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.labeled;
      LabelsBar labeled = ViewBindings.findChildViewById(rootView, id);
      if (labeled == null) {
        break missingId;
      }

      id = R.id.primary_button;
      LinearLayout primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.free_version_view;
      TopNativeView freeVersionView = ViewBindings.findChildViewById(rootView, id);
      if (freeVersionView == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_broadcast;
      TextView tvBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // tv_source is looked up as AppCompatTextView; a plain TextView instance under that id would
      // fail with a ClassCastException at this assignment.
      id = R.id.tv_source;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      View secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      FrameLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Arguments are in lookup order, which is also the constructor's parameter order, so this
      // call and the lookups can be read side by side.
      return new PageBookDetailBinding((ConstraintLayout) rootView, topBar, ivBook, ivCollect, labeled, primaryButton, refresh, tabLayout, freeVersionView, title, tvName, tvBroadcast, tvDes, tvSource, tvStatus, tvCollect, secondaryButton, viewPager, vipLayout);
    }
    // The name comes from the id left by the failed lookup, such as one ending in id/tab_layout
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
