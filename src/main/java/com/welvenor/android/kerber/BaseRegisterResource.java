/*
 * Common JSON:API parent type for the native and Facebook registration resources.
 */
package com.welvenor.android.kerber;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("base-register-resource")
class BaseRegisterResource extends BaseResource {
}
