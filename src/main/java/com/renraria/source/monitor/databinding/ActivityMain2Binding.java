/*
 * Binds the activity_main2 layout, whose root is a LinearLayout holding a FrameLayout with id
 * nav_view and a BottomNavigationView with id rg_bottom. inflate goes through bind, which needs
 * both ids present. It throws a NullPointerException naming the first id it cannot find.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renraria.source.monitor.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout navView;

  @NonNull
  public final BottomNavigationView rgBottom;

  private ActivityMain2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout navView,
      @NonNull BottomNavigationView rgBottom) {
    this.rootView = rootView;
    this.navView = navView;
    this.rgBottom = rgBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_view;
      // The result is assigned to a FrameLayout, so a nav_view of an unrelated type fails here
      // with ClassCastException rather than reaching the null check.
      FrameLayout navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rg_bottom;
      BottomNavigationView rgBottom = rootView.findViewById(id);
      if (rgBottom == null) {
        break missingId;
      }

      // The LinearLayout cast ties this holder to that root type, which lets getRoot return the
      // stored object without casting.
      return new ActivityMain2Binding((LinearLayout) rootView, navView, rgBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
