/*
 * Gives typed access to the views of the view_player_container2 layout, so callers need no
 * repeated findViewById calls. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up an icon, a list, a no-device panel and a notice text in a fixed order and
 * stops at the first one that is absent. Callers then reach the tree through getRoot and the
 * public fields.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class ViewPlayerContainer2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlNoDevice;

  @NonNull
  public final TextView tvNotice;

  private ViewPlayerContainer2Binding(@NonNull FrameLayout rootView, @NonNull ImageView imgIcon,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlNoDevice,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.recyclerView = recyclerView;
    this.rlNoDevice = rlNoDevice;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerContainer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerContainer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand lets the parent supply layout params while
    // attaching stays optional. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_player_container2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerContainer2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before the null check, so breaking out leaves id holding
    // the first missing view. For example, if recycler_view is absent, the exception names it, and
    // rl_no_device and tv_notice are never searched.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_no_device;
      RelativeLayout rlNoDevice = rootView.findViewById(id);
      if (rlNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewPlayerContainer2Binding((FrameLayout) rootView, imgIcon, recyclerView,
          rlNoDevice, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
