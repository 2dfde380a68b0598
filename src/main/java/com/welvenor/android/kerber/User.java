/*
 * JSON:API resource of type user, returned by Facebook registration and the Facebook lookup call.
 */
package com.welvenor.android.kerber;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("user") class User extends BaseResource {
}
