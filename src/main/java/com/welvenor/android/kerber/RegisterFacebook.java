/*
 * JSON:API registration resource for Facebook sign-up, sent to user/register.
 */
package com.welvenor.android.kerber;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("register-facebook") class RegisterFacebook extends BaseRegisterResource {
}
