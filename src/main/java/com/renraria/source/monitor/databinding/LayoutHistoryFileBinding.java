/*
 * Binds the layout_history_file layout, one ImageView and four TextViews under a ConstraintLayout
 * root, to typed final fields. inflate creates the tree, and bind resolves all five ids in order.
 * It stops at the first absent view with a NullPointerException that names it.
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

public final class LayoutHistoryFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView tvEndNotice;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartNotice;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private; bind is the only caller and supplies views it has already checked for null.
   */
  private LayoutHistoryFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPlay,
      @NonNull TextView tvEndNotice, @NonNull TextView tvEndTime, @NonNull TextView tvStartNotice,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.tvEndNotice = tvEndNotice;
    this.tvEndTime = tvEndTime;
    this.tvStartNotice = tvStartNotice;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; the optional addView afterwards does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_history_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryFileBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order, and a break from any of them skips the return and leaves id on
    // the view that failed; for example, a missing tv_end_notice ends the scan before tv_end_time,
    // tv_start_notice and tv_start_time are looked up.
    missingId: {
      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.tv_end_notice;
      TextView tvEndNotice = rootView.findViewById(id);
      if (tvEndNotice == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_notice;
      TextView tvStartNotice = rootView.findViewById(id);
      if (tvStartNotice == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new LayoutHistoryFileBinding((ConstraintLayout) rootView, imgPlay, tvEndNotice,
          tvEndTime, tvStartNotice, tvStartTime);
    }
    // getResourceName gives the full package:type/entry name, which the message appends after its
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
