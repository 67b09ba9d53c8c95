/*
 * Map step of UnitPracticePresenter.init that turns the loaded Unit into quiz items through
 * UnitItemBuilder.buildItems.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.ui.question.engine.UnitItemBuilder;

import io.reactivex.functions.Function;

final class EngineUnitMapper implements Function {

    private final UnitItemBuilder engine;

    private EngineUnitMapper(UnitItemBuilder engine) {
        this.engine = engine;
    }

    public static Function create(UnitItemBuilder engine) {
        return new EngineUnitMapper(engine);
    }

    @Override
    public Object apply(Object o) {
        // A non-Unit input makes the cast throw, which the stream delivers to
        // UnitLoadErrorConsumer.
        return this.engine.buildItems((Unit) o);
    }
}
