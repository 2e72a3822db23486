/*
 * Wraps a layout_video tree whose root is itself a LocalVideoPlayerView, with no child views to
 * look up. The inflate overloads create the tree and pass its root to bind, which only checks for
 * null and casts.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.LocalVideoPlayerView;

public final class LayoutVideoBinding implements ViewBinding {
  /**
   * The whole binding; getRoot returns it typed as LocalVideoPlayerView.
   */
  private final LocalVideoPlayerView rootView;

  private LayoutVideoBinding(LocalVideoPlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public LocalVideoPlayerView getRoot() {
    return rootView;
  }

  public static LayoutVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVideoBinding bind(View rootView) {
    // An explicit check is needed because, with no findViewById call, a null root would otherwise
    // reach the cast and the constructor unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new LayoutVideoBinding((LocalVideoPlayerView) rootView);
  }
}
