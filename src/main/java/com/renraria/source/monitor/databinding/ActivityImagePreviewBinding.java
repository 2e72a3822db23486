/*
 * Binds the activity_image_preview layout: a ConstraintLayout root holding a TitleView and a
 * ViewPager2. inflate resolves to bind, which returns the holder only when both views are found by
 * id. Otherwise it throws a NullPointerException naming the absent view.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final ViewPager2 pager;

  private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView cTitleView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.cTitleView = cTitleView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; the addView below is the one
    // place the tree joins it.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run with the title view first, so when both views are absent the error names
    // c_title_view.
    missingId: {
      id = R.id.c_title_view;
      TitleView cTitleView = rootView.findViewById(id);
      if (cTitleView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding((ConstraintLayout) rootView, cTitleView, pager);
    }
    // getResourceName gives the full resource name of the id that failed, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
