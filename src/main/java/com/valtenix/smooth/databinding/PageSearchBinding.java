package com.valtenix.smooth.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Parameter order differs from field order, so positional calls must follow the constructor, not
 * the field declarations.
 */
public final class PageSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final RecyclerView resultList;

  /**
   * historyList and resultList are both RecyclerView, and cancelText and searchText are both
   * TextView. Swapped arguments compile and bind the wrong view.
   */
  public PageSearchBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView historyList,
      @NonNull RecyclerView resultList, @NonNull TextView cancelText, @NonNull TextView searchText,
      @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.resultList = resultList;
    this.cancelText = cancelText;
    this.searchText = searchText;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
