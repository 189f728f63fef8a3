/*
 * Binds the frag_bookshelf layout: a ConstraintLayout root, a header bound through
 * SkyBookLayoutBinding, a DslTabLayout, a title bar and a ViewPager. bind finds the header view by
 * id and hands it to SkyBookLayoutBinding.bind to build a nested binding. It then looks up the
 * remaining three ids and throws naming the first missing one.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.bar.TitleBar;
import com.valtenix.smooth.R;

public final class FragBookshelfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested binding object rather than a view; it wraps the view found at id layout.
   */
  @NonNull
  public final SkyBookLayoutBinding header;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  public FragBookshelfBinding(@NonNull ConstraintLayout root,
      @NonNull SkyBookLayoutBinding header, @NonNull DslTabLayout tabLayout, @NonNull TitleBar titleBar,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.header = header;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBookshelfBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    missingId: {
      id = R.id.layout;
      // The null check comes before the nested bind, so a missing header is reported by this
      // method's own message with id layout.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged, since nothing
      // here catches it.
      SkyBookLayoutBinding header = SkyBookLayoutBinding.bind(headerView);
      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.view_pager_bookshelf;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Arguments go in constructor order, which matches the lookup order here.
      return new FragBookshelfBinding((ConstraintLayout) rootView, header, tabLayout, titleBar,
          viewPager);
    }
    // id still holds the lookup that failed, for example tab_layout if the tab view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
