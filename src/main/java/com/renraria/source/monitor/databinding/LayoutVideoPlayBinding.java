/*
 * Holds the ConstraintLayout root of the layout_video_play layout and its single child view,
 * tv_device_name. The inflate overloads build the tree and pass its root to bind. bind finds that
 * child and throws, naming its id, if it is absent.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class LayoutVideoPlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvDeviceName;

  private LayoutVideoPlayBinding(ConstraintLayout rootView, TextView tvDeviceName) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutVideoPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVideoPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflate; addView does it when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVideoPlayBinding bind(View rootView) {
    // With only one lookup, an early exit is enough and no labeled block is needed.
    int id = R.id.tv_device_name;
    TextView tvDeviceName = rootView.findViewById(id);
    if (tvDeviceName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new LayoutVideoPlayBinding((ConstraintLayout) rootView, tvDeviceName);
  }
}
