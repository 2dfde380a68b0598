/*
 * Request body for the Facebook token call, serialized by Gson.
 */
package com.welvenor.android.kerber;

@SuppressWarnings("unused") class FacebookLoginBody {
}
