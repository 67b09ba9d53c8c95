package com.liulishuo.phoenix.ui.question;

/**
 * The unit failed to load or build. questions stays unassigned, and the error goes to the view.
 */
final class UnitLoadErrorConsumer implements io.reactivex.c.e{

    private final UnitPracticePresenter presenter;

    private UnitLoadErrorConsumer(UnitPracticePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.c.e create(UnitPracticePresenter presenter) {
        return new UnitLoadErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        d.a.a_2.b((Throwable)o, "error load unit");
        presenter.view.showError((Throwable) o);
    }
}
