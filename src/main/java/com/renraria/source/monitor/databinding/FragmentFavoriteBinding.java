/*
 * Binds the fragment_favorite layout, keeping a TitleView, a RecyclerView and a TextView with the
 * ConstraintLayout root. The three-argument inflate lets a caller pass a container for
 * LayoutParams without attaching to it, then hands the tree to bind. bind looks up c_title_view,
 * recycler_view and tv_no_content in that order and throws a NullPointerException naming the first
 * one missing.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.TitleView;

public final class FragmentFavoriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind only requires that the view with ID c_title_view be a TitleView; a different type fails
     * with ClassCastException on assignment.
     */
    @NonNull
    public final TitleView cTitleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvNoContent;

    private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull TitleView cTitleView,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvNoContent) {
        this.rootView = rootView;
        this.cTitleView = cTitleView;
        this.recyclerView = recyclerView;
        this.tvNoContent = tvNoContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the layout's own root, which bind needs, instead of the
        // parent.
        View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteBinding bind(@NonNull View rootView) {
        // If recycler_view is missing but c_title_view exists, id stays R.id.recycler_view, and
        // the thrown message names that resource rather than tv_no_content, which is never looked
        // up.
        int id;
        missingId: {
            id = R.id.c_title_view;
            TitleView cTitleView = rootView.findViewById(id);
            if (cTitleView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_no_content;
            TextView tvNoContent = rootView.findViewById(id);
            if (tvNoContent == null) {
                break missingId;
            }

            return new FragmentFavoriteBinding((ConstraintLayout) rootView, cTitleView, recyclerView, tvNoContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
