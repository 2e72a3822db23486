package com.renraria.source.monitor.page;

/**
 * Injection entry point that receives a MainActivity instance to inject.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
