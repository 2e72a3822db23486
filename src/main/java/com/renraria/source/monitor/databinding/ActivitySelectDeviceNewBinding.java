/*
 * Typed holder for the eleven views of the select-device layout, built on the data binding
 * library. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and pass it to the overloads that take an Object
 * component. Those overloads call into ViewDataBinding, either to inflate
 * R.layout.activity_select_device_new or to wrap a view that already exists. A concrete subclass
 * such as ActivitySelectDeviceNewBindingImpl finds the views and passes each one to the protected
 * constructor, which stores them in final fields.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.SearchView;
import com.renraria.source.monitor.ui.TitleView;

public abstract class ActivitySelectDeviceNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final SearchView cSearchView;

  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final FrameLayout flCenter;

  @NonNull
  public final LinearLayout llNavi;

  @NonNull
  public final RecyclerView llSelected;

  @NonNull
  public final FrameLayout opeFl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvNavigation;

  @NonNull
  public final TextView tvClearNav;

  @NonNull
  public final TextView tvNoContent;

  /**
   * Each view argument arrives already resolved by the subclass. _localFieldCount tells
   * ViewDataBinding how many observable slots to track, and the Impl passes 0.
   */
  protected ActivitySelectDeviceNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, SearchView cSearchView, TitleView cTitleView, FrameLayout flCenter,
      LinearLayout llNavi, RecyclerView llSelected, FrameLayout opeFl, RecyclerView recyclerView,
      RecyclerView rvNavigation, TextView tvClearNav, TextView tvNoContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cSearchView = cSearchView;
    this.cTitleView = cTitleView;
    this.flCenter = flCenter;
    this.llNavi = llNavi;
    this.llSelected = llSelected;
    this.opeFl = opeFl;
    this.recyclerView = recyclerView;
    this.rvNavigation = rvNavigation;
    this.tvClearNav = tvClearNav;
    this.tvNoContent = tvNoContent;
  }

  @NonNull
  public static ActivitySelectDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered on DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_select_device_new, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySelectDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. When it is false, root only supplies layout params
    // and the returned root view stays detached.
    return ViewDataBinding.<ActivitySelectDeviceNewBinding>inflateInternal(inflater, R.layout.activity_select_device_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_select_device_new, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySelectDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without parent layout params, and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivitySelectDeviceNewBinding>inflateInternal(inflater, R.layout.activity_select_device_new, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivitySelectDeviceNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySelectDeviceNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding for the view. The cast narrows the general
    // ViewDataBinding result to this type.
    return (ActivitySelectDeviceNewBinding)bind(component, view, R.layout.activity_select_device_new);
  }
}
