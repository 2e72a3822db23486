/*
 * Holds the title view, list and a text view of the history-result layout through the view binding
 * library, with no data binding. inflate always creates the layout detached, adds it to the parent
 * itself when asked, and passes the root to bind. bind looks up each required view by id, stops at
 * the first one missing, and casts the root to ConstraintLayout.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;

public final class ActivitySelectHistoryResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoContent;

  private ActivitySelectHistoryResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView cTitleView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNoContent) {
    this.rootView = rootView;
    this.cTitleView = cTitleView;
    this.recyclerView = recyclerView;
    this.tvNoContent = tvNoContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectHistoryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectHistoryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout root itself rather than the parent. A
    // null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_select_history_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectHistoryResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.c_title_view;
      TitleView cTitleView = rootView.findViewById(id);
      if (cTitleView == null) {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySelectHistoryResultBinding((ConstraintLayout) rootView, cTitleView,
          recyclerView, tvNoContent);
    }
    // Gives the package-qualified resource name, so the message names exactly which required view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
