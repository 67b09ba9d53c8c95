/*
 * Dagger factory for UnitPracticePresenter: each get takes a repository and an engine from their
 * providers and passes them to QuizModule.providePresenter. The providers decide whether those two
 * are shared or new, while the presenter itself is new on each call.
 */
package com.liulishuo.phoenix.ui.question;

import com.liulishuo.phoenix.ui.question.engine.UnitItemBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class QuizPresenterFactory implements Factory<UnitPracticePresenter> {
  private final QuizModule module;
  private final Provider<QuizRepository> repositoryProvider;
  private final Provider<UnitItemBuilder> engineProvider;

  public QuizPresenterFactory(
      QuizModule module,
      Provider<QuizRepository> repositoryProvider,
      Provider<UnitItemBuilder> engineProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert engineProvider != null;
    this.engineProvider = engineProvider;
  }

  @Override
  public UnitPracticePresenter get() {
    return providePresenter();
  }

  public UnitPracticePresenter providePresenter() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(module.providePresenter(repositoryProvider.get(), engineProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnitPracticePresenter> create(
          QuizModule module, Provider<QuizRepository> repositoryProvider,
          Provider<UnitItemBuilder> engineProvider) {
    return new QuizPresenterFactory(module, repositoryProvider, engineProvider);
  }
}
