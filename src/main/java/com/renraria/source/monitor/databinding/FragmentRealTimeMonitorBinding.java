/*
 * Declares the title, video container and video controller views of the fragment_real_time_monitor
 * layout, together with the RealTimeViewModel variable bound to it. The static inflate and bind
 * overloads without a component substitute DataBindingUtil.getDefaultComponent(). They then
 * delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The
 * three view fields are final and filled only through the protected constructor, while a subclass
 * such as FragmentRealTimeMonitorBindingImpl supplies setViewModel.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;
import com.renraria.source.monitor.ui.VideoContainerView;
import com.renraria.source.monitor.ui.VideoControllerView;
import com.renraria.source.monitor.viewmodel.RealTimeViewModel;

public abstract class FragmentRealTimeMonitorBinding extends ViewDataBinding {
  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final VideoContainerView cVideoContainer;

  @NonNull
  public final VideoControllerView cVideoController;

  /**
   * Stays null until a subclass's setViewModel stores a model, and getViewModel reads it back
   * without copying.
   */
  @Bindable
  protected RealTimeViewModel mViewModel;

  protected FragmentRealTimeMonitorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleView cTitleView, VideoContainerView cVideoContainer,
      VideoControllerView cVideoController) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cTitleView = cTitleView;
    this.cVideoContainer = cVideoContainer;
    this.cVideoController = cVideoController;
  }

  public abstract void setViewModel(@Nullable RealTimeViewModel viewModel);

  @Nullable
  public RealTimeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRealTimeMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRealTimeMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with the fragment_real_time_monitor id; this
    // one passes the caller's root and attachToRoot straight through.
    return ViewDataBinding.<FragmentRealTimeMonitorBinding>inflateInternal(inflater, R.layout.fragment_real_time_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRealTimeMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRealTimeMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and the caller has to add it to a
    // container.
    return ViewDataBinding.<FragmentRealTimeMonitorBinding>inflateInternal(inflater, R.layout.fragment_real_time_monitor, null, false, component);
  }

  @NonNull
  public static FragmentRealTimeMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRealTimeMonitorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRealTimeMonitorBinding)bind(component, view, R.layout.fragment_real_time_monitor);
  }
}
