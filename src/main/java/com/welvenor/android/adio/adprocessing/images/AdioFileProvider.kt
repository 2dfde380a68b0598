/*
 * Subclass of the support FileProvider with no added behavior.
 */
package com.welvenor.android.adio.adprocessing.images

import android.support.v4.content.FileProvider

class AdioFileProvider: FileProvider()
