/*
 * JSON:API registration resource for native sign-up, sent to user/register.
 */
package com.welvenor.android.kerber;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("register-native") class RegisterNative extends BaseRegisterResource {
}
