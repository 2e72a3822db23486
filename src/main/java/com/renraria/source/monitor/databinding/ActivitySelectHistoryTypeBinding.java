/*
 * Gives typed access to the history-type layout through the view binding library: a search button,
 * a title view, two LinearLayouts, three RadioButtons, a RadioGroup, a CheckBox and two TextViews.
 * inflate always creates the layout detached, attaches it by hand when asked, and then defers to
 * bind. bind looks up all eleven views by id in a fixed order and builds the holder only when
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;

public final class ActivitySelectHistoryTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbCenter;

  @NonNull
  public final RadioButton rbStart;

  /**
   * Typed as a CheckBox rather than a RadioButton, so a RadioGroup does not make it mutually
   * exclusive with the radio buttons.
   */
  @NonNull
  public final CheckBox rbWarn;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private ActivitySelectHistoryTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull TitleView cTitleView, @NonNull LinearLayout llEnd,
      @NonNull LinearLayout llStart, @NonNull RadioButton rbAll, @NonNull RadioButton rbCenter,
      @NonNull RadioButton rbStart, @NonNull CheckBox rbWarn, @NonNull RadioGroup rgType,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.cTitleView = cTitleView;
    this.llEnd = llEnd;
    this.llStart = llStart;
    this.rbAll = rbAll;
    this.rbCenter = rbCenter;
    this.rbStart = rbStart;
    this.rbWarn = rbWarn;
    this.rgType = rgType;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectHistoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectHistoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.activity_select_history_type, parent, false);
    // The parent must be non-null on this path, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectHistoryTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so when both btn_search and rg_type are missing, the
      // error names btn_search.
      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.c_title_view;
      TitleView cTitleView = rootView.findViewById(id);
      if (cTitleView == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = rootView.findViewById(id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_center;
      RadioButton rbCenter = rootView.findViewById(id);
      if (rbCenter == null) {
        break missingId;
      }

      id = R.id.rb_start;
      RadioButton rbStart = rootView.findViewById(id);
      if (rbStart == null) {
        break missingId;
      }

      id = R.id.rb_warn;
      // findViewById is generic, so a view with this id but a different type fails here with
      // ClassCastException instead of reaching the missing-view error.
      CheckBox rbWarn = rootView.findViewById(id);
      if (rbWarn == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new ActivitySelectHistoryTypeBinding((ConstraintLayout) rootView, btnSearch, cTitleView,
          llEnd, llStart, rbAll, rbCenter, rbStart, rbWarn, rgType, tvEndTime, tvStartTime);
    }
    // The id left by the last break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
