/*
 * Declares the entry points of the app-wide dependency graph. There is one injection method for
 * the application object, a set of accessors that return the builders and providers screens use to
 * make their own components, and direct access to the backend API. No accessor takes arguments, so
 * everything screen-specific must be set on the returned builder or provider, while shared objects
 * such as those AppModule supplies come from the implementation.
 */
package com.liulishuo.phoenix.di;

import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileComponent;
import com.liulishuo.phoenix.ui.login.LoginComponent;
import com.liulishuo.phoenix.ui.password.ResetPasswordComponent;
import com.liulishuo.phoenix.ui.profile.ProfileComponent;
import com.liulishuo.phoenix.ui.question.QuizComponent;
import com.liulishuo.phoenix.ui.question.answerquestion.ResultComponent;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionResultInjector;
import com.liulishuo.phoenix.ui.question.audioselection.result.ActivityComponent;
import com.liulishuo.phoenix.ui.question.rephrasing.RephrasingResultInjector;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordComponent;
import com.liulishuo.phoenix.ui.question.speaking.result.ArticleReadingResultComponent;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationResultComponent;
import com.liulishuo.phoenix.ui.question.speaking.result.topic.TopicResultComponent;
import com.liulishuo.phoenix.ui.question.waiting.WaitingReportComponent;
import com.liulishuo.phoenix.ui.splash.SplashComponent;
import com.liulishuo.phoenix.ui.unit.UnitListActivitySubcomponent;

/**
 * The app-wide component. Each screen asks PhoenixApp.getAppComponent(...) for its own builder
 * under the names below; DaggerAppComponent is the written-out implementation.
 */
public interface AppComponent {
    /**
     * Fills the application object's injected members; they stay unset until this has been called.
     */
    void inject(PhoenixApp app);

    SplashComponent.SplashComponentBuilder splashComponentBuilder();

    LoginComponent.LoginComponentBuilder loginComponentBuilder();

    BindMobileComponent.Builder bindMobileBuilder();

    ResetPasswordComponent.Builder resetPasswordComponentBuilder();

    ProfileComponent.ProfileComponentBuilder profileComponentBuilder();

    QuizComponent.Builder quizComponentBuilder();

    UnitListActivitySubcomponent.Builder unitComponentBuilder();

    WaitingReportComponent.Builder waitingReportComponentBuilder();

    ConversationResultComponent.Builder conversationResultComponentBuilder();

    TopicResultComponent.Builder topicResultComponentBuilder();

    ArticleReadingResultComponent.Builder articleReadingResultComponentBuilder();

    /**
     * From here on, accessors return provider or holder types instead of Builder types, and some
     * method names do not follow the returned type (activityComponent returns the rephrasing
     * holder), so look them up by return type.
     */
    ActivityComponent.ComponentProvider getComponentProvider();

    RephrasingResultInjector.RephrasingResultComponentHolder activityComponent();

    AskQuestionResultInjector.InjectorProvider questionComponent();

    SelectionRecordComponent.ComponentProvider sessionComponent();

    ResultComponent.ComponentProvider getComponent();

    /**
     * Exposes PhoenixApi, which AppModule makes by having Retrofit implement the interface over
     * the OkHttp client and Gson converter it configures.
     */
    PhoenixApi backendService();
}
