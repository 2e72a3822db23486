package com.renraria.source.monitor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renraria.source.monitor.databinding.ActivitySelectDeviceBindingImpl;
import com.renraria.source.monitor.databinding.ActivitySelectDeviceNewBindingImpl;
import com.renraria.source.monitor.databinding.ActivitySplashBindingImpl;
import com.renraria.source.monitor.databinding.FragmentHistoryBindingImpl;
import com.renraria.source.monitor.databinding.FragmentRealTimeMonitorBindingImpl;
import com.renraria.source.monitor.databinding.FragmentSelectDeviceBindingImpl;

import java.util.HashMap;

/**
 * Maps the app's six data-binding layouts to their binding classes. Each layout's root carries
 * the tag "layout/<name>_0"; a root with another tag was not inflated from that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYSELECTDEVICE = 1;

  private static final int LAYOUT_ACTIVITYSELECTDEVICENEW = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_FRAGMENTHISTORY = 4;

  private static final int LAYOUT_FRAGMENTREALTIMEMONITOR = 5;

  private static final int LAYOUT_FRAGMENTSELECTDEVICE = 6;

  // Layout resource id -> one of the constants above
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  // Root tag -> layout resource id
  private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<>(6);

  static {
    // Adding a layout takes four matching edits: a constant, an entry here, a tag entry below and
    // a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_device, LAYOUT_ACTIVITYSELECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_device_new, LAYOUT_ACTIVITYSELECTDEVICENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_real_time_monitor, LAYOUT_FRAGMENTREALTIMEMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_device, LAYOUT_FRAGMENTSELECTDEVICE);

    // Every tag ends in _0, the tag of the layout's root view; any tag not listed makes
    // getLayoutId return 0.
    LAYOUT_ID_BY_TAG.put("layout/activity_select_device_0", R.layout.activity_select_device);
    LAYOUT_ID_BY_TAG.put("layout/activity_select_device_new_0", R.layout.activity_select_device_new);
    LAYOUT_ID_BY_TAG.put("layout/activity_splash_0", R.layout.activity_splash);
    LAYOUT_ID_BY_TAG.put("layout/fragment_history_0", R.layout.fragment_history);
    LAYOUT_ID_BY_TAG.put("layout/fragment_real_time_monitor_0", R.layout.fragment_real_time_monitor);
    LAYOUT_ID_BY_TAG.put("layout/fragment_select_device_0", R.layout.fragment_select_device);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the lookup gives 0 and falls through to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag was not inflated as a data-binding layout.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYSELECTDEVICE: {
          // A root from another layout carries another tag and throws rather than being bound to
          // the wrong class.
          if ("layout/activity_select_device_0".equals(tag)) {
            return new ActivitySelectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_device is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSELECTDEVICENEW: {
          if ("layout/activity_select_device_new_0".equals(tag)) {
            return new ActivitySelectDeviceNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_device_new is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTREALTIMEMONITOR: {
          if ("layout/fragment_real_time_monitor_0".equals(tag)) {
            return new FragmentRealTimeMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_real_time_monitor is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSELECTDEVICE: {
          if ("layout/fragment_select_device_0".equals(tag)) {
            return new FragmentSelectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_device is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id this mapper does not know.
    return null;
  }

  /**
   * None of the six layouts has a merge root, so there is never more than one root view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag, so callers check only for 0.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = LAYOUT_ID_BY_TAG.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The layouts declare no variables; id 0 is the "_all" id every binding has.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
