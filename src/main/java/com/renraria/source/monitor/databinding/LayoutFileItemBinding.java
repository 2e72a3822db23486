/*
 * Binds the layout_file_item layout, a ConstraintLayout root with three ImageViews and a TextView,
 * to final fields. bind checks the four ids in a fixed order and returns a binding only when each
 * has been found under the given root. Otherwise it throws with the missing view's resource name.
 * inflate creates the tree and then calls bind, while bind alone accepts a view tree that already
 * exists.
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

public final class LayoutFileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView tvTime;

  private LayoutFileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgChoose,
      @NonNull ImageView imgContent, @NonNull ImageView imgPlay, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgChoose = imgChoose;
    this.imgContent = imgContent;
    this.imgPlay = imgPlay;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_choose;
      ImageView imgChoose = rootView.findViewById(id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.img_content;
      ImageView imgContent = rootView.findViewById(id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // ConstraintLayout or throws ClassCastException.
      return new LayoutFileItemBinding((ConstraintLayout) rootView, imgChoose, imgContent, imgPlay,
          tvTime);
    }
    // Builds the message from the resource name of the id held at the moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
