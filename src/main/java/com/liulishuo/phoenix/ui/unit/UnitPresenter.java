/*
 * Drives the unit list screen. Each public method starts an RxJava chain on the repository,
 * subscribes helper objects built around this presenter, and adds the subscription to the
 * inherited disposables collection. The static methods take the presenter explicitly and push
 * results into the inherited view field. The list-load paths check that view for null, but the
 * download and navigation paths do not.
 */
package com.liulishuo.phoenix.ui.unit;

import com.liulishuo.phoenix.data.Unit;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.liulishuo.phoenix.ui.BasePresenter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import timber.log.Timber;

public class UnitPresenter extends BasePresenter<UnitListContract.UnitListView> {
    /**
     * Provides the unit list, per-unit download progress and units stored in the database.
     */
    private final UnitRepository unitService;

    public UnitPresenter(UnitRepository unitService) {
        this.unitService = unitService;
    }

    /**
     * Loads the unit list for the given quiz type and hands the mapped items to the view. The view
     * shows loading while the request runs.
     */
    public void loadUnits(int quizType) {
        // Mapping runs before observeOn, on whatever thread fetchUnits emits, and everything after
        // runs on the main thread. Loading is shown at subscribe time and hidden in doFinally,
        // which covers success, error and disposal alike.
        Disposable disposable = this.unitService.fetchUnits(quizType).map(UnitMapper.getInstance()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(ShowLoadingConsumer.create(this)).doFinally(HideLoadingAction.create(this)).subscribe(UnitListLoadConsumer.create(this), UnitListErrorConsumer.create(this));
        // The subscription is kept with the presenter's others rather than dropped.
        this.disposables.add(disposable);
    }

    static void onUnitsLoaded(UnitPresenter presenter, List<UnitItem> units) {
        if (presenter.view == null) {
            Timber.w("view null on success");
        } else {
            presenter.view.showUnits(units);
        }
    }

    static void onUnitsLoadError(UnitPresenter presenter, Throwable throwable) {
        // The error is logged before the view check, so it is recorded even when no view is
        // attached.
        Timber.e(throwable, "error load units");
        if (presenter.view == null) {
            Timber.w("view null on error");
            return;
        }
        // HTTP failures show only the response's status message, and any other throwable goes to
        // the view whole.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            presenter.view.showErrorMessage(httpException.message());
        } else {
            presenter.view.showError(throwable);
        }
    }

    public void downloadUnit(int unitId) {
        // startWith emits a ProgressItem built from null, 0 and 100 before any real progress, so
        // the view gets an item at once. onBackpressureDrop discards progress items the subscriber
        // has not requested instead of failing. The third subscribe argument runs on completion.
        Disposable disposable = this.unitService.fetchUnitProgress(unitId).startWith(new ProgressItem(null, 0L, 100L)).observeOn(AndroidSchedulers.mainThread()).onBackpressureDrop().subscribe(UnitProgressConsumer.create(this, unitId), UnitDownloadErrorConsumer.create(this, unitId), UnitRetryAction.create(this, unitId));
        this.disposables.add(disposable);
    }

    /**
     * The download callbacks expect an attached view, since they call it without a null check.
     */
    static void onDownloadProgress(UnitPresenter presenter, int unitId, ProgressItem progress) {
        presenter.view.showProgress(unitId, progress);
    }

    static void onDownloadError(UnitPresenter presenter, int unitId, Throwable throwable) {
        Timber.e(throwable, "error downloading");
        presenter.view.markDownloadFailed(unitId);
    }

    static void onDownloadComplete(UnitPresenter presenter, int unitId) {
        presenter.view.markDownloadCompleted(unitId);
    }

    /**
     * Checks run in a fixed order. A unit that is not downloaded is downloaded first. An unfinished
     * unit opens the quiz. A downloaded, finished unit opens its result only when its report is
     * ready, and otherwise nothing happens.
     */
    public void openUnit(int unitID, boolean downloaded, boolean reportReady, boolean finished) {
        // For example, downloaded=true, finished=true and reportReady=false passes every branch
        // and does nothing.
        if (!downloaded) {
            downloadUnit(unitID);
        } else if (!finished) {
            this.view.openQuiz(unitID);
        } else if (reportReady) {
            // The database read runs on the io scheduler and the result is delivered on the main
            // thread. Failures here are only logged.
            Disposable disposable = this.unitService.loadUnitFromDb(unitID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(UnitConsumer.create(this, unitID), ErrorConsumer.getInstance());
            this.disposables.add(disposable);
        }
    }

    // Opens the screen that matches the unit's quiz type; unknown types are ignored.
    static void navigateToQuiz(UnitPresenter presenter, int unitId, Unit unit) {
        // Several quiz types share a screen: types 1 to 3 open the listening result, and types 4
        // and 7 open the article reading result.
        switch (unit.getQuizType()) {
            case 1:
            case 2:
            case 3:
                presenter.view.openListeningResult(unitId);
                break;
            case 4:
            case 7:
                presenter.view.openArticleReadingResult(unitId);
                break;
            case 5:
                presenter.view.openConversationResult(unitId);
                break;
            case 6:
                presenter.view.openTopicResult(unitId);
                break;
            case 8:
                presenter.view.openSelectionRecordResult(unitId);
                break;
            case 9:
                presenter.view.openAnswerQuestionResult(unitId);
                break;
            case 10:
                presenter.view.openRephrasingResult(unitId);
                break;
            case 11:
                presenter.view.openAskQuestionResult(unitId);
                break;
            default:
                break;
        }
    }
}
