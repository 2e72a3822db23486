/*
 * Binds the activity_more layout, a ConstraintLayout root holding a Button, a TitleView and two
 * LinearLayouts with ids ll_about and ll_param. bind resolves them in the order btn_logout,
 * c_title_view, ll_about, ll_param and constructs the holder only when all four resolve. The
 * inflate overloads inflate the layout and defer to bind.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;

public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llParam;

  private ActivityMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogout,
      @NonNull TitleView cTitleView, @NonNull LinearLayout llAbout, @NonNull LinearLayout llParam) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cTitleView = cTitleView;
    this.llAbout = llAbout;
    this.llParam = llParam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater compute layout params. The addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    int id;
    // The label gives a single exit for failed lookups. For example, if ll_about and ll_param are
    // both absent, the scan stops at ll_about and that id is reported.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.c_title_view;
      TitleView cTitleView = rootView.findViewById(id);
      if (cTitleView == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_param;
      LinearLayout llParam = rootView.findViewById(id);
      if (llParam == null) {
        break missingId;
      }

      return new ActivityMoreBinding((ConstraintLayout) rootView, btnLogout, cTitleView, llAbout,
          llParam);
    }
    // The message uses the resource name of the id rather than its number, so the failing layout
    // entry is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
