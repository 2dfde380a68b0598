/*
 * Sealed holder base, so each thumbnail holder must implement both highlight methods.
 */
package com.welvenor.android.adio.ads.gallery

import android.support.v7.widget.RecyclerView
import android.view.View

sealed class GalleryItemViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView), ItemSelectionHandler
