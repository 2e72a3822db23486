/*
 * Holds direct references to the views of the fragment_local_file layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind, which looks up each
 * required child by id in a fixed order and fails on the first one that is absent. No state is
 * kept beyond the final view fields, and getRoot returns the same root that was handed to bind.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;

public final class FragmentLocalFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final RelativeLayout llOpeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoContent;

  private FragmentLocalFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDelete, @NonNull TitleView cTitleView, @NonNull ImageView imgDelete,
      @NonNull RelativeLayout llOpeContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNoContent) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cTitleView = cTitleView;
    this.imgDelete = imgDelete;
    this.llOpeContainer = llOpeContainer;
    this.recyclerView = recyclerView;
    this.tvNoContent = tvNoContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent for layout
    // parameters, while attachment happens just below. If attachToParent is true and the parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_local_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalFileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path, with id still holding the
    // id that was not found. For example, if only recycler_view is missing, the first four lookups
    // pass and id is R.id.recycler_view when the block is left, so the message names that
    // resource.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.c_title_view;
      TitleView cTitleView = rootView.findViewById(id);
      if (cTitleView == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.ll_ope_container;
      RelativeLayout llOpeContainer = rootView.findViewById(id);
      if (llOpeContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      TextView tvNoContent = rootView.findViewById(id);
      if (tvNoContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentLocalFileBinding((ConstraintLayout) rootView, btnDelete, cTitleView,
          imgDelete, llOpeContainer, recyclerView, tvNoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
