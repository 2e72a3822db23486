/*
 * Binds the dialog_input_ip layout, holding two plain Views devi and devi2, the EditTexts et_ip
 * and et_port, and three TextViews beside the ConstraintLayout root. inflate passes the freshly
 * inflated tree to bind, which checks the seven IDs in declaration order and creates the instance
 * only if all are present. Otherwise the first missing ID's resource name is thrown in a
 * NullPointerException.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class DialogInputIpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up as a plain View, so any view type in the layout satisfies it, and no subclass
     * methods are available without a cast.
     */
    @NonNull
    public final View devi;

    @NonNull
    public final View devi2;

    /**
     * This class only holds the reference; it never reads or checks the entered text.
     */
    @NonNull
    public final EditText etIp;

    @NonNull
    public final EditText etPort;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private DialogInputIpBinding(@NonNull ConstraintLayout rootView, @NonNull View devi, @NonNull View devi2,
            @NonNull EditText etIp, @NonNull EditText etPort, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.devi = devi;
        this.devi2 = devi2;
        this.etIp = etIp;
        this.etPort = etPort;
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
    public static DialogInputIpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies LayoutParams only; the root is added to it below just when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_input_ip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputIpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.devi;
            View devi = rootView.findViewById(id);
            if (devi == null) {
                break missingId;
            }

            // The ID resource is devi_2 while the field is devi2; renaming either side means
            // updating this lookup.
            id = R.id.devi_2;
            View devi2 = rootView.findViewById(id);
            if (devi2 == null) {
                break missingId;
            }

            id = R.id.et_ip;
            EditText etIp = rootView.findViewById(id);
            if (etIp == null) {
                break missingId;
            }

            id = R.id.et_port;
            EditText etPort = rootView.findViewById(id);
            if (etPort == null) {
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

            return new DialogInputIpBinding((ConstraintLayout) rootView, devi, devi2, etIp, etPort, tvCancel,
                    tvConfirm, tvTitle);
        }
        // With e.g. et_port missing, devi, devi2 and et_ip are found first, id is left at
        // R.id.et_port, and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
