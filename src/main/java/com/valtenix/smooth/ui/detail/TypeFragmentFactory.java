/*
 * Builds a fresh DescribeFragment on each call, carrying the type value in its arguments bundle
 * under the "type" key.
 */
package com.valtenix.smooth.ui.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class TypeFragmentFactory implements Function0<Object> {
   public final long type;

   public TypeFragmentFactory(long type) {
      this.type = type;
   }

   @Override
   public final Object invoke() {
      Fragment fragment = new DescribeFragment();
      Bundle arguments = new Bundle();
      long type = this.type;
      arguments.putLong("type", type);
      // The type travels in the arguments bundle, so the fragment can still read it after the
      // system recreates it.
      fragment.setArguments(arguments);
      return fragment;
   }
}
