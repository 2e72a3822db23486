/*
 * Gives typed access to the five views of the activity_about_me layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass the tree to bind, and a
 * tree inflated elsewhere can go to bind directly. bind looks each view up by id in a fixed order
 * and builds the holder only when every one is found; otherwise it throws.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;

public final class ActivityAboutMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView termText;

  @NonNull
  public final TextView tvCopyRight;

  private ActivityAboutMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView cTitleView, @NonNull ImageView imgLogo, @NonNull TextView policyText,
      @NonNull TextView termText, @NonNull TextView tvCopyRight) {
    this.rootView = rootView;
    this.cTitleView = cTitleView;
    this.imgLogo = imgLogo;
    this.policyText = policyText;
    this.termText = termText;
    this.tvCopyRight = tvCopyRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching
    // happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutMeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to one shared error path. id still
    // holds the last id tried, so if img_logo is absent the message names img_logo, not a later
    // view.
    missingId: {
      id = R.id.c_title_view;
      TitleView cTitleView = rootView.findViewById(id);
      if (cTitleView == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = rootView.findViewById(id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.term_text;
      TextView termText = rootView.findViewById(id);
      if (termText == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      TextView tvCopyRight = rootView.findViewById(id);
      if (tvCopyRight == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other root throws
      // ClassCastException even when all ids were found.
      return new ActivityAboutMeBinding((ConstraintLayout) rootView, cTitleView, imgLogo,
          policyText, termText, tvCopyRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
