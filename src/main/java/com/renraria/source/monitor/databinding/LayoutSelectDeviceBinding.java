/*
 * Holds typed references to the five child views of the layout_select_device layout, whose root is
 * a LinearLayout. The inflate overloads build the tree and pass its root to bind. bind resolves
 * each child by id and throws, naming the first missing id, if any is absent. It includes a
 * RecyclerView but sets no adapter or layout manager; that stays with the caller.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class LayoutSelectDeviceBinding implements ViewBinding {
  /**
   * Cast target in bind, so the layout's root element must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView imgIcon;

  public final LinearLayout llSubTitle;

  public final RecyclerView subDevice;

  public final TextView tvNums;

  public final TextView tvSubTitle;

  private LayoutSelectDeviceBinding(LinearLayout rootView, ImageView imgIcon,
      LinearLayout llSubTitle, RecyclerView subDevice, TextView tvNums, TextView tvSubTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.llSubTitle = llSubTitle;
    this.subDevice = subDevice;
    this.tvNums = tvNums;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutSelectDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSelectDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; a given parent only shapes the root's layout params, and addView
    // attaches it when requested. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSelectDeviceBinding bind(View rootView) {
    // Look up each required view in turn; leave the block with the id of the first missing one.
    int id;
    missingId: {
      // A null rootView fails here with NullPointerException before any id is checked.
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ll_sub_title;
      LinearLayout llSubTitle = rootView.findViewById(id);
      if (llSubTitle == null) {
        break missingId;
      }

      // Only located here; the RecyclerView shows nothing until the caller configures it.
      id = R.id.sub_device;
      RecyclerView subDevice = rootView.findViewById(id);
      if (subDevice == null) {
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

      // Reached only when all five lookups succeeded.
      return new LayoutSelectDeviceBinding((LinearLayout) rootView, imgIcon, llSubTitle, subDevice,
          tvNums, tvSubTitle);
    }
    // id still holds the failed lookup's value, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
