/*
 * Holds the four required views of the layout_favorite_item layout, two ImageViews and two
 * TextViews under a ConstraintLayout root. Either inflate overload creates the views and calls
 * bind, which fetches each view by id. It either returns a fully populated binding or throws a
 * NullPointerException carrying the resource name of the first absent view.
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

public final class LayoutFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutFavoriteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPlay,
      @NonNull ImageView imgTime, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.imgTime = imgTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout parameters from a
    // parent and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup so that the code after this block, reached only by a
    // break, knows which view was missing; for example, if img_play and tv_title were both absent,
    // only img_play would be named.
    missingId: {
      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = rootView.findViewById(id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutFavoriteItemBinding((ConstraintLayout) rootView, imgPlay, imgTime, tvTime,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
