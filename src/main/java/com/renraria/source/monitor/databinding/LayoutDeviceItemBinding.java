/*
 * Binds the layout_device_item layout, a ConstraintLayout root with one ImageView and one
 * TextView, both required. inflate creates the tree, and bind looks up the image first and then
 * the text. It throws with the resource name of whichever view is missing first.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class LayoutDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView tvDeviceName;

  private LayoutDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSelect,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout
    // parameters without attaching it; attaching is then done by addView only when asked.
    View root = inflater.inflate(R.layout.layout_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // If the ImageView is absent the TextView is never looked up, since the break leaves the block
    // at once.
    missingId: {
      id = R.id.img_select;
      ImageView imgSelect = rootView.findViewById(id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new LayoutDeviceItemBinding((ConstraintLayout) rootView, imgSelect, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
