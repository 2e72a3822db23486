/*
 * Concrete binding for the select-device layout: it maps the view tree once, passes the found
 * views to the parent's constructor, and then tracks a single dirty flag. sViewsWithIds gives each
 * view id a slot in the array that mapBindings fills, and slot 0 holds the root ConstraintLayout.
 * Since no variables or observed fields are kept, executeBindings only clears the flag and writes
 * nothing to the views.
 */
package com.renraria.source.monitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.SearchView;
import com.renraria.source.monitor.ui.TitleView;

public class ActivitySelectDeviceNewBindingImpl extends ActivitySelectDeviceNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 11 must match the bindings indices read in the private constructor.
        // For example, R.id.btn_confirm goes to slot 11 and becomes btnConfirm through
        // bindings[11].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.c_title_view, 1);
        sViewsWithIds.put(R.id.ope_fl, 2);
        sViewsWithIds.put(R.id.c_search_view, 3);
        sViewsWithIds.put(R.id.ll_navi, 4);
        sViewsWithIds.put(R.id.tv_clear_nav, 5);
        sViewsWithIds.put(R.id.rv_navigation, 6);
        sViewsWithIds.put(R.id.fl_center, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.tv_no_content, 9);
        sViewsWithIds.put(R.id.ll_selected, 10);
        sViewsWithIds.put(R.id.btn_confirm, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySelectDeviceNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 12 covers the root at index 0 plus the eleven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySelectDeviceNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (SearchView) bindings[3]
            , (TitleView) bindings[1]
            , (FrameLayout) bindings[7]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[10]
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            );
        // The root's tag is cleared first so that setRootTag can tag the root with this binding,
        // which lets the library find the binding again from the view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pending rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x1 is the only flag bit this class ever sets.
                mDirtyFlags = 0x1L;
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
            // Stores nothing and reports true for any variable id.
            return variableSet;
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
