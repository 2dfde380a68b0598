package com.welvenor.android.adio.browse.displayelements.widgets

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentable
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver

/**
 * Builds display element views in two steps. render creates a view for each presentable through
 * DisplayElementViewFactory, holds it in pendingViews and then signals the callback. flushViews
 * moves every pending view into the inner vertical LinearLayout. A second render before a flush
 * adds to the same pending batch.
 */
class DisplayElementsNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle) {

    /**
     * NestedScrollView takes a single direct child, so every element view goes into this vertical
     * LinearLayout.
     */
    private val layout: LinearLayout = LinearLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.VERTICAL
    }
    private val pendingViews: MutableList<View> = mutableListOf()
    private val viewFactory = DisplayElementViewFactory(context)

    init {
        addView(layout)
    }

    /**
     * Builds views on the main thread, where views must be inflated, and calls the callback there;
     * views appear only after flushViews.
     */
    fun render(displayElementPresentables: List<DisplayElementPresentable>, viewsCreatedCallback: CallbackCompletableObserver) {
        // If the factory throws, Completable.create passes the error to the callback's error path,
        // and views made before the failure stay pending.
        Completable.create {
            for (displayElementPresentable in displayElementPresentables) {
                pendingViews.add(viewFactory.create(displayElementPresentable))
            }
            it.onComplete()
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(viewsCreatedCallback)
    }

    fun flushViews() {
        for (pendingView in pendingViews) {
            layout.addView(pendingView)
        }
        // Clearing keeps a later flush from adding the same views again; addView throws for a view
        // that already has a parent.
        pendingViews.clear()
    }
}
