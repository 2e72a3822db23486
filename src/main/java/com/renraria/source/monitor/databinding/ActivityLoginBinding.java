/*
 * Binds the ten views of the activity_login layout (a Button, two EditTexts, two ImageViews, two
 * LinearLayouts, two TextViews and a CheckBox) under a ConstraintLayout root. The inflate
 * overloads funnel into bind, which resolves each id in turn and only then calls the private
 * constructor. A built instance therefore never has a null view field. Any absent id ends in a
 * NullPointerException instead.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final TextView policyText;

  /**
   * Typed CheckBox. A view with id rb_pwd of another type fails at the findViewById assignment
   * with ClassCastException, before the null check runs.
   */
  @NonNull
  public final CheckBox rbPwd;

  @NonNull
  public final TextView termText;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etName, @NonNull EditText etPwd, @NonNull ImageView imgLogo,
      @NonNull ImageView imgSetting, @NonNull LinearLayout llName, @NonNull LinearLayout llPwd,
      @NonNull TextView policyText, @NonNull CheckBox rbPwd, @NonNull TextView termText) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etName = etName;
    this.etPwd = etPwd;
    this.imgLogo = imgLogo;
    this.imgSetting = imgSetting;
    this.llName = llName;
    this.llPwd = llPwd;
    this.policyText = policyText;
    this.rbPwd = rbPwd;
    this.termText = termText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent with attachToParent false still gives
    // the root the parent's layout params without adding it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in order from btn_login, et_name and et_pwd through to term_text, and the
    // first failure stops the scan. For example, with both et_pwd and term_text absent, id is
    // R.id.et_pwd at the break, and only that view is reported.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = rootView.findViewById(id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = rootView.findViewById(id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.rb_pwd;
      CheckBox rbPwd = rootView.findViewById(id);
      if (rbPwd == null) {
        break missingId;
      }

      id = R.id.term_text;
      TextView termText = rootView.findViewById(id);
      if (termText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root must be a ConstraintLayout for this
      // cast to pass.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etName, etPwd, imgLogo,
          imgSetting, llName, llPwd, policyText, rbPwd, termText);
    }
    // Runs only via a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
