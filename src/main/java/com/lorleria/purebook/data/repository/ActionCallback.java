/*
 * Result of an operation that yields no value: success, or an ErrorType.
 */
package com.lorleria.purebook.data.repository;

public interface ActionCallback {
  void onSuccess();

  void onError(ErrorType errorType);
}
