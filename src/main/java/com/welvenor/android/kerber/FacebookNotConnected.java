/*
 * JSON:API resource posted to the user/facebook/fetch-not-connected endpoint.
 */
package com.welvenor.android.kerber;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("facebook-not-connected") class FacebookNotConnected extends BaseResource {

}
