package com.welvenor.android.adio.forms.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

class FormsLayoutManager(context: Context, private val adapter: FormElementsExpandableAdapter) :
    LinearLayoutManager(context) {

    fun setScrollOnExpand(scroll: Boolean) {
        // True installs a listener scrolling to the top on each action. False puts back the
        // adapter's no-op listener.
        if (scroll) {
            adapter.setActionListener(object : FormElementsAdapter.OnActionListener {
                override fun onAction() {
                    scrollToPosition(0)
                }
            })
        } else {
            adapter.setActionListener(FormElementsAdapter.OnActionListener.NO_OP)
        }
    }
}
