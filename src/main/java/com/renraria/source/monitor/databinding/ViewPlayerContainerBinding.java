/*
 * Wraps the view_player_container layout, which has the same four child views as the container2
 * variant, in a binding object with typed public fields. The inflate overloads create the tree and
 * route it through bind. bind resolves the children in declaration order and fails with the name
 * of the first absent ID. getRoot returns the FrameLayout that holds them all.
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

public final class ViewPlayerContainerBinding implements ViewBinding {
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

  private ViewPlayerContainerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgIcon,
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
  public static ViewPlayerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens below only on request. That
    // path calls addView on parent, so a null parent together with attachToParent true fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_player_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten just before each findViewById, so the labeled break leaves the ID that
    // failed. If img_icon is the one missing, the message names img_icon and no later lookup runs.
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

      // The constructor is reached only after all four lookups returned non-null. That is how the
      // @NonNull fields keep their promise.
      return new ViewPlayerContainerBinding((FrameLayout) rootView, imgIcon, recyclerView,
          rlNoDevice, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
