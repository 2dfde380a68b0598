/*
 * Possible outcomes of a login attempt, including local validation failures.
 */
package com.welvenor.android.adio.login

enum class LoginResponseType {
  SUCCESS,
  LOGIN_ERROR,
  COMMUNICATION_ERROR,
  EMPTY_USERNAME,
  EMPTY_PASSWORD,
  EMPTY_CREDENTIALS,
  NOT_REGISTERED_WITH_FACEBOOK
}
