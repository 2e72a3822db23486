/*
 * Holds typed references to the eight child views of the layout_video_controller layout and its
 * ConstraintLayout root. Either inflate overload builds the tree and sends its root to bind. bind
 * finds each child by id and constructs the instance only when all are found. Otherwise it throws,
 * naming the first missing id. The binding holds references only; wiring clicks or text is left to
 * callers.
 */
package com.renraria.source.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renraria.source.monitor.R;

public final class LayoutVideoControllerBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be that class.
   */
  private final ConstraintLayout rootView;

  /**
   * Declared TextView, so the view with id img_favorite must be a TextView or the lookup in bind
   * throws ClassCastException; the same holds for img_full_screen, img_stop and img_switch_stream.
   */
  public final TextView imgFavorite;

  public final TextView imgFullScreen;

  public final ImageView imgRecord;

  public final TextView imgStop;

  public final TextView imgSwitchStream;

  public final LinearLayout llController;

  public final LinearLayout llRecord;

  public final LinearLayout llScreenShot;

  private LayoutVideoControllerBinding(ConstraintLayout rootView, TextView imgFavorite,
      TextView imgFullScreen, ImageView imgRecord, TextView imgStop, TextView imgSwitchStream,
      LinearLayout llController, LinearLayout llRecord, LinearLayout llScreenShot) {
    this.rootView = rootView;
    this.imgFavorite = imgFavorite;
    this.imgFullScreen = imgFullScreen;
    this.imgRecord = imgRecord;
    this.imgStop = imgStop;
    this.imgSwitchStream = imgSwitchStream;
    this.llController = llController;
    this.llRecord = llRecord;
    this.llScreenShot = llScreenShot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutVideoControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVideoControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflate; a supplied parent only resolves layout params, and attaching,
    // when requested, is done by addView with a parent that must not be null.
    View root = inflater.inflate(R.layout.layout_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVideoControllerBinding bind(View rootView) {
    // Look up each required view in turn; leave the block with the id of the first missing one.
    int id;
    missingId: {
      // The eight lookups run in this fixed order; the first null exits the block, so later ids
      // are never checked.
      id = R.id.img_favorite;
      TextView imgFavorite = rootView.findViewById(id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_full_screen;
      TextView imgFullScreen = rootView.findViewById(id);
      if (imgFullScreen == null) {
        break missingId;
      }

      // img_record is an ImageView, unlike the TextView lookups around it, so its view class must
      // match this type.
      id = R.id.img_record;
      ImageView imgRecord = rootView.findViewById(id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.img_stop;
      TextView imgStop = rootView.findViewById(id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.img_switch_stream;
      TextView imgSwitchStream = rootView.findViewById(id);
      if (imgSwitchStream == null) {
        break missingId;
      }

      id = R.id.ll_controller;
      LinearLayout llController = rootView.findViewById(id);
      if (llController == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_screen_shot;
      LinearLayout llScreenShot = rootView.findViewById(id);
      if (llScreenShot == null) {
        break missingId;
      }

      // Reached only when all eight views were found; every field of the result is non-null.
      return new LayoutVideoControllerBinding((ConstraintLayout) rootView, imgFavorite,
          imgFullScreen, imgRecord, imgStop, imgSwitchStream, llController, llRecord,
          llScreenShot);
    }
    // id holds the value from the failed step, and getResourceName turns it into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
