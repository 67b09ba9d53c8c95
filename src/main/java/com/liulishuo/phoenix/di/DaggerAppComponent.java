/*
 * Assembles the application's dependency graph from one AppModule. AppComponentBuilder checks the
 * module and constructs the component, whose initialize turns the module's factories into
 * providers; the Realm configuration, auth interceptor, device info, OkHttp client, Gson, Retrofit
 * and PhoenixApi are wrapped in DoubleCheck, so each is created once per component. Screens ask
 * the component for a builder or provider object, build a subcomponent from it and call its inject
 * method to fill their fields. Subcomponents are inner classes that read the parent's provider
 * fields directly, and they add their own cached repositories and presenters that last only as
 * long as that subcomponent instance. The constructor runs initialize before the component is
 * returned, so every parent field is set before any builder can be used.
 */
package com.liulishuo.phoenix.di;

import com.google.gson.Gson;
import com.liulishuo.phoenix.PhoenixApp;
import com.liulishuo.phoenix.PhoenixAppMembersInjector;
import com.liulishuo.phoenix.download.AudioDownloader;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.lib.network.AuthInterceptor;
import com.liulishuo.phoenix.lib.upload.UploadManager;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileActivity;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileActivity_MembersInjector;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileComponent;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileModule;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileModule_ProvidePresenterFactory;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileModule_ProvideRepositoryFactory;
import com.liulishuo.phoenix.ui.bindmobile.BindMobilePresenter;
import com.liulishuo.phoenix.ui.bindmobile.BindMobileRepository;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.login.LoginActivity_MembersInjector;
import com.liulishuo.phoenix.ui.login.LoginComponent;
import com.liulishuo.phoenix.ui.login.LoginModule;
import com.liulishuo.phoenix.ui.login.LoginModule_ProvidePresenterFactory;
import com.liulishuo.phoenix.ui.login.LoginModule_ProvideRepositoryFactory;
import com.liulishuo.phoenix.ui.login.LoginPresenter;
import com.liulishuo.phoenix.ui.password.PasswordResetRepository;
import com.liulishuo.phoenix.ui.password.ResetPasswordActivity;
import com.liulishuo.phoenix.ui.password.ResetPasswordActivity_MembersInjector;
import com.liulishuo.phoenix.ui.password.ResetPasswordComponent;
import com.liulishuo.phoenix.ui.password.ResetPasswordModule;
import com.liulishuo.phoenix.ui.password.ResetPasswordModule_ProvidePresenterFactory;
import com.liulishuo.phoenix.ui.password.ResetPasswordModule_ProvideRepositoryFactory;
import com.liulishuo.phoenix.ui.password.ResetPasswordPresenter;
import com.liulishuo.phoenix.ui.profile.ProfileComponent;
import com.liulishuo.phoenix.ui.profile.ProfileFragment;
import com.liulishuo.phoenix.ui.profile.ProfileFragmentMembersInjector;
import com.liulishuo.phoenix.ui.profile.ProfileModule;
import com.liulishuo.phoenix.ui.profile.ProfilePresenter;
import com.liulishuo.phoenix.ui.profile.ProfilePresenterFactory;
import com.liulishuo.phoenix.ui.profile.ProfileRepository;
import com.liulishuo.phoenix.ui.profile.ProfileRepositoryFactory;
import com.liulishuo.phoenix.ui.question.PracticeReportRepository;
import com.liulishuo.phoenix.ui.question.QuizActivity;
import com.liulishuo.phoenix.ui.question.QuizActivityMembersInjector;
import com.liulishuo.phoenix.ui.question.QuizComponent;
import com.liulishuo.phoenix.ui.question.QuizEngineFactory;
import com.liulishuo.phoenix.ui.question.QuizModule;
import com.liulishuo.phoenix.ui.question.QuizPresenterFactory;
import com.liulishuo.phoenix.ui.question.QuizRepository;
import com.liulishuo.phoenix.ui.question.QuizRepositoryFactory;
import com.liulishuo.phoenix.ui.question.UnitPracticePresenter;
import com.liulishuo.phoenix.ui.question.answerquestion.AnswerQuestionFragment;
import com.liulishuo.phoenix.ui.question.answerquestion.AnswerQuestionFragmentMembersInjector;
import com.liulishuo.phoenix.ui.question.answerquestion.AnswerQuestionResultActivity;
import com.liulishuo.phoenix.ui.question.answerquestion.AnswerQuestionResultActivityMembersInjector;
import com.liulishuo.phoenix.ui.question.answerquestion.ResultComponent;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionFragment;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionFragmentMembersInjector;
import com.liulishuo.phoenix.ui.question.askquestion.AskQuestionResultInjector;
import com.liulishuo.phoenix.ui.question.askquestion.result.AskQuestionResultActivity;
import com.liulishuo.phoenix.ui.question.askquestion.result.AskQuestionResultActivityMembersInjector;
import com.liulishuo.phoenix.ui.question.audioselection.AudioSelectionFragment;
import com.liulishuo.phoenix.ui.question.audioselection.AudioSelectionFragmentMembersInjector;
import com.liulishuo.phoenix.ui.question.audioselection.result.ActivityComponent;
import com.liulishuo.phoenix.ui.question.audioselection.result.ListeningResultActivity;
import com.liulishuo.phoenix.ui.question.audioselection.result.ListeningResultActivityMembersInjector;
import com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgs;
import com.liulishuo.phoenix.ui.question.choice.ChoiceQuestionArgsMembersInjector;
import com.liulishuo.phoenix.ui.question.engine.UnitItemBuilder;
import com.liulishuo.phoenix.ui.question.rephrasing.RephrasingFragment;
import com.liulishuo.phoenix.ui.question.rephrasing.RephrasingFragmentMembersInjector;
import com.liulishuo.phoenix.ui.question.rephrasing.RephrasingResultInjector;
import com.liulishuo.phoenix.ui.question.rephrasing.result.RephrasingResultActivity;
import com.liulishuo.phoenix.ui.question.rephrasing.result.RephrasingResultActivityMembersInjector;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordComponent;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordFragment;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordFragmentMembersInjector;
import com.liulishuo.phoenix.ui.question.selectionrecord.result.SelectionRecordResultActivity;
import com.liulishuo.phoenix.ui.question.selectionrecord.result.SelectionRecordResultActivityMembersInjector;
import com.liulishuo.phoenix.ui.question.speaking.SpeakingFragment;
import com.liulishuo.phoenix.ui.question.speaking.SpeakingFragmentMembersInjector;
import com.liulishuo.phoenix.ui.question.speaking.result.ArticleReadingResultActivity;
import com.liulishuo.phoenix.ui.question.speaking.result.ArticleReadingResultActivityMembersInjector;
import com.liulishuo.phoenix.ui.question.speaking.result.ArticleReadingResultComponent;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationResultActivity;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationResultActivityMembersInjector;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationResultComponent;
import com.liulishuo.phoenix.ui.question.speaking.result.topic.TopicResultActivity;
import com.liulishuo.phoenix.ui.question.speaking.result.topic.TopicResultActivityMembersInjector;
import com.liulishuo.phoenix.ui.question.speaking.result.topic.TopicResultComponent;
import com.liulishuo.phoenix.ui.question.waiting.WaitingReportActivity;
import com.liulishuo.phoenix.ui.question.waiting.WaitingReportActivityMembersInjector;
import com.liulishuo.phoenix.ui.question.waiting.WaitingReportComponent;
import com.liulishuo.phoenix.ui.question.waiting.WaitingReportModule;
import com.liulishuo.phoenix.ui.splash.SplashActivity;
import com.liulishuo.phoenix.ui.splash.SplashActivityMembersInjector;
import com.liulishuo.phoenix.ui.splash.SplashComponent;
import com.liulishuo.phoenix.ui.unit.UnitListActivity;
import com.liulishuo.phoenix.ui.unit.UnitListActivitySubcomponent;
import com.liulishuo.phoenix.ui.unit.UnitListActivity_MembersInjector;
import com.liulishuo.phoenix.ui.unit.UnitModule;
import com.liulishuo.phoenix.ui.unit.UnitPresenter;
import com.liulishuo.phoenix.ui.unit.UnitPresenter_Factory;
import com.liulishuo.phoenix.ui.unit.UnitRepository;
import com.liulishuo.phoenix.ui.unit.UnitRepository_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each instance owns its own DoubleCheck wrappers, so the cached values are per component rather
 * than global. For example, calling AppComponentBuilder.build() twice yields two OkHttpClients and
 * two PhoenixApi instances. Only by keeping one component for the whole application do those
 * values become shared app-wide.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Built once in initialize from the interceptor and Realm configuration providers and reused on
   * every inject(PhoenixApp) call.
   */
  private MembersInjector<PhoenixApp> appInjector;
  
  /**
   * Read by backendService() and passed to the repositories of the login, bind-mobile,
   * reset-password, profile, quiz and unit list subcomponents, to the upload manager and
   * practice-report providers, and to the article-reading result injector.
   */
  private Provider<PhoenixApi> apiServiceProvider;
  
  private Provider<SplashComponent.SplashComponentBuilder> splashBuilderProvider;
  
  private Provider<LoginComponent.LoginComponentBuilder> loginBuilderProvider;
  
  private Provider<BindMobileComponent.Builder> bindMobileBuilderProvider;
  
  private Provider<ResetPasswordComponent.Builder> resetPasswordBuilderProvider;
  
  /**
   * Despite the field name, this hands out ContentBuilder objects, which build the
   * ProfileComponent returned by profileComponentBuilder().
   */
  private Provider<ProfileComponent.ProfileComponentBuilder> contentBuilderProvider;
  
  private Provider<QuizComponent.Builder> quizBuilderProvider;
  
  private Provider<UnitListActivitySubcomponent.Builder> unitListBuilderProvider;
  
  private Provider<WaitingReportComponent.Builder> waitingReportBuilderProvider;
  
  private Provider<ConversationResultComponent.Builder> conversationResultBuilderProvider;
  
  private Provider<TopicResultComponent.Builder> topicResultBuilderProvider;
  
  private Provider<ArticleReadingResultComponent.Builder> articleReadingResultBuilderProvider;
  
  private Provider<ActivityComponent.ComponentProvider> listeningResultBuilderProvider;
  
  private Provider<RephrasingResultInjector.RephrasingResultComponentHolder> rephrasingResultBuilderProvider;
  
  private Provider<AskQuestionResultInjector.InjectorProvider> askQuestionResultBuilderProvider;
  
  private Provider<SelectionRecordComponent.ComponentProvider> selectionRecordResultBuilderProvider;
  
  private Provider<ResultComponent.ComponentProvider> answerQuestionResultBuilderProvider;
  
  /**
   * This provider is not wrapped in DoubleCheck, so whether repeated get() calls return the same
   * PathResolver depends on the module's factory. It reaches the quiz repository, the quiz engine,
   * the unit list repository, most question fragments and every result-screen injector.
   */
  private Provider<PathResolver> pathResolverProvider;
  
  /**
   * Built from pathResolverProvider and, like it, not cached at this level; the unit list
   * repository is its only consumer in this component.
   */
  private Provider<AudioDownloader> providePlaybackEngine$app_releaseProvider;
  
  /**
   * Holds the AuthInterceptor and is cached. The app injector, the OkHttp client and the login,
   * bind-mobile, reset-password and profile repositories all receive this one provider, and
   * therefore one interceptor.
   */
  private Provider<AuthInterceptor> loginManagerProvider;
  
  /**
   * Cached Realm configuration. It reaches the app, the splash screen, every subcomponent
   * repository, every result-screen injector and the practice-report provider; the quiz engine and
   * the presenters do not take it.
   */
  private Provider<RealmConfiguration> realmConfig;
  
  /**
   * Cached device info. It is read by the OkHttp client and by the login and reset-password
   * repositories.
   */
  private Provider<DeviceInfo> getDeviceInfoProvider;
  
  /**
   * Cached OkHttp client built from device info and the interceptor; within this component its
   * only consumer is the Retrofit factory.
   */
  private Provider<OkHttpClient> provideOkHttpClient$app_releaseProvider;
  
  /**
   * Cached Gson. It is shared by Retrofit, the practice-report provider, the login, bind-mobile
   * and reset-password presenters, the quiz repository and engine, the unit list repository and
   * several result-screen injectors.
   */
  private Provider<Gson> getGsonProvider;
  
  /**
   * Cached Retrofit instance; its only consumer here is the PhoenixApi factory, which is itself
   * cached.
   */
  private Provider<Retrofit> provideRetrofit$app_releaseProvider;
  
  /**
   * Not cached at this level and created from the shared PhoenixApi provider; the quiz repository
   * is its only consumer.
   */
  private Provider<UploadManager> uploadManagerProvider;
  
  /**
   * Yields PracticeReportRepository objects and is not cached here, although it is built on the
   * cached PhoenixApi, Realm configuration and Gson providers. It is handed to the waiting-report
   * injector and to every result-screen injector.
   */
  private Provider<PracticeReportRepository> questionHelperProvider;
  
  /**
   * Private, so a component can only come from AppComponentBuilder.build(), which has already
   * rejected a missing AppModule. The assert runs only when assertions are enabled; initialize
   * runs before the instance escapes, so no accessor can see an unset field.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Entry point: call appModule(...) and then build(). Skipping appModule makes build() throw
   * IllegalStateException.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }
  
  /**
   * Order matters here. Each create(...) call receives whatever provider object the field holds at
   * that moment, so a field must be assigned before any line that passes it on. For example,
   * moving the Retrofit line above the OkHttp line would pass null instead of the client provider.
   * The anonymous builder factories read no fields when they are created, so their position among
   * these lines is free.
   */
  private void initialize(AppComponentBuilder builder) {
    // Assigned first because the app injector two lines down takes it, as do the OkHttp client and
    // several subcomponent repositories later.
    this.loginManagerProvider = DoubleCheck.provider(AppModule_ProvideLoginManagerFactory.create(builder.appModule));
    this.realmConfig = DoubleCheck.provider(AppModule_ProvideRealmConfigurationFactory.create(builder.appModule));
    // Both providers it takes are assigned just above. DoubleCheck defers creating the interceptor
    // and Realm configuration until something calls get(), such as the injection done in
    // inject(PhoenixApp).
    this.appInjector = PhoenixAppMembersInjector.create(this.loginManagerProvider, this.realmConfig);
    // Each get() returns a new builder, with no caching. Every splashComponentBuilder() call therefore
    // yields an independent builder and, after build(), an independent subcomponent. The same
    // holds for every builder factory below.
    this.splashBuilderProvider = new Factory<SplashComponent.SplashComponentBuilder>() {
        @Override
        public SplashComponent.SplashComponentBuilder get() {
          return new DaggerAppComponent.SplashBuilder();
        }
      };
    this.loginBuilderProvider = new Factory<LoginComponent.LoginComponentBuilder>() {
        @Override
        public LoginComponent.LoginComponentBuilder get() {
          return new DaggerAppComponent.LoginBuilder();
        }
      };
    this.bindMobileBuilderProvider = new Factory<BindMobileComponent.Builder>() {
        @Override
        public BindMobileComponent.Builder get() {
          return new DaggerAppComponent.BindMobileBuilder();
        }
      };
    this.resetPasswordBuilderProvider = new Factory<ResetPasswordComponent.Builder>() {
        @Override
        public ResetPasswordComponent.Builder get() {
          return new DaggerAppComponent.ResetPasswordBuilder();
        }
      };
    this.contentBuilderProvider = new Factory<ProfileComponent.ProfileComponentBuilder>() {
        @Override
        public ProfileComponent.ProfileComponentBuilder get() {
          return new DaggerAppComponent.ContentBuilder();
        }
      };
    this.quizBuilderProvider = new Factory<QuizComponent.Builder>() {
        @Override
        public QuizComponent.Builder get() {
          return new DaggerAppComponent.QuizBuilder();
        }
      };
    this.unitListBuilderProvider = new Factory<UnitListActivitySubcomponent.Builder>() {
        @Override
        public UnitListActivitySubcomponent.Builder get() {
          return new DaggerAppComponent.UnitListBuilder();
        }
      };
    this.waitingReportBuilderProvider = new Factory<WaitingReportComponent.Builder>() {
        @Override
        public WaitingReportComponent.Builder get() {
          return new DaggerAppComponent.WaitingReportBuilder();
        }
      };
    this.conversationResultBuilderProvider = new Factory<ConversationResultComponent.Builder>() {
        @Override
        public ConversationResultComponent.Builder get() {
          return new DaggerAppComponent.ConversationResultBuilder();
        }
      };
    this.topicResultBuilderProvider = new Factory<TopicResultComponent.Builder>() {
        @Override
        public TopicResultComponent.Builder get() {
          return new DaggerAppComponent.TopicResultBuilder();
        }
      };
    this.articleReadingResultBuilderProvider = new Factory<ArticleReadingResultComponent.Builder>() {
        @Override
        public ArticleReadingResultComponent.Builder get() {
          return new DaggerAppComponent.ArticleReadingResultBuilder();
        }
      };
    // The listening-result entry hands out a ComponentProvider whose getComponent() builds the
    // subcomponent. The rephrasing, ask-question, selection-record and answer-question entries
    // below follow the same shape, but their factory methods have other names.
    this.listeningResultBuilderProvider = new Factory<ActivityComponent.ComponentProvider>() {
        @Override
        public ActivityComponent.ComponentProvider get() {
          return new DaggerAppComponent.ListeningResultBuilder();
        }
      };
    this.rephrasingResultBuilderProvider = new Factory<RephrasingResultInjector.RephrasingResultComponentHolder>() {
        @Override
        public RephrasingResultInjector.RephrasingResultComponentHolder get() {
          return new DaggerAppComponent.RephrasingResultBuilder();
        }
      };
    this.askQuestionResultBuilderProvider = new Factory<AskQuestionResultInjector.InjectorProvider>() {
        @Override
        public AskQuestionResultInjector.InjectorProvider get() {
          return new DaggerAppComponent.AskQuestionResultBuilder();
        }
      };
    this.selectionRecordResultBuilderProvider = new Factory<SelectionRecordComponent.ComponentProvider>() {
        @Override
        public SelectionRecordComponent.ComponentProvider get() {
          return new DaggerAppComponent.SelectionRecordResultBuilder();
        }
      };
    this.answerQuestionResultBuilderProvider = new Factory<ResultComponent.ComponentProvider>() {
        @Override
        public ResultComponent.ComponentProvider get() {
          return new DaggerAppComponent.AnswerQuestionResultBuilder();
        }
      };
    // Must come before the OkHttp line, which takes this provider.
    this.getDeviceInfoProvider = DoubleCheck.provider(AppModule_GetDeviceInfoFactory.create(builder.appModule));
    // One client per component. Its interceptor is the same cached AuthInterceptor that the app
    // injector and the login-side repositories receive.
    this.provideOkHttpClient$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClient$app_releaseFactory.create(builder.appModule, this.getDeviceInfoProvider, this.loginManagerProvider));
    this.getGsonProvider = DoubleCheck.provider(AppModule_GetGsonFactory.create(builder.appModule));
    // Needs the OkHttp and Gson providers assigned on the lines above. Retrofit is created only
    // when the PhoenixApi is first requested, because both are lazily cached.
    this.provideRetrofit$app_releaseProvider = DoubleCheck.provider(AppModule_ProvideRetrofit$app_releaseFactory.create(builder.appModule, this.provideOkHttpClient$app_releaseProvider, this.getGsonProvider));
    // This single cached PhoenixApi is what backendService() and every subcomponent repository
    // receive. Replacing this line without DoubleCheck would give each consumer its own instance.
    this.apiServiceProvider = DoubleCheck.provider(AppModule_ProvideApiFactory.create(builder.appModule, this.provideRetrofit$app_releaseProvider));
    // Not cached here, so each get() reaches the module factory again; whether those calls yield
    // distinct UploadManager objects is up to the module. It must follow apiServiceProvider, which
    // it takes.
    this.uploadManagerProvider = AppModule_ProvideUploadManagerFactory.create(builder.appModule, this.apiServiceProvider);
    // Takes no other provider, so it only needs to precede the playback-engine line and the
    // practice-report line, which take it.
    this.pathResolverProvider = AppModule_ProvideCacheManagerFactory.create(builder.appModule);
    this.providePlaybackEngine$app_releaseProvider = AppModule_ProvidePlaybackEngine$app_releaseFactory.create(builder.appModule, this.pathResolverProvider);
    // Takes the cached PhoenixApi, Realm configuration and Gson providers, so every
    // PracticeReportRepository it yields is built on those shared instances even though the
    // repository itself is not cached here.
    this.questionHelperProvider = AppModule_ProvideQuestionHelperFactory.create(builder.appModule, this.apiServiceProvider, this.realmConfig, this.getGsonProvider);
  }
  
  /**
   * Fills the application's injectable members from the cached interceptor and Realm configuration
   * providers; the same injector serves every call.
   */
  @Override
  public void inject(PhoenixApp app) {
    this.appInjector.injectMembers(app);
  }
  
  /**
   * The splash builder has no module setter, so build() can be called right away; the splash
   * subcomponent reads only the parent's Realm configuration.
   */
  @Override
  public SplashComponent.SplashComponentBuilder splashComponentBuilder() {
    return this.splashBuilderProvider.get();
  }
  
  /**
   * The returned builder accepts an optional LoginModule; build() falls back to a default module
   * when none was supplied.
   */
  @Override
  public LoginComponent.LoginComponentBuilder loginComponentBuilder() {
    return this.loginBuilderProvider.get();
  }
  
  @Override
  public BindMobileComponent.Builder bindMobileBuilder() {
    return this.bindMobileBuilderProvider.get();
  }
  
  @Override
  public ResetPasswordComponent.Builder resetPasswordComponentBuilder() {
    return this.resetPasswordBuilderProvider.get();
  }
  
  @Override
  public ProfileComponent.ProfileComponentBuilder profileComponentBuilder() {
    return this.contentBuilderProvider.get();
  }
  
  /**
   * Callers must supply a QuizModule through quizModule(...) before build(), or
   * QuizBuilder.build() throws.
   */
  @Override
  public QuizComponent.Builder quizComponentBuilder() {
    return this.quizBuilderProvider.get();
  }
  
  @Override
  public UnitListActivitySubcomponent.Builder unitComponentBuilder() {
    return this.unitListBuilderProvider.get();
  }
  
  @Override
  public WaitingReportComponent.Builder waitingReportComponentBuilder() {
    return this.waitingReportBuilderProvider.get();
  }
  
  @Override
  public ConversationResultComponent.Builder conversationResultComponentBuilder() {
    return this.conversationResultBuilderProvider.get();
  }
  
  @Override
  public TopicResultComponent.Builder topicResultComponentBuilder() {
    return this.topicResultBuilderProvider.get();
  }
  
  @Override
  public ArticleReadingResultComponent.Builder articleReadingResultComponentBuilder() {
    return this.articleReadingResultBuilderProvider.get();
  }
  
  /**
   * This accessor and the four below return provider or holder objects rather than types named
   * Builder; each object has one factory method that creates a new subcomponent on every call.
   */
  @Override
  public ActivityComponent.ComponentProvider getComponentProvider() {
    return this.listeningResultBuilderProvider.get();
  }
  
  @Override
  public RephrasingResultInjector.RephrasingResultComponentHolder activityComponent() {
    return this.rephrasingResultBuilderProvider.get();
  }
  
  @Override
  public AskQuestionResultInjector.InjectorProvider questionComponent() {
    return this.askQuestionResultBuilderProvider.get();
  }
  
  @Override
  public SelectionRecordComponent.ComponentProvider sessionComponent() {
    return this.selectionRecordResultBuilderProvider.get();
  }
  
  @Override
  public ResultComponent.ComponentProvider getComponent() {
    return this.answerQuestionResultBuilderProvider.get();
  }
  
  /**
   * On the first call the DoubleCheck wrapper invokes the API factory, which was given the cached
   * Retrofit provider, itself built over the client and Gson providers. Later calls return the
   * stored PhoenixApi without touching the factory again.
   */
  @Override
  public PhoenixApi backendService() {
    return this.apiServiceProvider.get();
  }
  
  /**
   * Stateless, so build() can be called repeatedly, each time producing a separate
   * SplashSubcomponent.
   */
  private final class SplashBuilder implements SplashComponent.SplashComponentBuilder {
    private SplashBuilder() {}
    
    @Override
    public SplashComponent build() {
      return new DaggerAppComponent.SplashSubcomponent(this);
    }
  }
  
  /**
   * An inner class, so initialize reads the parent's realmConfig field directly, and the splash
   * activity gets the same Realm configuration as the rest of the component.
   */
  private final class SplashSubcomponent implements SplashComponent {
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    
    private SplashSubcomponent(DaggerAppComponent.SplashBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.SplashBuilder builder) {
      this.splashActivityMembersInjector = SplashActivityMembersInjector.create(DaggerAppComponent.this.realmConfig);
    }
    
    @Override
    public void inject(SplashActivity activity) {
      this.splashActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Holds an optional LoginModule. A null module is rejected with NullPointerException by
   * Preconditions.checkNotNull, and if module(...) is called twice the last module wins.
   */
  private final class LoginBuilder implements LoginComponent.LoginComponentBuilder {
    private LoginModule loginModule;
    
    @Override
    public LoginComponent.LoginComponentBuilder module(LoginModule module) {
      return setLoginModule(module);
    }
    
    @Override
    public LoginComponent build() {
      // A default module is used when module(...) was never called, so build() never fails for
      // login. The default is stored in the builder, so a second build() reuses that module object
      // but still creates a new subcomponent.
      if (this.loginModule == null)
        this.loginModule = new LoginModule(); 
      return new DaggerAppComponent.LoginSubcomponent(this);
    }
    
    public LoginBuilder setLoginModule(LoginModule module) {
      this.loginModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
  
  /**
   * One instance per build(), with its repository and presenter cached per instance. Two
   * LoginActivity objects injected through the same subcomponent share one presenter, while a
   * newly built subcomponent creates its own.
   */
  private final class LoginSubcomponent implements LoginComponent {
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    
    private Provider loginRepositoryProvider;
    
    private Provider<LoginPresenter> loginPresenterProvider;
    
    private LoginSubcomponent(DaggerAppComponent.LoginBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.LoginBuilder builder) {
      // The repository combines the shared PhoenixApi, Realm configuration, device info and
      // interceptor. It must be assigned before the presenter line, which takes this field.
      this.loginRepositoryProvider = DoubleCheck.provider(LoginModule_ProvideRepositoryFactory.create(builder.loginModule, DaggerAppComponent.this.apiServiceProvider, DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.getDeviceInfoProvider, DaggerAppComponent.this.loginManagerProvider));
      // The presenter takes the parent's Gson and this subcomponent's repository, so it lives and
      // dies with this subcomponent.
      this.loginPresenterProvider = DoubleCheck.provider(LoginModule_ProvidePresenterFactory.create(builder.loginModule, DaggerAppComponent.this.getGsonProvider, this.loginRepositoryProvider));
      // The activity's injector is given only the presenter provider; the repository is passed to
      // the presenter, not to this injector.
      this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(this.loginPresenterProvider);
    }
    
    @Override
    public void inject(LoginActivity activity) {
      this.loginActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Follows the same optional-module pattern as LoginBuilder: null is rejected, the last
   * module(...) call wins, and build() supplies a default BindMobileModule.
   */
  private final class BindMobileBuilder implements BindMobileComponent.Builder {
    private BindMobileModule bindMobileModule;
    
    @Override
    public BindMobileComponent.Builder module(BindMobileModule module) {
      return setBindMobileModule(module);
    }
    
    @Override
    public BindMobileComponent build() {
      if (this.bindMobileModule == null)
        this.bindMobileModule = new BindMobileModule(); 
      return new DaggerAppComponent.BindMobileSubcomponent(this);
    }
    
    public BindMobileBuilder setBindMobileModule(BindMobileModule module) {
      this.bindMobileModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
  
  private final class BindMobileSubcomponent implements BindMobileComponent {
    private MembersInjector<BindMobileActivity> bindMobileActivityMembersInjector;
    
    /**
     * Cached per subcomponent. It draws on the Realm configuration, PhoenixApi and interceptor
     * but, unlike the login repository, not on device info.
     */
    private Provider<BindMobileRepository> bindMobileRepositoryProvider;
    
    private Provider<BindMobilePresenter> bindMobilePresenterProvider;
    
    private BindMobileSubcomponent(DaggerAppComponent.BindMobileBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.BindMobileBuilder builder) {
      this.bindMobileRepositoryProvider = DoubleCheck.provider(BindMobileModule_ProvideRepositoryFactory.create(builder.bindMobileModule, DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.apiServiceProvider, DaggerAppComponent.this.loginManagerProvider));
      // Takes this subcomponent's repository, so it must follow the repository line; the arguments
      // come in repository-then-Gson order, which must match this factory's create parameters.
      this.bindMobilePresenterProvider = DoubleCheck.provider(BindMobileModule_ProvidePresenterFactory.create(builder.bindMobileModule, this.bindMobileRepositoryProvider, DaggerAppComponent.this.getGsonProvider));
      this.bindMobileActivityMembersInjector = BindMobileActivity_MembersInjector.create(this.bindMobilePresenterProvider);
    }
    
    @Override
    public void inject(BindMobileActivity activity) {
      this.bindMobileActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Same optional-module pattern as the login and bind-mobile builders.
   */
  private final class ResetPasswordBuilder implements ResetPasswordComponent.Builder {
    private ResetPasswordModule resetPasswordModule;
    
    @Override
    public ResetPasswordComponent.Builder module(ResetPasswordModule module) {
      return setResetPasswordModule(module);
    }
    
    @Override
    public ResetPasswordComponent build() {
      // The default module is stored in the builder, so building twice shares one module object
      // but yields two subcomponents with separate repositories and presenters.
      if (this.resetPasswordModule == null)
        this.resetPasswordModule = new ResetPasswordModule(); 
      return new DaggerAppComponent.ResetPasswordSubcomponent(this);
    }
    
    public ResetPasswordBuilder setResetPasswordModule(ResetPasswordModule module) {
      this.resetPasswordModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
  
  private final class ResetPasswordSubcomponent implements ResetPasswordComponent {
    private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;
    
    private Provider<PasswordResetRepository> passwordResetRepositoryProvider;
    
    private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;
    
    private ResetPasswordSubcomponent(DaggerAppComponent.ResetPasswordBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.ResetPasswordBuilder builder) {
      // Uses the same four parent providers as the login repository (device info, PhoenixApi,
      // Realm configuration and interceptor), passed in the order this factory's create method
      // declares.
      this.passwordResetRepositoryProvider = DoubleCheck.provider(ResetPasswordModule_ProvideRepositoryFactory.create(builder.resetPasswordModule, DaggerAppComponent.this.getDeviceInfoProvider, DaggerAppComponent.this.apiServiceProvider, DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.loginManagerProvider));
      this.resetPasswordPresenterProvider = DoubleCheck.provider(ResetPasswordModule_ProvidePresenterFactory.create(builder.resetPasswordModule, this.passwordResetRepositoryProvider, DaggerAppComponent.this.getGsonProvider));
      this.resetPasswordActivityMembersInjector = ResetPasswordActivity_MembersInjector.create(this.resetPasswordPresenterProvider);
    }
    
    @Override
    public void inject(ResetPasswordActivity activity) {
      this.resetPasswordActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Builds the profile subcomponent. Its interface setter is setModule rather than module, and
   * build() likewise falls back to a default ProfileModule.
   */
  private final class ContentBuilder implements ProfileComponent.ProfileComponentBuilder {
    private ProfileModule profileModule;
    
    @Override
    public ProfileComponent.ProfileComponentBuilder setModule(ProfileModule module) {
      return setProfileModule(module);
    }
    
    @Override
    public ProfileComponent build() {
      if (this.profileModule == null)
        this.profileModule = new ProfileModule(); 
      return new DaggerAppComponent.ContentSubcomponent(this);
    }
    
    public ContentBuilder setProfileModule(ProfileModule module) {
      this.profileModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
  
  private final class ContentSubcomponent implements ProfileComponent {
    private Provider<ProfilePresenter> profilePresenterProvider;
    
    private MembersInjector<ProfileFragment> profileFragmentMembersInjector;
    
    private Provider<ProfileRepository> profileRepositoryProvider;
    
    private ContentSubcomponent(DaggerAppComponent.ContentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.ContentBuilder builder) {
      // Set first because the presenter line takes it. The repository uses the PhoenixApi, Realm
      // configuration and interceptor, and the presenter then takes only this repository, with no
      // Gson.
      this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryFactory.create(builder.profileModule, DaggerAppComponent.this.apiServiceProvider, DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.loginManagerProvider));
      this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenterFactory.create(builder.profileModule, this.profileRepositoryProvider));
      this.profileFragmentMembersInjector = ProfileFragmentMembersInjector.create(this.profilePresenterProvider);
    }
    
    @Override
    public void inject(ProfileFragment fragment) {
      this.profileFragmentMembersInjector.injectMembers(fragment);
    }
  }
  
  /**
   * The module is mandatory. Passing null to quizModule(...) throws NullPointerException from
   * checkNotNull even before build() is reached.
   */
  private final class QuizBuilder implements QuizComponent.Builder {
    private QuizModule quizModule;
    
    @Override
    public QuizComponent.Builder quizModule(QuizModule module) {
      return setQuizModule(module);
    }
    
    @Override
    public QuizComponent build() {
      // Unlike the login, bind-mobile, reset-password, profile and unit builders, there is no
      // default here. Building without quizModule fails with IllegalStateException naming
      // QuizModule.
      if (this.quizModule == null)
        throw new IllegalStateException(QuizModule.class.getCanonicalName() + " must be set"); 
      return new DaggerAppComponent.QuizSubcomponent(this);
    }
    
    public QuizBuilder setQuizModule(QuizModule module) {
      this.quizModule = Preconditions.checkNotNull(module);
      return this;
    }
  }
  
  /**
   * One subcomponent serves a quiz activity and its question fragments, so they share one cached
   * repository, one UnitItemBuilder and one presenter. Building a second QuizSubcomponent starts
   * over with new instances of all three.
   */
  private final class QuizSubcomponent implements QuizComponent {
    private MembersInjector<QuizActivity> quizActivityMembersInjector;
    
    private MembersInjector<ChoiceQuestionArgs> choiceQuestionArgsMembersInjector;
    
    private MembersInjector<AudioSelectionFragment> audioSelectionFragmentMembersInjector;
    
    private MembersInjector<SpeakingFragment> speakingFragmentMembersInjector;
    
    private MembersInjector<RephrasingFragment> rephrasingFragmentMembersInjector;
    
    private MembersInjector<AskQuestionFragment> askQuestionFragmentMembersInjector;
    
    private MembersInjector<AnswerQuestionFragment> answerQuestionFragmentMembersInjector;
    
    private MembersInjector<SelectionRecordFragment> selectionRecordFragmentMembersInjector;
    
    private Provider<QuizRepository> quizRepositoryProvider;
    
    private Provider<UnitItemBuilder> quizEngineProvider;
    
    private Provider<UnitPracticePresenter> unitPracticePresenterProvider;
    
    private QuizSubcomponent(DaggerAppComponent.QuizBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.QuizBuilder builder) {
      // The quiz repository is the only consumer of the upload manager provider; it also takes the
      // PhoenixApi, Realm configuration, path resolver and Gson.
      this.quizRepositoryProvider = DoubleCheck.provider(QuizRepositoryFactory.create(builder.quizModule, DaggerAppComponent.this.apiServiceProvider, DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.uploadManagerProvider, DaggerAppComponent.this.pathResolverProvider, DaggerAppComponent.this.getGsonProvider));
      // The UnitItemBuilder provider depends only on the path resolver and Gson, not on the
      // repository. The two lines could swap, but both must precede the presenter line.
      this.quizEngineProvider = DoubleCheck.provider(QuizEngineFactory.create(builder.quizModule, DaggerAppComponent.this.pathResolverProvider, DaggerAppComponent.this.getGsonProvider));
      // Takes both cached providers above, so the presenter's repository and item builder are this
      // subcomponent's own instances.
      this.unitPracticePresenterProvider = DoubleCheck.provider(QuizPresenterFactory.create(builder.quizModule, this.quizRepositoryProvider, this.quizEngineProvider));
      // Example: injectQuizActivity and then createQuestionFragment(SpeakingFragment) on the same subcomponent both receive
      // one presenter instance, created on the first of those calls.
      this.quizActivityMembersInjector = QuizActivityMembersInjector.create(this.unitPracticePresenterProvider);
      this.choiceQuestionArgsMembersInjector = ChoiceQuestionArgsMembersInjector.create(this.unitPracticePresenterProvider);
      this.audioSelectionFragmentMembersInjector = AudioSelectionFragmentMembersInjector.create(this.unitPracticePresenterProvider);
      // The speaking, rephrasing, ask-question, answer-question and selection-record fragments
      // also receive the path resolver; ChoiceQuestionArgs and the audio-selection fragment
      // receive only the presenter.
      this.speakingFragmentMembersInjector = SpeakingFragmentMembersInjector.create(this.unitPracticePresenterProvider, DaggerAppComponent.this.pathResolverProvider);
      this.rephrasingFragmentMembersInjector = RephrasingFragmentMembersInjector.create(this.unitPracticePresenterProvider, DaggerAppComponent.this.pathResolverProvider);
      this.askQuestionFragmentMembersInjector = AskQuestionFragmentMembersInjector.create(this.unitPracticePresenterProvider, DaggerAppComponent.this.pathResolverProvider);
      this.answerQuestionFragmentMembersInjector = AnswerQuestionFragmentMembersInjector.create(this.unitPracticePresenterProvider, DaggerAppComponent.this.pathResolverProvider);
      this.selectionRecordFragmentMembersInjector = SelectionRecordFragmentMembersInjector.create(this.unitPracticePresenterProvider, DaggerAppComponent.this.pathResolverProvider);
    }
    
    @Override
    public void injectQuizActivity(QuizActivity activity) {
      this.quizActivityMembersInjector.injectMembers(activity);
    }
    
    /**
     * Each createQuestionFragment overload injects the object it is given and returns that same
     * object, so a caller can write createQuestionFragment(new SpeakingFragment()) as one
     * expression. The overload is picked by the argument's static type.
     */
    @Override
    public ChoiceQuestionArgs createQuestionFragment(ChoiceQuestionArgs args) {
      this.choiceQuestionArgsMembersInjector.injectMembers(args);
      return args;
    }
    
    @Override
    public AudioSelectionFragment createQuestionFragment(AudioSelectionFragment fragment) {
      this.audioSelectionFragmentMembersInjector.injectMembers(fragment);
      return fragment;
    }
    
    @Override
    public SpeakingFragment createQuestionFragment(SpeakingFragment fragment) {
      this.speakingFragmentMembersInjector.injectMembers(fragment);
      return fragment;
    }
    
    @Override
    public RephrasingFragment createQuestionFragment(RephrasingFragment fragment) {
      this.rephrasingFragmentMembersInjector.injectMembers(fragment);
      return fragment;
    }
    
    @Override
    public AskQuestionFragment createQuestionFragment(AskQuestionFragment fragment) {
      this.askQuestionFragmentMembersInjector.injectMembers(fragment);
      return fragment;
    }
    
    @Override
    public AnswerQuestionFragment createQuestionFragment(AnswerQuestionFragment fragment) {
      this.answerQuestionFragmentMembersInjector.injectMembers(fragment);
      return fragment;
    }
    
    @Override
    public SelectionRecordFragment createQuestionFragment(SelectionRecordFragment fragment) {
      this.selectionRecordFragmentMembersInjector.injectMembers(fragment);
      return fragment;
    }
  }
  
  /**
   * Optional module, defaulted in build(); setUnitModule rejects null with NullPointerException.
   */
  private final class UnitListBuilder implements UnitListActivitySubcomponent.Builder {
    private UnitModule unitModule;
    
    @Override
    public UnitListActivitySubcomponent.Builder unitModule(UnitModule unitModule) {
      return setUnitModule(unitModule);
    }
    
    @Override
    public UnitListActivitySubcomponent build() {
      if (this.unitModule == null)
        this.unitModule = new UnitModule(); 
      return new DaggerAppComponent.UnitListSubcomponent(this);
    }
    
    public UnitListBuilder setUnitModule(UnitModule unitModule) {
      this.unitModule = Preconditions.checkNotNull(unitModule);
      return this;
    }
  }
  
  private final class UnitListSubcomponent implements UnitListActivitySubcomponent {
    private Provider<UnitPresenter> unitPresenterProvider;
    
    private Provider<UnitRepository> unitRepositoryProvider;
    
    private MembersInjector<UnitListActivity> unitListActivityMembersInjector;
    
    private UnitListSubcomponent(DaggerAppComponent.UnitListBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.UnitListBuilder builder) {
      // Must precede the presenter line, which takes it. Among the repositories, only this one
      // receives the playback-engine provider, alongside the PhoenixApi, Realm configuration, path
      // resolver and Gson.
      this.unitRepositoryProvider = DoubleCheck.provider(UnitRepository_Factory.create(builder.unitModule, DaggerAppComponent.this.apiServiceProvider, DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.pathResolverProvider, DaggerAppComponent.this.providePlaybackEngine$app_releaseProvider, DaggerAppComponent.this.getGsonProvider));
      // Presenter and repository are both cached per subcomponent, so a rebuilt unit list
      // subcomponent gets fresh ones.
      this.unitPresenterProvider = DoubleCheck.provider(UnitPresenter_Factory.create(builder.unitModule, this.unitRepositoryProvider));
      this.unitListActivityMembersInjector = UnitListActivity_MembersInjector.create(this.unitPresenterProvider);
    }
    
    @Override
    public void inject(UnitListActivity activity) {
      this.unitListActivityMembersInjector.injectMembers(activity);
    }
  }
  
  private final class WaitingReportBuilder implements WaitingReportComponent.Builder {
    private WaitingReportBuilder() {}
    
    @Override
    public WaitingReportComponent.Builder reportModule(WaitingReportModule module) {
      return setReportModule(module);
    }
    
    /**
     * Creates a new subcomponent on every call; its injector reads only the parent's providers.
     */
    @Override
    public WaitingReportComponent build() {
      return new DaggerAppComponent.WaitingReportSubcomponent(this);
    }
    
    public WaitingReportBuilder setReportModule(WaitingReportModule module) {
      return this;
    }
  }
  
  private final class WaitingReportSubcomponent implements WaitingReportComponent {
    private MembersInjector<WaitingReportActivity> waitingReportActivityInjector;
    
    private WaitingReportSubcomponent(DaggerAppComponent.WaitingReportBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.WaitingReportBuilder builder) {
      // Injects the practice-report provider and Realm configuration. Nothing is cached at this
      // level, so whether repository instances are reused depends on the parent's uncached
      // provider.
      this.waitingReportActivityInjector = WaitingReportActivityMembersInjector.create(DaggerAppComponent.this.questionHelperProvider, DaggerAppComponent.this.realmConfig);
    }
    
    @Override
    public void inject(WaitingReportActivity activity) {
      this.waitingReportActivityInjector.injectMembers(activity);
    }
  }
  
  /**
   * Stateless builder; each build() returns a new conversation-result subcomponent holding a new
   * injector.
   */
  private final class ConversationResultBuilder implements ConversationResultComponent.Builder {
    private ConversationResultBuilder() {}
    
    @Override
    public ConversationResultComponent build() {
      return new DaggerAppComponent.ConversationResultSubcomponent(this);
    }
  }
  
  private final class ConversationResultSubcomponent implements ConversationResultComponent {
    private MembersInjector<ConversationResultActivity> conversationResultActivityMembersInjector;
    
    private ConversationResultSubcomponent(DaggerAppComponent.ConversationResultBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.ConversationResultBuilder builder) {
      // The conversation, topic and listening result injectors take the same four parent providers
      // in the same order: Realm configuration, Gson, path resolver, practice-report provider.
      this.conversationResultActivityMembersInjector = ConversationResultActivityMembersInjector.create(DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.getGsonProvider, DaggerAppComponent.this.pathResolverProvider, DaggerAppComponent.this.questionHelperProvider);
    }
    
    @Override
    public void inject(ConversationResultActivity activity) {
      this.conversationResultActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Stateless builder; each build() returns a new topic-result subcomponent.
   */
  private final class TopicResultBuilder implements TopicResultComponent.Builder {
    private TopicResultBuilder() {}
    
    @Override
    public TopicResultComponent build() {
      return new DaggerAppComponent.TopicResultSubcomponent(this);
    }
  }
  
  private final class TopicResultSubcomponent implements TopicResultComponent {
    private MembersInjector<TopicResultActivity> topicResultActivityMembersInjector;
    
    private TopicResultSubcomponent(DaggerAppComponent.TopicResultBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.TopicResultBuilder builder) {
      this.topicResultActivityMembersInjector = TopicResultActivityMembersInjector.create(DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.getGsonProvider, DaggerAppComponent.this.pathResolverProvider, DaggerAppComponent.this.questionHelperProvider);
    }
    
    @Override
    public void inject(TopicResultActivity activity) {
      this.topicResultActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Stateless builder; each build() returns a new article-reading result subcomponent.
   */
  private final class ArticleReadingResultBuilder implements ArticleReadingResultComponent.Builder {
    private ArticleReadingResultBuilder() {}
    
    @Override
    public ArticleReadingResultComponent build() {
      return new DaggerAppComponent.ArticleReadingResultSubcomponent(this);
    }
  }
  
  private final class ArticleReadingResultSubcomponent implements ArticleReadingResultComponent {
    private MembersInjector<ArticleReadingResultActivity> articleReadingResultActivityMembersInjector;
    
    private ArticleReadingResultSubcomponent(DaggerAppComponent.ArticleReadingResultBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.ArticleReadingResultBuilder builder) {
      // The only result-screen injector that also receives the PhoenixApi provider directly,
      // alongside Realm configuration, path resolver, Gson and the practice-report provider.
      this.articleReadingResultActivityMembersInjector = ArticleReadingResultActivityMembersInjector.create(DaggerAppComponent.this.apiServiceProvider, DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.pathResolverProvider, DaggerAppComponent.this.getGsonProvider, DaggerAppComponent.this.questionHelperProvider);
    }
    
    @Override
    public void inject(ArticleReadingResultActivity activity) {
      this.articleReadingResultActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Returned by getComponentProvider(); its getComponent() builds a new ActivityComponent on every
   * call.
   */
  private final class ListeningResultBuilder implements ActivityComponent.ComponentProvider {
    private ListeningResultBuilder() {}
    
    @Override
    public ActivityComponent getComponent() {
      return new DaggerAppComponent.ListeningResultSubcomponent(this);
    }
  }
  
  private final class ListeningResultSubcomponent implements ActivityComponent {
    private MembersInjector<ListeningResultActivity> listeningResultActivityMembersInjector;
    
    private ListeningResultSubcomponent(DaggerAppComponent.ListeningResultBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.ListeningResultBuilder builder) {
      this.listeningResultActivityMembersInjector = ListeningResultActivityMembersInjector.create(DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.getGsonProvider, DaggerAppComponent.this.pathResolverProvider, DaggerAppComponent.this.questionHelperProvider);
    }
    
    @Override
    public void inject(ListeningResultActivity activity) {
      this.listeningResultActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Its factory method is resultComponent(). Each call returns a new RephrasingResultInjector bound
   * to the parent's providers.
   */
  private final class RephrasingResultBuilder implements RephrasingResultInjector.RephrasingResultComponentHolder {
    private RephrasingResultBuilder() {}
    
    @Override
    public RephrasingResultInjector resultComponent() {
      return new DaggerAppComponent.RephrasingResultSubcomponent(this);
    }
  }
  
  private final class RephrasingResultSubcomponent implements RephrasingResultInjector {
    private MembersInjector<RephrasingResultActivity> rephrasingResultActivityMembersInjector;
    
    private RephrasingResultSubcomponent(DaggerAppComponent.RephrasingResultBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.RephrasingResultBuilder builder) {
      // Takes the same four providers as the conversation injector, in the order Gson,
      // practice-report provider, Realm configuration, path resolver.
      this.rephrasingResultActivityMembersInjector = RephrasingResultActivityMembersInjector.create(DaggerAppComponent.this.getGsonProvider, DaggerAppComponent.this.questionHelperProvider, DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.pathResolverProvider);
    }
    
    @Override
    public void inject(RephrasingResultActivity activity) {
      this.rephrasingResultActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Returned by questionComponent(); its factory method is createInjector(), and each call builds
   * a separate injector.
   */
  private final class AskQuestionResultBuilder implements AskQuestionResultInjector.InjectorProvider {
    private AskQuestionResultBuilder() {}
    
    @Override
    public AskQuestionResultInjector createInjector() {
      return new DaggerAppComponent.AskQuestionResultSubcomponent(this);
    }
  }
  
  private final class AskQuestionResultSubcomponent implements AskQuestionResultInjector {
    private MembersInjector<AskQuestionResultActivity> askQuestionResultActivityMembersInjector;
    
    private AskQuestionResultSubcomponent(DaggerAppComponent.AskQuestionResultBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.AskQuestionResultBuilder builder) {
      // Receives Gson, path resolver, Realm configuration and the practice-report provider; the
      // injection entry point below is injectResult rather than inject.
      this.askQuestionResultActivityMembersInjector = AskQuestionResultActivityMembersInjector.create(DaggerAppComponent.this.getGsonProvider, DaggerAppComponent.this.pathResolverProvider, DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.questionHelperProvider);
    }
    
    @Override
    public void injectResult(AskQuestionResultActivity activity) {
      this.askQuestionResultActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * resultComponent() creates a new SelectionRecordComponent on each call.
   */
  private final class SelectionRecordResultBuilder implements SelectionRecordComponent.ComponentProvider {
    private SelectionRecordResultBuilder() {}
    
    @Override
    public SelectionRecordComponent resultComponent() {
      return new DaggerAppComponent.SelectionRecordResultSubcomponent(this);
    }
  }
  
  private final class SelectionRecordResultSubcomponent implements SelectionRecordComponent {
    private MembersInjector<SelectionRecordResultActivity> selectionRecordResultActivityMembersInjector;
    
    private SelectionRecordResultSubcomponent(DaggerAppComponent.SelectionRecordResultBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.SelectionRecordResultBuilder builder) {
      // The selection-record and answer-question result injectors get no Gson, only the Realm
      // configuration, practice-report provider and path resolver.
      this.selectionRecordResultActivityMembersInjector = SelectionRecordResultActivityMembersInjector.create(DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.questionHelperProvider, DaggerAppComponent.this.pathResolverProvider);
    }
    
    @Override
    public void inject(SelectionRecordResultActivity activity) {
      this.selectionRecordResultActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Returned by getComponent(); its factory method is component(), and each call returns a new
   * ResultComponent.
   */
  private final class AnswerQuestionResultBuilder implements ResultComponent.ComponentProvider {
    private AnswerQuestionResultBuilder() {}
    
    @Override
    public ResultComponent component() {
      return new DaggerAppComponent.AnswerQuestionResultSubcomponent(this);
    }
  }
  
  private final class AnswerQuestionResultSubcomponent implements ResultComponent {
    private MembersInjector<AnswerQuestionResultActivity> answerQuestionResultActivityMembersInjector;
    
    private AnswerQuestionResultSubcomponent(DaggerAppComponent.AnswerQuestionResultBuilder builder) {
      assert builder != null;
      initialize(builder);
    }
    
    private void initialize(DaggerAppComponent.AnswerQuestionResultBuilder builder) {
      // Same three providers as the selection-record result injector, passed as Realm
      // configuration, practice-report provider and path resolver.
      this.answerQuestionResultActivityMembersInjector = AnswerQuestionResultActivityMembersInjector.create(DaggerAppComponent.this.realmConfig, DaggerAppComponent.this.questionHelperProvider, DaggerAppComponent.this.pathResolverProvider);
    }
    
    @Override
    public void inject(AnswerQuestionResultActivity activity) {
      this.answerQuestionResultActivityMembersInjector.injectMembers(activity);
    }
  }
  
  /**
   * Reusable: build() can be called again and returns a new, independent component with its own
   * cached instances, all built from the one AppModule object held here.
   */
  public static final class AppComponentBuilder {
    private AppModule appModule;
    
    private AppComponentBuilder() {}
    
    /**
     * There is no default AppModule at this level, so a builder that never received one throws
     * IllegalStateException naming AppModule.
     */
    public AppComponent build() {
      if (this.appModule == null)
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set"); 
      return new DaggerAppComponent(this);
    }
    
    /**
     * Rejects null with NullPointerException from Preconditions.checkNotNull. A later call
     * replaces the module for components built afterwards; components already built keep the
     * module their factories were given.
     */
    public AppComponentBuilder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
