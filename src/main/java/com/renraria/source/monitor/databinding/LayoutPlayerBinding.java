/*
 * Holds typed references to the eight child views of the layout_player layout plus its
 * RelativeLayout root, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds each child by id and builds the
 * object only when all of them are present. Otherwise it throws, naming the first id it could not
 * find. getRoot returns the root that bind was given.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public final class LayoutPlayerBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts it to RelativeLayout, so a root of any other type fails
   * with ClassCastException before construction.
   */
  private final RelativeLayout rootView;

  public final ImageView backTiny;

  public final LinearLayout layoutTop;

  public final LinearLayout llError;

  public final ENDownloadView loading;

  public final ENPlayView start;

  public final RelativeLayout surfaceContainer;

  public final TextView title;

  public final TextView tvState;

  private LayoutPlayerBinding(RelativeLayout rootView, ImageView backTiny, LinearLayout layoutTop,
      LinearLayout llError, ENDownloadView loading, ENPlayView start,
      RelativeLayout surfaceContainer, TextView title, TextView tvState) {
    this.rootView = rootView;
    this.backTiny = backTiny;
    this.layoutTop = layoutTop;
    this.llError = llError;
    this.loading = loading;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.tvState = tvState;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutPlayerBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static LayoutPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflate call never attaches; a non-null parent only supplies layout params for the root,
    // and attaching is left to addView below. When attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPlayerBinding bind(View rootView) {
    // Look up each required view in turn; leave the block with the id of the first missing one.
    int id;
    missingId: {
      // findViewById checks rootView itself and then its descendants. Lookups run in this order,
      // so if layout_top and title were both absent the error would name layout_top.
      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.start;
      ENPlayView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, so no field of the result is ever
      // null.
      return new LayoutPlayerBinding((RelativeLayout) rootView, backTiny, layoutTop, llError,
          loading, start, surfaceContainer, title, tvState);
    }
    // Only reached by a break, with id still holding the failed lookup's value. getResourceName
    // turns that int into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
