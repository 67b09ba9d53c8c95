/*
 * The inject method fills BindMobileActivity with bindings from BindMobileModule, and the builder
 * must receive that module before build.
 */
package com.liulishuo.phoenix.ui.bindmobile;

import dagger.Subcomponent;

@Subcomponent(
   modules = BindMobileModule.class
)
public interface BindMobileComponent {
  void inject(BindMobileActivity activity);

  @Subcomponent.Builder
  interface Builder {
    Builder module(BindMobileModule module);

    BindMobileComponent build();
  }
}
