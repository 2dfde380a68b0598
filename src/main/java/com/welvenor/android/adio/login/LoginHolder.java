/*
 * Keeps a KerberClient and an AnalyticsTracker together; the package-private constructor means
 * only code in this package, such as LoginModule, can create one.
 */
package com.welvenor.android.adio.login;

import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.kerber.KerberClient;

public class LoginHolder {

  private final KerberClient client;
  private final AnalyticsTracker storage;

  LoginHolder(KerberClient client, AnalyticsTracker storage) {
    this.client = client;
    this.storage = storage;
  }
}
