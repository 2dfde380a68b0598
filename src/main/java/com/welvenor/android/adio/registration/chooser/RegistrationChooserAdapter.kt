/*
 * Feeds a RecyclerView with one header row followed by one row per registration type.
 * getItemViewType marks position 0 as the header, and onCreateViewHolder inflates a layout for
 * each view type. onBindViewHolder shifts the position by the header count to index into the type
 * list. Item rows load their icon through the shared ImageLoader and report the tapped type's id
 * to the click callback.
 */
package com.welvenor.android.adio.registration.chooser

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welvenor.android.adio.R
import com.welvenor.android.adio.common.image.ImageLoader
import viewbinding.bindView

internal class RegistrationChooserAdapter(
        private val headerLabel: String,
        private val types: List<RegistrationTypePresentable>,
        private val imageLoader: ImageLoader,
        private val clickListener: (id: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Dispatches on holder class rather than view type; position minus HEADER_COUNT maps list rows
     * to types, so with three types position 1 binds types[0] and position 3 binds types[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindText(headerLabel)
            is ItemViewHolder -> holder.bind(types[position - HEADER_COUNT])
            else -> throw AssertionError("Unknown holder for ${javaClass.name}: $holder")
        }
    }

    /**
     * One extra row for the header, so an empty type list still shows the header alone.
     */
    override fun getItemCount() = types.size + HEADER_COUNT

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; an
     * unrecognised view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.adio_registration_type_header, parent, false)
                HeaderViewHolder(view)
            }
            ITEM_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.adio_registration_type_item, parent, false)
                ItemViewHolder(view)
            }
            else -> throw AssertionError("Unknown viewType for ${javaClass.name}: $viewType")
        }
    }

    /**
     * Only position 0 is the header; these values must match the ones onCreateViewHolder switches
     * on.
     */
    override fun getItemViewType(position: Int) = if (position == 0) HEADER_VIEW_TYPE else ITEM_VIEW_TYPE

    internal class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindText(text: String) {
            label.text = text
        }

        private val label: TextView by bindView(R.id.registration_type_header_text)
    }

    /**
     * Inner so it can reach the adapter's imageLoader and clickListener.
     */
    internal inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(presentable: RegistrationTypePresentable) {
            title.text = presentable.title
            description.text = presentable.description

            imageLoader.load(image, presentable.imagePresentable)

            // Set on every bind, so a recycled row replaces its old listener and reports the id of
            // the type it now shows.
            itemView.setOnClickListener({ clickListener(presentable.id) })
        }

        private val title: TextView by bindView(R.id.registration_type_title)

        private val description: TextView by bindView(R.id.registration_type_description)

        private val image: ImageView by bindView(R.id.registration_type_image)
    }

    /**
     * Distinct view type keys; HEADER_COUNT is the number of rows ahead of the first type.
     */
    companion object {
        private val ITEM_VIEW_TYPE = 10
        private val HEADER_VIEW_TYPE = 11
        private val HEADER_COUNT = 1
    }
}
