/*
 * Dagger factory for the quiz engine: each get pulls a PathResolver and a Gson from their
 * providers and hands them to QuizModule.provideEngine, which builds a new UnitItemBuilder on
 * every call. Nothing is cached here, so any scoping is left to the component that uses this
 * factory.
 */
package com.liulishuo.phoenix.ui.question;

import com.google.gson.Gson;
import com.liulishuo.phoenix.download.PathResolver;
import com.liulishuo.phoenix.ui.question.engine.UnitItemBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class QuizEngineFactory implements Factory<UnitItemBuilder> {
  private final QuizModule module;
  private final Provider<PathResolver> pathResolverProvider;
  private final Provider<Gson> gsonProvider;

  public QuizEngineFactory(
      QuizModule module,
      Provider<PathResolver> pathResolverProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when assertions are enabled; the non-null check on the module's
    // result below runs on every call.
    assert module != null;
    this.module = module;
    assert pathResolverProvider != null;
    this.pathResolverProvider = pathResolverProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UnitItemBuilder get() {
    return provideEngine();
  }

  public UnitItemBuilder provideEngine() {
    return Preconditions.checkNotNull(module.provideEngine(pathResolverProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnitItemBuilder> create(QuizModule module,
                                                Provider<PathResolver> pathResolverProvider, Provider<Gson> gsonProvider) {
    return new QuizEngineFactory(module, pathResolverProvider, gsonProvider);
  }
}
