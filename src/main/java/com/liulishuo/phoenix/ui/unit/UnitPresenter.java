package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.ui.BasePresenter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Presenter for the unit list. Each subscription it starts is added to its disposables so it is
 * tracked with the others.
 */
public class UnitPresenter extends BasePresenter<UnitListContract.UnitListView> {
    private final UnitRepository unitService;

    public UnitPresenter(UnitRepository unitService) {
        this.unitService = unitService;
    }

    /**
     * Loads the unit list for the given id and hands the mapped items to the view. The view shows
     * loading while the request runs.
     */
    public void loadUnits(int aId) {
        Disposable disposable = this.unitService.fetchUnits(aId).f(UnitMapper.getInstance()).d(AndroidSchedulers.mainThread()).d(ShowLoadingConsumer.create(this)).c(HideLoadingAction.create(this)).a(UnitListLoadConsumer.create(this), UnitListErrorConsumer.create(this));
        this.disposables.b(disposable);
    }

    /**
     * The view can be null here, for example after it has detached. In that case the result is
     * logged and dropped instead of throwing.
     */
    static void onUnitsLoaded(UnitPresenter presenter, List<UnitItem> units) {
        if (presenter.view == null) {
            d.a.a_2.m("view null on success");
        } else {
            presenter.view.showUnits(units);
        }
    }

    static void onUnitsLoadError(UnitPresenter presenter, Throwable throwable) {
        d.a.a_2.b(throwable, "error load units");
        // For HTTP failures only the exception's message text is shown. Any other error is passed
        // to the view whole.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            presenter.view.showErrorMessage(httpException.message());
        } else {
            presenter.view.showError(throwable);
        }
    }

    /**
     * Downloads a unit and reports progress, failure and completion to the view, each tagged with
     * the unit id.
     */
    public void downloadUnit(int unitId) {
        Disposable disposable = this.unitService.fetchUnitProgress(unitId).bk(new ProgressItem(null, 0L, 100L)).a(AndroidSchedulers.mainThread()).zp().a(UnitProgressConsumer.create(this, unitId), UnitDownloadErrorConsumer.create(this, unitId), UnitRetryAction.create(this, unitId));
        this.disposables.b(disposable);
    }

    static void onDownloadProgress(UnitPresenter presenter, int unitId, ProgressItem progress) {
        presenter.view.showDownloadProgress(unitId, progress);
    }

    static void onDownloadError(UnitPresenter presenter, int unitId, Throwable throwable) {
        d.a.a_2.b(throwable, "error downloading");
        presenter.view.showDownloadFailed(unitId);
    }

    static void onDownloadComplete(UnitPresenter presenter, int unitId) {
        presenter.view.showDownloadComplete(unitId);
    }

    /**
     * Checks run in a fixed order. A unit that is not downloaded is downloaded first. A locked
     * unit shows its repeat count. A downloaded, unlocked unit opens only when navigation is
     * allowed, and otherwise nothing happens.
     */
    public void openUnit(int unitID, boolean downloaded, boolean canNavigate, boolean unlocked) {
        if (!downloaded) {
            downloadUnit(unitID);
        } else if (!unlocked) {
            this.view.showRepeatCount(unitID);
        } else if (canNavigate) {
            Disposable disposable = this.unitService.loadUnitFromDb(unitID).e(io.reactivex.g.a_2.Al()).d(AndroidSchedulers.mainThread()).a(UnitConsumer.create(this, unitID), ErrorConsumer.getInstance());
            this.disposables.b(disposable);
        }
    }

    // Opens the screen that matches the unit's quiz type; unknown types are ignored.
    static void navigateToQuiz(UnitPresenter presenter, int unitId, Unit unit) {
        switch (unit.getQuizType()) {
            case 1:
            case 2:
            case 3:
                presenter.view.openQuizTypes1To3(unitId);
                break;
            case 4:
            case 7:
                presenter.view.openQuizTypes4And7(unitId);
                break;
            case 5:
                presenter.view.openQuizType5(unitId);
                break;
            case 6:
                presenter.view.openQuizType6(unitId);
                break;
            case 8:
                presenter.view.openQuizType8(unitId);
                break;
            case 9:
                presenter.view.openQuizType9(unitId);
                break;
            case 10:
                presenter.view.openQuizType10(unitId);
                break;
            case 11:
                presenter.view.openQuizType11(unitId);
                break;
            default:
                break;
        }
    }
}
