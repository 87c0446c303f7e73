package com.lorleria.purebook.data.repository;

import com.lorleria.purebook.data.User;

/**
 * User contract; only getUser and login report through callbacks.
 */
public interface UserDataSource {
  void saveUser(User user);

  void getUser(DataCallback<User> user);

  void login(
          String loginName,
          String password,
          String captchaToken,
          String captcha,
          DataCallback<User> callback);

  void logout();
}
