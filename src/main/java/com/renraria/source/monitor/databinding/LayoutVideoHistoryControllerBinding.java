/*
 * Holds typed references to the seven child views of the layout_video_history_controller layout
 * plus its ConstraintLayout root. The inflate overloads create the tree and give its root to bind.
 * bind resolves the children in a fixed order and returns an instance only if all are present.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class LayoutVideoHistoryControllerBinding implements ViewBinding {
  /**
   * Cast target in bind; a root of another class throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView imgPlay;

  public final ImageView imgScreenShot;

  public final ImageView imgStop;

  public final SeekBar progress;

  public final TextView tvEndTime;

  public final TextView tvStartTime;

  public final TextView tvTime;

  private LayoutVideoHistoryControllerBinding(ConstraintLayout rootView, ImageView imgPlay,
      ImageView imgScreenShot, ImageView imgStop, SeekBar progress, TextView tvEndTime,
      TextView tvStartTime, TextView tvTime) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.imgScreenShot = imgScreenShot;
    this.imgStop = imgStop;
    this.progress = progress;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutVideoHistoryControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVideoHistoryControllerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate from attaching; addView attaches only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_history_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVideoHistoryControllerBinding bind(View rootView) {
    // Look up each required view in turn; leave the block with the id of the first missing one.
    int id;
    missingId: {
      // A null rootView fails at this first findViewById with NullPointerException.
      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_screen_shot;
      ImageView imgScreenShot = rootView.findViewById(id);
      if (imgScreenShot == null) {
        break missingId;
      }

      id = R.id.img_stop;
      ImageView imgStop = rootView.findViewById(id);
      if (imgStop == null) {
        break missingId;
      }

      // A SeekBar is required; a plain ProgressBar under this id would fail the cast.
      id = R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // tv_end_time is checked before tv_start_time, so if both are missing the error names
      // tv_end_time.
      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All seven lookups succeeded, so no field of the result is null.
      return new LayoutVideoHistoryControllerBinding((ConstraintLayout) rootView, imgPlay,
          imgScreenShot, imgStop, progress, tvEndTime, tvStartTime, tvTime);
    }
    // After a break, id names the failed lookup, and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
