/*
 * Gives the settings page typed access to its rows, switches and labels. inflate expands
 * page_set_up and passes the root to bind. bind fetches eighteen children by ID, one after
 * another, and builds the binding from them. If any child is absent, bind throws a
 * NullPointerException carrying that child's resource name, so no partly filled binding exists.
 * The root must be a LinearLayout, because bind casts it to that type.
 */
package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * PageSetUpBinding
 * 设置页面binding
 */
public final class PageSetUpBinding implements ViewBinding {
  /**
   * The page root and the value getRoot returns. bind casts the view it is given to LinearLayout,
   * so a layout with another root type fails with ClassCastException.
   */
  public final LinearLayout rootView;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  public final LinearLayout llHome;

  public final LinearLayout llLatestBooks;

  public final LinearLayout llDefaultLink;

  public final LinearLayout llAdPrivacy;

  public final SwitchButton sbBatteryTip;

  public final SwitchButton sbPush;

  public final TitleBar titleBar;

  public final TextView tvLanguage;

  public final TextView tvCache;

  public final TextView tvVersion;

  public final LinearLayout llLastBooks;

  public final LinearLayout llPrivacy;

  public final LinearLayout llPrivacy1;

  public final LinearLayout llPush;

  public final SwitchButton sbIgnoreBattery;

  public final View lineAdPrivacy;

  /**
   * Arguments are stored as given, with no checks. Many share a type: eight LinearLayouts besides
   * the root, three SwitchButtons, three TextViews and two ConstraintLayouts. A swapped pair of
   * same-typed arguments still compiles and binds the wrong view.
   */
  public PageSetUpBinding(LinearLayout rootView, ConstraintLayout topLayout,
      ConstraintLayout bottomLayout, LinearLayout llHome,
      LinearLayout llLatestBooks, LinearLayout llDefaultLink,
      LinearLayout llAdPrivacy, SwitchButton sbBatteryTip,
      SwitchButton sbPush, TitleBar titleBar, TextView tvLanguage,
      TextView tvCache, TextView tvVersion, LinearLayout llLastBooks,
      LinearLayout llPrivacy, LinearLayout llPrivacy1, LinearLayout llPush,
      SwitchButton sbIgnoreBattery, View lineAdPrivacy) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.llHome = llHome;
    this.llLatestBooks = llLatestBooks;
    this.llDefaultLink = llDefaultLink;
    this.llAdPrivacy = llAdPrivacy;
    this.sbBatteryTip = sbBatteryTip;
    this.sbPush = sbPush;
    this.titleBar = titleBar;
    this.tvLanguage = tvLanguage;
    this.tvCache = tvCache;
    this.tvVersion = tvVersion;
    this.llLastBooks = llLastBooks;
    this.llPrivacy = llPrivacy;
    this.llPrivacy1 = llPrivacy1;
    this.llPush = llPush;
    this.sbIgnoreBattery = sbIgnoreBattery;
    this.lineAdPrivacy = lineAdPrivacy;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand. This keeps the result as
    // the layout's own root, since attaching during inflate would return the parent. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.page_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSetUpBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so breaking out of the labeled block leaves it naming
    // the child that was not found. Lookups stop at the first miss: with both cl_top and ll_home
    // absent, only cl_top is reported.
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_latest_books;
      LinearLayout llLatestBooks = ViewBindings.findChildViewById(rootView, id);
      if (llLatestBooks == null) {
        break missingId;
      }

      id = R.id.ll_default_link;
      LinearLayout llDefaultLink = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultLink == null) {
        break missingId;
      }

      id = R.id.ll_ad_privacy;
      LinearLayout llAdPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llAdPrivacy == null) {
        break missingId;
      }

      id = R.id.sb_battery_tip;
      SwitchButton sbBatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (sbBatteryTip == null) {
        break missingId;
      }

      id = R.id.sb_push;
      SwitchButton sbPush = ViewBindings.findChildViewById(rootView, id);
      if (sbPush == null) {
        break missingId;
      }

      // The title bar comes from the ID title, the same ID the other page bindings here use for
      // their TitleBar.
      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.ll_last_books;
      LinearLayout llLastBooks = ViewBindings.findChildViewById(rootView, id);
      if (llLastBooks == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_privacy1;
      LinearLayout llPrivacy1 = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy1 == null) {
        break missingId;
      }

      id = R.id.ll_push;
      LinearLayout llPush = ViewBindings.findChildViewById(rootView, id);
      if (llPush == null) {
        break missingId;
      }

      id = R.id.sb_ignore_battery;
      SwitchButton sbIgnoreBattery = ViewBindings.findChildViewById(rootView, id);
      if (sbIgnoreBattery == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class carrying this ID satisfies the lookup.
      id = R.id.line_ad_privacy;
      View lineAdPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (lineAdPrivacy == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The arguments follow the
      // constructor's parameter order, which here matches the lookup order.
      return new PageSetUpBinding((LinearLayout) rootView, topLayout, bottomLayout, llHome, llLatestBooks, llDefaultLink, llAdPrivacy, sbBatteryTip, sbPush, titleBar, tvLanguage, tvCache, tvVersion, llLastBooks, llPrivacy, llPrivacy1, llPush, sbIgnoreBattery, lineAdPrivacy);
    }
    // getResourceName turns the numeric ID into its resource name for the message. The
    // NullPointerException signals that the inflated layout does not match this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
