/*
 * Wraps the item_ori_nav layout, whose root is itself a single TextView, in a binding object
 * without looking up any child views. The inflate overloads build that view, and bind casts the
 * root straight to TextView, so a layout with any other root type fails with ClassCastException.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class ItemOriNavBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemOriNavBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOriNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOriNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ori_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOriNavBinding bind(@NonNull View rootView) {
    // A null root is rejected with an exception naming the parameter rather than creating a
    // binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemOriNavBinding((TextView) rootView);
  }
}
