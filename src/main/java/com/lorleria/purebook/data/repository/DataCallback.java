/*
 * Result of a request for one value: the value, or an ErrorType.
 */
package com.lorleria.purebook.data.repository;

public interface DataCallback<T> {
  void onSuccess(T t);

  void onError(ErrorType errorType);
}
