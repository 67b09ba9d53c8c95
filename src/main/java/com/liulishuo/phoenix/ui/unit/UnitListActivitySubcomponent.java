/*
 * Dagger subcomponent contract that injects a UnitListActivity, with a builder that takes the
 * UnitModule.
 */
package com.liulishuo.phoenix.ui.unit;

public interface UnitListActivitySubcomponent {
    interface Builder {
        UnitListActivitySubcomponent build();
        Builder unitModule(UnitModule module);
    }
    void inject(UnitListActivity activity);
}
