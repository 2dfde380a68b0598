/*
 * Declares no fields or methods; only the implicit default constructor exists.
 */
package com.welvenor.android.adio.login;

public class LoginConstants {
}
