/*
 * Failure kinds that the sources and repositories pass to onError callbacks.
 */
package com.lorleria.purebook.data.repository;

public enum ErrorType {
  ANY,
  NETWORK,
  AUTHENTICATION,
  INPUT,
  DATA,
  BUSINESS_0,
  BUSINESS_1,
  BUSINESS_2,
  BUSINESS_3,
  BUSINESS_4,
  BUSINESS_5,
  BUSINESS_6,
  BUSINESS_7,
  BUSINESS_8,
  BUSINESS_9
}
