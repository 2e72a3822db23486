/*
 * Binds the views of the fragment_select_history_type layout to typed final fields so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind, which looks up each of ten required child views by id in alphabetical order and
 * throws on the first one absent. A binding that is returned holds the ConstraintLayout root and
 * all ten views, and its fields never change afterwards.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;

public final class FragmentSelectHistoryTypeBinding implements ViewBinding {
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
  public final RadioButton rbPlan;

  @NonNull
  public final RadioButton rbStart;

  @NonNull
  public final RadioButton rbWarn;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentSelectHistoryTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearch, @NonNull TitleView cTitleView, @NonNull LinearLayout llEnd,
      @NonNull LinearLayout llStart, @NonNull RadioButton rbAll, @NonNull RadioButton rbPlan,
      @NonNull RadioButton rbStart, @NonNull RadioButton rbWarn, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.cTitleView = cTitleView;
    this.llEnd = llEnd;
    this.llStart = llStart;
    this.rbAll = rbAll;
    this.rbPlan = rbPlan;
    this.rbStart = rbStart;
    this.rbWarn = rbWarn;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectHistoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectHistoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the inflater only uses parent to build layout
    // parameters and the addView below does the attaching; with attachToParent true the parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_select_history_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectHistoryTypeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before testing the result, so a break out of this labeled block
    // leaves id set to the first missing view; the return inside the block is reached only when
    // all ten were found.
    missingId: {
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

      id = R.id.rb_plan;
      RadioButton rbPlan = rootView.findViewById(id);
      if (rbPlan == null) {
        break missingId;
      }

      id = R.id.rb_start;
      RadioButton rbStart = rootView.findViewById(id);
      if (rbStart == null) {
        break missingId;
      }

      id = R.id.rb_warn;
      RadioButton rbWarn = rootView.findViewById(id);
      if (rbWarn == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes it
      // throw ClassCastException.
      return new FragmentSelectHistoryTypeBinding((ConstraintLayout) rootView, btnSearch,
          cTitleView, llEnd, llStart, rbAll, rbPlan, rbStart, rbWarn, tvEndTime, tvStartTime);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message, so a missing btn_search view is reported by its btn_search entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
