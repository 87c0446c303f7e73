/*
 * Result of a list request: the list, or an ErrorType.
 */
package com.lorleria.purebook.data.repository;

import java.util.List;

public interface ListCallback<T> {
  void onSuccess(List<T> dataList);

  void onError(ErrorType errorType);
}
