package com.liulishuo.phoenix.di;



import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.getDeviceInfo(). Each get() asks the module for a new instance.
 */
public final class AppModule_GetDeviceInfoFactory implements Factory<DeviceInfo> {
  private final AppModule module;

  public AppModule_GetDeviceInfoFactory(AppModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    return Preconditions.checkNotNull(module.getDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfo> create(AppModule module) {
    return new AppModule_GetDeviceInfoFactory(module);
  }
}
