package com.welvenor.android.adio.forms.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

class FormsLayoutManager(context: Context, private val adapter: FormElementsExpandableAdapter) :
    LinearLayoutManager(context) {

    fun setScrollOnExpand(scroll: Boolean) {
        // True installs a listener calling e(0) on each action. False clears the adapter's
        // listener entirely.
        if (scroll) {
            adapter.setActionListener(object : FormElementsAdapter.OnActionListener {
                override fun onAction() {
                    e(0)
                }
            })
        } else {
            adapter.setActionListener(null)
        }
    }
}
