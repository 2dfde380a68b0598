/*
 * Builds email intents that only mail apps answer and checks whether any installed activity can
 * handle an intent. Callers can check isResolvable before starting an intent from
 * createEmailIntent, because starting an intent that nothing resolves throws.
 */
package com.welvenor.android.bolha.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

  /**
   * A mailto intent, so only mail apps answer it. Null parts are left out.
   */
  public static Intent createEmailIntent(String to, String subject, String body, String cc) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    // Addresses go in as one-element arrays because EXTRA_EMAIL and EXTRA_CC are read as string
    // arrays.
    if (to != null) intent.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
    if (cc != null) intent.putExtra(Intent.EXTRA_CC, new String[] {cc});
    if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    if (body != null) intent.putExtra(Intent.EXTRA_TEXT, body);
    return intent;
  }

  public static boolean isResolvable(Context context, Intent intent) {
    return intent.resolveActivity(context.getPackageManager()) != null;
  }
}
