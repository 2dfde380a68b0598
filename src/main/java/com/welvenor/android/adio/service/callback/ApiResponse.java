/*
 * Names MetaResource with UserInfo and UserMessaging as its two type arguments and adds nothing.
 */
package com.welvenor.android.adio.service.callback;

import com.welvenor.android.adio.service.MetaResource;
import com.welvenor.android.adio.user.UserInfo;
import com.welvenor.android.adio.user.UserMessaging;

public class ApiResponse extends MetaResource<UserInfo, UserMessaging> {
}
