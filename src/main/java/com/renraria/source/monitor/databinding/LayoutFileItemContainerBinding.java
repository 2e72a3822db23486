/*
 * Binds the layout_file_item_container layout, whose LinearLayout root holds an ImageView, a
 * LinearLayout, a RecyclerView and a TextView. inflate builds the tree, and bind fetches the four
 * children by id. It returns a binding only when all of them exist and otherwise throws with the
 * resource name of the first missing one. The binding only holds the RecyclerView, and nothing
 * here sets its adapter or layout manager.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class LayoutFileItemContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  private LayoutFileItemContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChoose, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgChoose = imgChoose;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileItemContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, with no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileItemContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_file_item_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileItemContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img_choose, ll_title, recycler_view, tv_name; the first null breaks
    // out with id left on that view.
    missingId: {
      id = R.id.img_choose;
      ImageView imgChoose = rootView.findViewById(id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout's root to be one; any other type throws
      // ClassCastException.
      return new LayoutFileItemContainerBinding((LinearLayout) rootView, imgChoose, llTitle,
          recyclerView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
