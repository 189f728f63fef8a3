/*
 * Binds one row of the book-source list to typed fields for its switch, login button and three
 * text views. inflate builds the row and calls bind, which requires all five children under a
 * ConstraintLayout root and throws with the first missing id's name; the constructor does no
 * checking of its own.
 */
package com.valtenix.smooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtenix.smooth.R;

/**
 * One book source in the source list: its name, address, status, an enable switch and a login
 * button.
 */
public final class ItemBookSourceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwitchCompat sourceEnabled;

  @NonNull
  public final Button sourceLogin;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView sourceStatus;

  @NonNull
  public final TextView sourceUrl;

  public ItemBookSourceBinding(@NonNull ConstraintLayout root,
      @NonNull SwitchCompat sourceEnabled,
      @NonNull Button sourceLogin,
      @NonNull TextView sourceName,
      @NonNull TextView sourceStatus,
      @NonNull TextView sourceUrl) {
    this.root = root;
    this.sourceEnabled = sourceEnabled;
    this.sourceLogin = sourceLogin;
    this.sourceName = sourceName;
    this.sourceStatus = sourceStatus;
    this.sourceUrl = sourceUrl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBookSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row's root gets no layout params here; for list rows, the three-argument
    // form with the list as parent and attachToParent false keeps the params the row layout
    // declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_source, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true with a null parent fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookSourceBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, kept for the message when it is missing.
    int id;
    missingId: {
      // Lookups run in this order; when several ids are missing, the message names the first of
      // them, e.g. source_login before source_name.
      id = R.id.source_enabled;
      SwitchCompat sourceEnabled = ViewBindings.findChildViewById(rootView, id);
      if (sourceEnabled == null) {
        break missingId;
      }
      id = R.id.source_login;
      Button sourceLogin = ViewBindings.findChildViewById(rootView, id);
      if (sourceLogin == null) {
        break missingId;
      }
      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }
      id = R.id.source_status;
      TextView sourceStatus = ViewBindings.findChildViewById(rootView, id);
      if (sourceStatus == null) {
        break missingId;
      }
      id = R.id.source_url;
      TextView sourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (sourceUrl == null) {
        break missingId;
      }
      // The three TextView parameters share a type, so their order must follow the constructor or
      // the name, status and address would land in the wrong fields without a compile error.
      return new ItemBookSourceBinding((ConstraintLayout) rootView, sourceEnabled, sourceLogin,
          sourceName, sourceStatus, sourceUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
