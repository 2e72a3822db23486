/*
 * Concrete binding for fragment_history. It maps the layout's ids to slots in the array that
 * mapBindings fills and passes those views to the FragmentHistoryBinding constructor. Pending work
 * is tracked in a single dirty-flag word. The constructor ends with invalidateAll, which sets that
 * flag and requests a rebind; executeBindings then only clears the flag, because this layout binds
 * no expressions. setViewModel stores the model without marking anything dirty.
 */
package com.renraria.source.monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renraria.source.monitor.R;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.c_title_view, 1);
    sViewsWithIds.put(R.id.no_content, 2);
    sViewsWithIds.put(R.id.rl_no_device, 3);
    sViewsWithIds.put(R.id.img_icon, 4);
    sViewsWithIds.put(R.id.tv_notice, 5);
    sViewsWithIds.put(R.id.c_video_container, 6);
    sViewsWithIds.put(R.id.c_video_controller, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renraria.source.monitor.ui.TitleView) bindings[1]
        , (com.renraria.source.monitor.ui.VideoPlayerView) bindings[6]
        , (com.renraria.source.monitor.ui.VideoHistoryControllerView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets the
        // word to 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 1 is accepted; any other id leaves the binding unchanged and returns
      // false, so the caller can tell the variable was not set.
      if (1 == variableId) {
        setViewModel((com.renraria.source.monitor.viewmodel.RealTimeViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renraria.source.monitor.viewmodel.RealTimeViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
