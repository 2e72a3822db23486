/*
 * Wraps the view tree inflated from layout_no_device, keeping its root and the img_icon child as
 * fields. Both inflate overloads inflate the layout and pass the result to bind, which can also be
 * called directly on an existing view. bind looks up the child and throws if it is absent.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class LayoutNoDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout rlNoDevice;

  private LayoutNoDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout rlNoDevice) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.rlNoDevice = rlNoDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the lookup that failed, so the error
    // can name it.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // rlNoDevice is the root itself, so rootView must be a RelativeLayout or the cast throws
      // ClassCastException.
      RelativeLayout rlNoDevice = (RelativeLayout) rootView;

      return new LayoutNoDeviceBinding((RelativeLayout) rootView, imgIcon, rlNoDevice);
    }
    // Converts the numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
