/*
 * Concrete binding for fragment_real_time_monitor. It resolves the three tagged views plus the
 * root LinearLayout into the slots that mapBindings fills, then hands them to the parent
 * constructor. A single dirty-flag word records pending work. invalidateAll sets that word and
 * requests a rebind, executeBindings clears it without touching any view, and setViewModel only
 * stores the model.
 */
package com.renraria.source.monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renraria.source.monitor.R;

public class FragmentRealTimeMonitorBindingImpl extends FragmentRealTimeMonitorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 3 receive the title view, video container and controller in that order, and slot
    // 0 holds the root LinearLayout, which is why mapBindings below is asked for 4 slots.
    sViewsWithIds.put(R.id.c_title_view, 1);
    sViewsWithIds.put(R.id.c_video_container, 2);
    sViewsWithIds.put(R.id.c_video_controller, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentRealTimeMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentRealTimeMonitorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renraria.source.monitor.ui.TitleView) bindings[1]
        , (com.renraria.source.monitor.ui.VideoContainerView) bindings[2]
        , (com.renraria.source.monitor.ui.VideoControllerView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so the first rebind pass finds work pending even though no variable has been
    // set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      if (1 == variableId) {
        setViewModel((com.renraria.source.monitor.viewmodel.RealTimeViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable com.renraria.source.monitor.viewmodel.RealTimeViewModel ViewModel) {
    // Only stores the model; it neither sets a dirty flag nor calls requestRebind, so replacing
    // the model triggers no rebind.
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
