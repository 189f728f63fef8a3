/*
 * Binds the source management layout to typed fields for the title bar, the import buttons, the
 * progress bar and the source RecyclerView. Both inflate overloads end in bind, which checks the
 * ids in a fixed order and throws at the first absent view, so a layout that drops or renames one
 * of these ids fails as soon as it is inflated rather than later through a null field. The
 * constructor only stores what it is given and checks nothing, so direct callers must pass views
 * of this layout in parameter order.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.valtenix.smooth.R;

/**
 * Book-source management screen: a title bar, a row of import buttons, a progress indicator and
 * the source list.
 */
public final class ActSourceManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnImportFile;

  @NonNull
  public final Button btnImportText;

  @NonNull
  public final Button btnImportUrl;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button btnImportClipboard;

  @NonNull
  public final RecyclerView rvSource;

  @NonNull
  public final TitleBar titleBar;

  public ActSourceManageBinding(@NonNull ConstraintLayout root,
      @NonNull Button btnImportFile,
      @NonNull Button btnImportText,
      @NonNull Button btnImportUrl,
      @NonNull ProgressBar progress,
      @NonNull Button btnImportClipboard,
      @NonNull RecyclerView rvSource,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.btnImportFile = btnImportFile;
    this.btnImportText = btnImportText;
    this.btnImportUrl = btnImportUrl;
    this.progress = progress;
    this.btnImportClipboard = btnImportClipboard;
    this.rvSource = rvSource;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActSourceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container here and takes them from
    // wherever it is later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSourceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but unattached still gives the root layout params from that parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_source_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSourceManageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    missingId: {
      id = R.id.actions_scroll;
      HorizontalScrollView actionsScroll = ViewBindings.findChildViewById(rootView, id);
      if (actionsScroll == null) {
        break missingId;
      }
      id = R.id.import_file;
      Button btnImportFile = ViewBindings.findChildViewById(rootView, id);
      if (btnImportFile == null) {
        break missingId;
      }
      id = R.id.import_text;
      Button btnImportText = ViewBindings.findChildViewById(rootView, id);
      if (btnImportText == null) {
        break missingId;
      }
      id = R.id.import_url;
      Button btnImportUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnImportUrl == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.remote_refresh;
      // btnImportClipboard is found by the id remote_refresh, so that id must stay on the button
      // the field is meant to reach.
      Button btnImportClipboard = ViewBindings.findChildViewById(rootView, id);
      if (btnImportClipboard == null) {
        break missingId;
      }
      id = R.id.source_list;
      RecyclerView rvSource = ViewBindings.findChildViewById(rootView, id);
      if (rvSource == null) {
        break missingId;
      }
      id = R.id.title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Arguments follow the constructor's order, not the lookup order; the three Button
      // parameters share a type, so swapping them would compile and bind the wrong buttons.
      return new ActSourceManageBinding((ConstraintLayout) rootView, btnImportFile, btnImportText, btnImportUrl, progress, btnImportClipboard, rvSource, titleBar);
    }
    // Reached only through a break, with id holding the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
