/*
 * Declares the view handles for the fragment_history layout and the RealTimeViewModel variable
 * attached to it, and offers static factories that inflate that layout or bind an existing view.
 * Each inflate overload without a component fills in DataBindingUtil.getDefaultComponent() and
 * then passes the layout id to ViewDataBinding.inflateInternal. The bind overloads follow the same
 * route through ViewDataBinding.bind. The view fields are final and set only by the constructor,
 * so a subclass must look up every view before calling super. FragmentHistoryBindingImpl is such a
 * subclass and implements setViewModel.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;
import com.renraria.source.monitor.ui.VideoHistoryControllerView;
import com.renraria.source.monitor.ui.VideoPlayerView;
import com.renraria.source.monitor.viewmodel.RealTimeViewModel;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final VideoPlayerView cVideoContainer;

  @NonNull
  public final VideoHistoryControllerView cVideoController;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final FrameLayout noContent;

  @NonNull
  public final RelativeLayout rlNoDevice;

  @NonNull
  public final TextView tvNotice;

  /**
   * Holds whatever the subclass's setViewModel last stored, and getViewModel returns it unchanged,
   * so it stays null until a model is set.
   */
  @Bindable
  protected RealTimeViewModel mViewModel;

  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleView cTitleView, VideoPlayerView cVideoContainer,
      VideoHistoryControllerView cVideoController, ImageView imgIcon, FrameLayout noContent,
      RelativeLayout rlNoDevice, TextView tvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cTitleView = cTitleView;
    this.cVideoContainer = cVideoContainer;
    this.cVideoController = cVideoController;
    this.imgIcon = imgIcon;
    this.noContent = noContent;
    this.rlNoDevice = rlNoDevice;
    this.tvNotice = tvNotice;
  }

  /**
   * Subclasses implement this; FragmentHistoryBindingImpl only writes the value into mViewModel.
   */
  public abstract void setViewModel(@Nullable RealTimeViewModel viewModel);

  @Nullable
  public RealTimeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library's bind to this type; the layout id tells it which layout the
    // view is expected to come from.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
