package com.welvenor.android.adio.browse.displayelements

/**
 * Sealed root of view-ready elements; each new subclass needs its own branch in
 * DisplayElementViewFactory.create.
 */
sealed class DisplayElementPresentable
