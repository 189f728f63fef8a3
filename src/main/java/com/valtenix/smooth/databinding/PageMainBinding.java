/*
 * Exposes the page_main layout: inflate builds the view tree and bind finds navigation_view and
 * view_pager under the ConstraintLayout root, storing them as navigationView and viewPager. If
 * either id is absent, bind throws a NullPointerException that gives its resource name.
 */
package com.valtenix.smooth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valtenix.smooth.R;

/**
 * Only stores references and sets no listener, so nothing in this class links navigationView selection
 * to viewPager pages.
 */
public final class PageMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed BottomNavigationView; a different view type under navigation_view makes bind throw a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BottomNavigationView navigationView;

  /**
   * A ViewPager from the androidx viewpager package, not a ViewPager2.
   */
  @NonNull
  public final ViewPager viewPager;

  public PageMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView navigationView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMainBinding bind(@NonNull View rootView) {
    int id;
    // navigation_view is tried first, so it is the id reported when both are missing; id keeps the
    // failed lookup's id.
    missingId: {
      id = R.id.navigation_view;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new PageMainBinding((ConstraintLayout) rootView, navigationView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
