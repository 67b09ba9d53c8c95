/*
 * Injects an AnswerQuestionResultActivity's realm configuration, PracticeReportRepository and
 * PathResolver. Unlike the other injectors here, it writes no field itself. injectMembers hands
 * the three providers, not their values, to ReportActivityMembersInjector's static inject methods,
 * so those methods decide when each provider is read.
 */
package com.liulishuo.phoenix.ui.question.answerquestion;

import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import com.liulishuo.phoenix.ui.result.ReportActivityMembersInjector;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;

public final class AnswerQuestionResultActivityMembersInjector
        implements MembersInjector<AnswerQuestionResultActivity> {
    private final javax.inject.Provider<RealmConfiguration> realmConfigurationProvider;
    private final javax.inject.Provider<PracticeReportRepository> questionHelperProvider;
    private final javax.inject.Provider<PathResolver> repositoryProvider;

    public AnswerQuestionResultActivityMembersInjector(
            javax.inject.Provider<RealmConfiguration> realmConfigurationProvider,
            javax.inject.Provider<PracticeReportRepository> questionHelperProvider,
            javax.inject.Provider<PathResolver> repositoryProvider) {
        // These asserts run only with assertions enabled. Otherwise a null provider is kept and
        // surfaces only when injection reaches it.
        assert realmConfigurationProvider != null;
        this.realmConfigurationProvider = realmConfigurationProvider;
        assert questionHelperProvider != null;
        this.questionHelperProvider = questionHelperProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<AnswerQuestionResultActivity> create(
            javax.inject.Provider<RealmConfiguration> realmConfigurationProvider,
            javax.inject.Provider<PracticeReportRepository> questionHelperProvider,
            javax.inject.Provider<PathResolver> repositoryProvider) {
        return new AnswerQuestionResultActivityMembersInjector(
                realmConfigurationProvider, questionHelperProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(AnswerQuestionResultActivity instance) {
        // Checked first, so a null instance never reaches the ReportActivityMembersInjector
        // helpers.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The order follows the constructor: the realm configuration first, then the repository
        // held as questionHelperProvider, then the PathResolver held as repositoryProvider, which
        // is passed as the data helper.
        ReportActivityMembersInjector.injectRealmConfiguration(instance, realmConfigurationProvider);
        ReportActivityMembersInjector.injectQuestionHelper(instance, questionHelperProvider);
        ReportActivityMembersInjector.injectDataHelper(instance, repositoryProvider);
    }

}
