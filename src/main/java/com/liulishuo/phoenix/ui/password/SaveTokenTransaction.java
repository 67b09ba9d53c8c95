/*
 * Writes a reset token into Realm so that at most one User is kept. It looks the user up by the
 * token's id; if none is found, it deletes every stored User and creates one for that id. It then
 * sets the token, saves the user with copyToRealmOrUpdate, and passes the same token string to the
 * repository's AuthInterceptor.
 */
package com.liulishuo.phoenix.ui.password;

import com.liulishuo.phoenix.backend.Token;
import com.liulishuo.phoenix.data.User;

import io.realm.Realm;

final class SaveTokenTransaction implements Realm.Transaction {

  private final PasswordResetRepository repository;
  private final Realm realm;
  private final Token token;

  private SaveTokenTransaction(PasswordResetRepository repository, Realm realm, Token token) {
    this.repository = repository;
    this.realm = realm;
    this.token = token;
  }

  static Realm.Transaction create(PasswordResetRepository repository, Realm realm, Token token) {
    return new SaveTokenTransaction(repository, realm, token);
  }

  @Override
  public void execute(Realm realm) {
    User user = this.realm.where(User.class).equalTo("userId", token.id).findFirst();

    if (user == null) {
      // we will only keep one user
      realm.delete(User.class);
      user = new User();
      user.setUserId(token.id);
    }

    user.setToken(token.token);
    realm.copyToRealmOrUpdate(user);
    repository.tokenStore.setToken(token.token);
  }
}
