/*
 * Login failure subtype for Facebook sign-in, inheriting the message override.
 */
package com.welvenor.android.kerber;

public class FacebookLoginException extends LoginException {
}
