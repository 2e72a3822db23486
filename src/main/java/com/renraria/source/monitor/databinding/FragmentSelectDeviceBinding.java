/*
 * Declares the confirm button, search view, title view and list of the fragment_select_device
 * layout, together with the SelectDeviceViewModel variable bound to it. The static inflate and
 * bind overloads fill in DataBindingUtil.getDefaultComponent() when no component is given. They
 * then delegate to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 * The view fields are final and set once in the protected constructor, and a subclass implements
 * setViewModel.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.SearchView;
import com.renraria.source.monitor.ui.TitleView;
import com.renraria.source.monitor.viewmodel.SelectDeviceViewModel;

public abstract class FragmentSelectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final SearchView cSearchView;

  @NonNull
  public final TitleView cTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read back unchanged by getViewModel; stays null until setViewModel has stored a model.
   */
  @Bindable
  protected SelectDeviceViewModel mViewModel;

  protected FragmentSelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, SearchView cSearchView, TitleView cTitleView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cSearchView = cSearchView;
    this.cTitleView = cTitleView;
    this.recyclerView = recyclerView;
  }

  /**
   * FragmentSelectDeviceBindingImpl implements this by only assigning mViewModel.
   */
  public abstract void setViewModel(@Nullable SelectDeviceViewModel viewModel);

  @Nullable
  public SelectDeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's root and attachToRoot through, so when attachToRoot is true the inflated
    // tree is already inside root on return.
    return ViewDataBinding.<FragmentSelectDeviceBinding>inflateInternal(inflater, R.layout.fragment_select_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectDeviceBinding>inflateInternal(inflater, R.layout.fragment_select_device, null, false, component);
  }

  @NonNull
  public static FragmentSelectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind result is cast to this type, using fragment_select_device as the expected
    // layout for the view.
    return (FragmentSelectDeviceBinding)bind(component, view, R.layout.fragment_select_device);
  }
}
