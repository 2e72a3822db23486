/*
 * Binds the layou_player_small layout, a FrameLayout root holding eight required child views, to
 * typed final fields. The inflate overloads create the tree and pass its root to bind, which
 * fetches each child by id in alphabetical order. It stops at the first child that cannot be found
 * and reports its resource name in a NullPointerException. A successful bind therefore leaves
 * every field non-null for the binding's lifetime.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class LayouPlayerSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imgSize;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStreamInfo;

  /**
   * Only bind calls this, after each view has been found, so no argument here is null.
   */
  private LayouPlayerSmallBinding(@NonNull FrameLayout rootView, @NonNull TextView imgSize,
      @NonNull LinearLayout llError, @NonNull LinearLayout llRecord,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView tvDeviceName,
      @NonNull TextView tvRecordTime, @NonNull TextView tvState, @NonNull TextView tvStreamInfo) {
    this.rootView = rootView;
    this.imgSize = imgSize;
    this.llError = llError;
    this.llRecord = llRecord;
    this.surfaceContainer = surfaceContainer;
    this.tvDeviceName = tvDeviceName;
    this.tvRecordTime = tvRecordTime;
    this.tvState = tvState;
    this.tvStreamInfo = tvStreamInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayouPlayerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayouPlayerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layou_player_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayouPlayerSmallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return with id still holding that
    // lookup's id, so the error names the exact missing view; when several are absent, the order
    // of lookups decides which one is reported.
    missingId: {
      id = R.id.img_size;
      TextView imgSize = rootView.findViewById(id);
      if (imgSize == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_stream_info;
      TextView tvStreamInfo = rootView.findViewById(id);
      if (tvStreamInfo == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException if the layout's root is another
      // view type.
      return new LayouPlayerSmallBinding((FrameLayout) rootView, imgSize, llError, llRecord,
          surfaceContainer, tvDeviceName, tvRecordTime, tvState, tvStreamInfo);
    }
    // Converts the id to its full resource name for the message; if the id is not a known
    // resource, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
