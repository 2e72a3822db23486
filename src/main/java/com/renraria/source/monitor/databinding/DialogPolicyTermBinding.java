/*
 * Binds the dialog_policy_term layout, holding nine views under a ConstraintLayout root: TextViews
 * for content, policy, term, title and the two actions, a LinearLayout content_view, and two plain
 * Views. inflate reads the layout and passes it to bind, which checks the IDs in a fixed
 * alphabetical order and returns an instance only after all nine are found. The first missing ID
 * ends the search and is thrown, by resource name, in a NullPointerException.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class DialogPolicyTermBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView content1Text;

    /**
     * Typed LinearLayout, so the element with ID content_view must be one, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout contentView;

    /**
     * Plain View references; bind accepts any view type for devi and devi_2.
     */
    @NonNull
    public final View devi;

    @NonNull
    public final View devi2;

    @NonNull
    public final TextView policyText;

    @NonNull
    public final TextView termText;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private DialogPolicyTermBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content1Text,
            @NonNull LinearLayout contentView, @NonNull View devi, @NonNull View devi2, @NonNull TextView policyText,
            @NonNull TextView termText, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.content1Text = content1Text;
        this.contentView = contentView;
        this.devi = devi;
        this.devi2 = devi2;
        this.policyText = policyText;
        this.termText = termText;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPolicyTermBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPolicyTermBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only a non-null parent with attachToParent true gets the root added; true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_policy_term, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPolicyTermBinding bind(@NonNull View rootView) {
        // Holds the last ID tried, so after a break it names the missing view; if term_text alone
        // is absent, the lookups for the five earlier IDs succeed and the exception names
        // term_text.
        int id;
        missingId: {
            id = R.id.content_1_text;
            TextView content1Text = rootView.findViewById(id);
            if (content1Text == null) {
                break missingId;
            }

            id = R.id.content_view;
            LinearLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.devi;
            View devi = rootView.findViewById(id);
            if (devi == null) {
                break missingId;
            }

            id = R.id.devi_2;
            View devi2 = rootView.findViewById(id);
            if (devi2 == null) {
                break missingId;
            }

            id = R.id.policy_text;
            TextView policyText = rootView.findViewById(id);
            if (policyText == null) {
                break missingId;
            }

            id = R.id.term_text;
            TextView termText = rootView.findViewById(id);
            if (termText == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view, so all fields of the result are
            // non-null.
            return new DialogPolicyTermBinding((ConstraintLayout) rootView, content1Text, contentView, devi, devi2,
                    policyText, termText, tvCancel, tvConfirm, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
