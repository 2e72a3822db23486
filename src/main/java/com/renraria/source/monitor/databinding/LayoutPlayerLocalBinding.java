/*
 * Holds typed references to the eleven child views of the layout_player_local layout plus its
 * RelativeLayout root. Either inflate overload builds the tree and passes its root to bind. bind
 * looks the children up one by one and constructs the object only when every lookup succeeds.
 * Otherwise it throws an exception naming the first missing id. The instance only stores
 * references; it adds no listeners and changes no view.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public final class LayoutPlayerLocalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to RelativeLayout, so the layout's top
   * element must be that type.
   */
  private final RelativeLayout rootView;

  public final ImageView backTiny;

  public final ProgressBar bottomProgressbar;

  public final TextView current;

  public final LinearLayout layoutBottom;

  public final ENDownloadView loading;

  public final ImageView lockScreen;

  public final SeekBar progress;

  public final ENPlayView start;

  public final RelativeLayout surfaceContainer;

  public final RelativeLayout thumb;

  public final TextView total;

  private LayoutPlayerLocalBinding(RelativeLayout rootView, ImageView backTiny,
      ProgressBar bottomProgressbar, TextView current, LinearLayout layoutBottom,
      ENDownloadView loading, ImageView lockScreen, SeekBar progress, ENPlayView start,
      RelativeLayout surfaceContainer, RelativeLayout thumb, TextView total) {
    this.rootView = rootView;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.layoutBottom = layoutBottom;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.progress = progress;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutPlayerLocalBinding inflate(LayoutInflater inflater) {
    // Without a parent the root's XML layout params cannot be resolved against a parent, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static LayoutPlayerLocalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false; attaching happens only through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_player_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPlayerLocalBinding bind(View rootView) {
    // Look up each required view in turn; leave the block with the id of the first missing one.
    int id;
    missingId: {
      // Each result is cast to its local variable's declared type, so a view with a matching id
      // but a different class throws ClassCastException here rather than being reported as
      // missing.
      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = rootView.findViewById(id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = rootView.findViewById(id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      ENPlayView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      // surface_container and thumb are both RelativeLayout; swapping their ids in the layout
      // would still bind without error.
      id = R.id.surface_container;
      RelativeLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // All eleven references are non-null here, since any null lookup left the labeled block
      // earlier.
      return new LayoutPlayerLocalBinding((RelativeLayout) rootView, backTiny, bottomProgressbar,
          current, layoutBottom, loading, lockScreen, progress, start, surfaceContainer, thumb,
          total);
    }
    // The message shows the resource name rather than the raw int, for example a name ending in
    // id/thumb when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
