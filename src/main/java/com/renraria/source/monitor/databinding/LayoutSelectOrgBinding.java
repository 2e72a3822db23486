/*
 * Holds typed references to the six child views of the layout_select_org layout and its
 * LinearLayout root. The inflate overloads build the tree and hand the root to bind. bind checks
 * each id in order and returns an instance only when all are found. Otherwise it throws with the
 * name of the first missing id. getRoot gives back the root passed to bind.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class LayoutSelectOrgBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under the divider id satisfies the lookup without a
   * cast failure.
   */
  public final View divider;

  public final ImageView imgIcon;

  public final ImageView imgSelect;

  public final LinearLayout llSubTitle;

  public final TextView tvNums;

  public final TextView tvSubTitle;

  private LayoutSelectOrgBinding(LinearLayout rootView, View divider, ImageView imgIcon,
      ImageView imgSelect, LinearLayout llSubTitle, TextView tvNums, TextView tvSubTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.imgSelect = imgSelect;
    this.llSubTitle = llSubTitle;
    this.tvNums = tvNums;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutSelectOrgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSelectOrgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false; when attachToParent is true, addView attaches the root
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSelectOrgBinding bind(View rootView) {
    // Look up each required view in turn; leave the block with the id of the first missing one.
    int id;
    missingId: {
      // Lookups start with divider; if several ids are absent, only the earliest in this sequence
      // is reported.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // img_icon and img_select are both ImageView; the cast cannot tell them apart, so only their
      // ids keep them distinct.
      id = R.id.img_select;
      ImageView imgSelect = rootView.findViewById(id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.ll_sub_title;
      LinearLayout llSubTitle = rootView.findViewById(id);
      if (llSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_nums;
      TextView tvNums = rootView.findViewById(id);
      if (tvNums == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // All six references are non-null once control gets here.
      return new LayoutSelectOrgBinding((LinearLayout) rootView, divider, imgIcon, imgSelect,
          llSubTitle, tvNums, tvSubTitle);
    }
    // The break leaves id at the failed lookup, and getResourceName converts it to a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
