/*
 * Dagger members injector that fills ReportActivity's realmConfiguration, questionHelper and
 * dataHelper from their providers. injectMembers sets all three, and each static method sets one.
 * realmConfiguration must be set before loadReport's Unit query runs, since UnitCallable reads it.
 * audioPlayer and unitId are not injected here; onCreate sets them.
 */
package com.liulishuo.phoenix.ui.result;

import com.liulishuo.phoenix.backend.practice.IReportBean;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

public final class ReportActivityMembersInjector<T extends IReportBean> implements MembersInjector<ReportActivity<T>> {
    private Provider<RealmConfiguration> realmConfigurationProvider;
    private Provider<PathResolver> dataHelperProvider;
    private Provider<PracticeReportRepository> questionHelperProvider;

    public ReportActivityMembersInjector(Provider<RealmConfiguration> realmConfigurationProvider, Provider<PathResolver> dataHelperProvider, Provider<PracticeReportRepository> questionHelperProvider) {
        this.realmConfigurationProvider = realmConfigurationProvider;
        this.dataHelperProvider = dataHelperProvider;
        this.questionHelperProvider = questionHelperProvider;
    }

    @Override
    public void injectMembers(ReportActivity<T> instance) {
        // A null instance fails fast with NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get again, so whether instances are shared depends on each
        // provider's scope.
        instance.realmConfiguration = realmConfigurationProvider.get();
        instance.questionHelper = questionHelperProvider.get();
        instance.dataHelper = dataHelperProvider.get();
    }

    public static <T extends IReportBean> void injectRealmConfiguration(ReportActivity<T> instance, Provider<RealmConfiguration> realmConfigurationProvider) {
        instance.realmConfiguration = realmConfigurationProvider.get();
    }

    public static <T extends IReportBean> void injectQuestionHelper(ReportActivity<T> instance, Provider<PracticeReportRepository> questionHelperProvider) {
        instance.questionHelper = questionHelperProvider.get();
    }

    public static <T extends IReportBean> void injectDataHelper(ReportActivity<T> instance, Provider<PathResolver> dataHelperProvider) {
        instance.dataHelper = dataHelperProvider.get();
    }
}
