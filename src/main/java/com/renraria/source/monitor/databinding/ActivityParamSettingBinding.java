/*
 * Binds the activity_param_setting layout: a Button, a TitleView, an EditText with id et_time and
 * a LinearLayout with id ll_param under a ConstraintLayout root. bind is the single path that
 * builds the holder, and both inflate overloads reach it after inflating. A lookup that returns
 * null stops the scan and raises a NullPointerException with that view's resource name.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;

public final class ActivityParamSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final LinearLayout llParam;

  private ActivityParamSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull TitleView cTitleView, @NonNull EditText etTime,
      @NonNull LinearLayout llParam) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cTitleView = cTitleView;
    this.etTime = etTime;
    this.llParam = llParam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_param_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParamSettingBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. btn_confirm is checked first, so when several ids are
    // absent the earliest in this sequence is the one named.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.c_title_view;
      TitleView cTitleView = rootView.findViewById(id);
      if (cTitleView == null) {
        break missingId;
      }

      id = R.id.et_time;
      EditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.ll_param;
      LinearLayout llParam = rootView.findViewById(id);
      if (llParam == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after all four lookups
      // succeed.
      return new ActivityParamSettingBinding((ConstraintLayout) rootView, btnConfirm, cTitleView,
          etTime, llParam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
