/*
 * Binds the dialog_loading layout, whose root is a RelativeLayout holding one required ImageView,
 * img_loading. inflate hands the new tree to bind, which returns an instance only if that view is
 * found and otherwise throws a NullPointerException naming its ID.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class DialogLoadingBinding implements ViewBinding {
    /**
     * Typed RelativeLayout, unlike the ConstraintLayout roots of the other bindings, so bind's
     * cast fails with ClassCastException if the layout's root changes type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgLoading;

    private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLoading) {
        this.rootView = rootView;
        this.imgLoading = imgLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // With a single lookup, a failure can only name img_loading.
        int id;
        missingId: {
            id = R.id.img_loading;
            ImageView imgLoading = rootView.findViewById(id);
            if (imgLoading == null) {
                break missingId;
            }

            return new DialogLoadingBinding((RelativeLayout) rootView, imgLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
