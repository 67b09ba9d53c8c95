/*
 * Stores each token from a successful reset: it opens a Realm from the repository's configuration,
 * runs SaveTokenTransaction in it, and then closes that Realm.
 */
package com.liulishuo.phoenix.ui.password;

import com.liulishuo.phoenix.backend.Token;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

final class SaveTokenConsumer implements Consumer {

  private final PasswordResetRepository repository;

  private SaveTokenConsumer(PasswordResetRepository repository) {
    this.repository = repository;
  }

  static Consumer create(PasswordResetRepository repository) {
    return new SaveTokenConsumer(repository);
  }

  @Override
  public void accept(Object o) {
    Token token = (Token) o;
    Realm instance = Realm.getInstance(repository.realmConfiguration);
    // executeTransaction blocks until the write commits, so the token is stored before the
    // emission moves on downstream.
    instance.executeTransaction(SaveTokenTransaction.create(this.repository, instance, token));
    instance.close();
  }
}
