/*
 * Looks up the views of the activity_video_play layout by resource ID and keeps them as typed
 * final fields beside the ConstraintLayout root. Both inflate overloads read the layout and pass
 * the resulting tree to bind. bind searches for twenty-six views in a fixed order and builds an
 * instance only after every lookup succeeds. The first absent ID ends the search and is reported
 * by resource name in a NullPointerException, so a returned instance never holds a null field.
 * getRoot then hands back the root under which the views were found.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;
import com.renraria.source.monitor.ui.VideoPlayerView;

/**
 * Instances come only from bind, because the constructor is private; getRoot satisfies the
 * ViewBinding contract.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
    /**
     * Set from the view handed to bind after a cast, so a layout whose top element is not a
     * ConstraintLayout fails with ClassCastException even when all lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VideoPlayerView cPlay;

    @NonNull
    public final ImageView imgController;

    @NonNull
    public final ImageView imgDistant;

    @NonNull
    public final ImageView imgDistantFocus;

    @NonNull
    public final ImageView imgDown;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgLeftBottom;

    @NonNull
    public final ImageView imgLeftTop;

    @NonNull
    public final ImageView imgNear;

    @NonNull
    public final ImageView imgNearFocus;

    @NonNull
    public final ImageView imgRecord;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final ImageView imgRightDown;

    @NonNull
    public final ImageView imgRightUp;

    @NonNull
    public final ImageView imgScreen;

    @NonNull
    public final ImageView imgUp;

    /**
     * Typed FrameLayout, unlike the other ll fields; the view with ID ll_bottom must be a
     * FrameLayout, since bind casts the generic findViewById result on assignment and would
     * otherwise throw ClassCastException.
     */
    @NonNull
    public final FrameLayout llBottom;

    @NonNull
    public final LinearLayout llController;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final LinearLayout llRecord;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView tvAvaliableSize;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvStreamState;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every argument reaching it has already passed bind's null check; it stores the
     * references with no further checks.
     */
    private ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView, @NonNull VideoPlayerView cPlay,
            @NonNull ImageView imgController, @NonNull ImageView imgDistant, @NonNull ImageView imgDistantFocus,
            @NonNull ImageView imgDown, @NonNull ImageView imgLeft, @NonNull ImageView imgLeftBottom,
            @NonNull ImageView imgLeftTop, @NonNull ImageView imgNear, @NonNull ImageView imgNearFocus,
            @NonNull ImageView imgRecord, @NonNull ImageView imgRight, @NonNull ImageView imgRightDown,
            @NonNull ImageView imgRightUp, @NonNull ImageView imgScreen, @NonNull ImageView imgUp,
            @NonNull FrameLayout llBottom, @NonNull LinearLayout llController, @NonNull LinearLayout llProgress,
            @NonNull LinearLayout llRecord, @NonNull LinearLayout llTitle, @NonNull SeekBar seekbar,
            @NonNull TextView tvAvaliableSize, @NonNull TextView tvRecordTime, @NonNull TextView tvStreamState,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cPlay = cPlay;
        this.imgController = imgController;
        this.imgDistant = imgDistant;
        this.imgDistantFocus = imgDistantFocus;
        this.imgDown = imgDown;
        this.imgLeft = imgLeft;
        this.imgLeftBottom = imgLeftBottom;
        this.imgLeftTop = imgLeftTop;
        this.imgNear = imgNear;
        this.imgNearFocus = imgNearFocus;
        this.imgRecord = imgRecord;
        this.imgRight = imgRight;
        this.imgRightDown = imgRightDown;
        this.imgRightUp = imgRightUp;
        this.imgScreen = imgScreen;
        this.imgUp = imgUp;
        this.llBottom = llBottom;
        this.llController = llController;
        this.llProgress = llProgress;
        this.llRecord = llRecord;
        this.llTitle = llTitle;
        this.seekbar = seekbar;
        this.tvAvaliableSize = tvAvaliableSize;
        this.tvRecordTime = tvRecordTime;
        this.tvStreamState = tvStreamState;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same root on every call; it is the view passed to bind, not a new lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout attributes are not turned into LayoutParams and the
     * view is not attached anywhere.
     */
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is given only so the inflater can build LayoutParams of the parent's type; with
        // false the call returns the inflated root itself rather than the parent, which is the
        // view bind must receive.
        View root = inflater.inflate(R.layout.activity_video_play, parent, false);
        // Attaching is done here, after inflation, and needs a non-null parent: attachToParent
        // true with a null parent fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById matches rootView itself as well as its descendants; the lookups run in the
     * order below and stop at the first one that returns null.
     */
    @NonNull
    public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break and identifies
        // the view that was not found.
        int id;
        missingId: {
            // id is assigned before each lookup, so on break it holds the failing ID; e.g. if
            // c_play and img_controller are found but img_distant is not, the third check breaks
            // with id equal to R.id.img_distant and no later view is searched.
            id = R.id.c_play;
            VideoPlayerView cPlay = rootView.findViewById(id);
            if (cPlay == null) {
                break missingId;
            }

            id = R.id.img_controller;
            ImageView imgController = rootView.findViewById(id);
            if (imgController == null) {
                break missingId;
            }

            id = R.id.img_distant;
            ImageView imgDistant = rootView.findViewById(id);
            if (imgDistant == null) {
                break missingId;
            }

            id = R.id.img_distant_focus;
            ImageView imgDistantFocus = rootView.findViewById(id);
            if (imgDistantFocus == null) {
                break missingId;
            }

            id = R.id.img_down;
            ImageView imgDown = rootView.findViewById(id);
            if (imgDown == null) {
                break missingId;
            }

            id = R.id.img_left;
            ImageView imgLeft = rootView.findViewById(id);
            if (imgLeft == null) {
                break missingId;
            }

            id = R.id.img_left_bottom;
            ImageView imgLeftBottom = rootView.findViewById(id);
            if (imgLeftBottom == null) {
                break missingId;
            }

            id = R.id.img_left_top;
            ImageView imgLeftTop = rootView.findViewById(id);
            if (imgLeftTop == null) {
                break missingId;
            }

            id = R.id.img_near;
            ImageView imgNear = rootView.findViewById(id);
            if (imgNear == null) {
                break missingId;
            }

            id = R.id.img_near_focus;
            ImageView imgNearFocus = rootView.findViewById(id);
            if (imgNearFocus == null) {
                break missingId;
            }

            id = R.id.img_record;
            ImageView imgRecord = rootView.findViewById(id);
            if (imgRecord == null) {
                break missingId;
            }

            id = R.id.img_right;
            ImageView imgRight = rootView.findViewById(id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.img_right_down;
            ImageView imgRightDown = rootView.findViewById(id);
            if (imgRightDown == null) {
                break missingId;
            }

            id = R.id.img_right_up;
            ImageView imgRightUp = rootView.findViewById(id);
            if (imgRightUp == null) {
                break missingId;
            }

            id = R.id.img_screen;
            ImageView imgScreen = rootView.findViewById(id);
            if (imgScreen == null) {
                break missingId;
            }

            id = R.id.img_up;
            ImageView imgUp = rootView.findViewById(id);
            if (imgUp == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            FrameLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_controller;
            LinearLayout llController = rootView.findViewById(id);
            if (llController == null) {
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = rootView.findViewById(id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.ll_record;
            LinearLayout llRecord = rootView.findViewById(id);
            if (llRecord == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = rootView.findViewById(id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_avaliable_size;
            TextView tvAvaliableSize = rootView.findViewById(id);
            if (tvAvaliableSize == null) {
                break missingId;
            }

            id = R.id.tv_record_time;
            TextView tvRecordTime = rootView.findViewById(id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.tv_stream_state;
            TextView tvStreamState = rootView.findViewById(id);
            if (tvStreamState == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups returned a view.
            return new ActivityVideoPlayBinding((ConstraintLayout) rootView, cPlay, imgController, imgDistant,
                    imgDistantFocus, imgDown, imgLeft, imgLeftBottom, imgLeftTop, imgNear, imgNearFocus, imgRecord,
                    imgRight, imgRightDown, imgRightUp, imgScreen, imgUp, llBottom, llController, llProgress,
                    llRecord, llTitle, seekbar, tvAvaliableSize, tvRecordTime, tvStreamState, tvTitle);
        }
        // Turns the integer ID into its full resource name in package:type/entry form, so for the
        // example above the message ends in id/img_distant.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure happens at bind time, so no caller can receive a binding with a missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
