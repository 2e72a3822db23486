/*
 * Binds the activity_main layout: a LinearLayout root with a FragmentContainerView under nav_view
 * and a BottomNavigationView under rg_bottom. Callers inflate it or pass an existing tree to bind.
 * Either way, bind checks both ids, and an instance exists only when both views were found.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renraria.source.monitor.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navView;

  @NonNull
  public final BottomNavigationView rgBottom;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navView, @NonNull BottomNavigationView rgBottom) {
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. With attachToParent true it is added to the
    // parent afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_view;
      // Here nav_view is typed FragmentContainerView, unlike the FrameLayout used for the same id
      // in ActivityMain2Binding.
      FragmentContainerView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rg_bottom;
      BottomNavigationView rgBottom = rootView.findViewById(id);
      if (rgBottom == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, navView, rgBottom);
    }
    // Only a break reaches this point, and id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
