/*
 * Wraps the fragment_select_history_result layout, exposing its ConstraintLayout root and the
 * required title view. inflate builds the tree and hands it to bind, which throws if the title
 * view is absent.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;

public final class FragmentSelectHistoryResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleView cTitleView;

  private FragmentSelectHistoryResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView cTitleView) {
    this.rootView = rootView;
    this.cTitleView = cTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectHistoryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectHistoryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens below through addView,
    // which throws NullPointerException if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.fragment_select_history_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectHistoryResultBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block still routes a missing title view to the shared error
    // path, so the exception names the c_title_view resource.
    missingId: {
      id = R.id.c_title_view;
      TitleView cTitleView = rootView.findViewById(id);
      if (cTitleView == null) {
        break missingId;
      }

      return new FragmentSelectHistoryResultBinding((ConstraintLayout) rootView, cTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
