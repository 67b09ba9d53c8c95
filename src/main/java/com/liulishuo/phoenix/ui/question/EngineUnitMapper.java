package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.ui.question.engine.UnitItemBuilder;

/**
 * Turns the loaded Unit into the engine's quiz items. The input must be a Unit.
 */
final class EngineUnitMapper implements io.reactivex.c.f {

    private final UnitItemBuilder engine;

    private EngineUnitMapper(UnitItemBuilder engine) {
        this.engine = engine;
    }

    public static io.reactivex.c.f create(UnitItemBuilder engine) {
        return new EngineUnitMapper(engine);
    }

    @Override
    public Object apply(Object o) {
        return this.engine.buildItems((Unit) o);
    }
}
