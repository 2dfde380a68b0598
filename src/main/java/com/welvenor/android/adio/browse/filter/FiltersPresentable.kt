/*
 * Holds the main and additional form pages that the filter screen shows.
 */
package com.welvenor.android.adio.browse.filter

import com.welvenor.android.adio.forms.model.Form

internal data class FiltersPresentable(val mainPages: List<Form.Page>, val additionalPages: List<Form.Page>)
