/*
 * Tracks browser-style back and forward navigation as a list of URLs with a cursor, starting from
 * one root URL. navigateTo cuts the entries ahead of the cursor before it appends, while goBack
 * and goForward only move the cursor and report the URL to the listener.
 */
package com.welvenor.android.bolha.ui.history

import timber.log.Timber
import java.util.LinkedList

class UrlHistory(rootUrl: String, listener: WebNavigator.HistoryListener?) {
    private var history: LinkedList<String> = LinkedList()
    /**
     * Cursor into history. It stays between 0 and history.size - 1 because the list always keeps
     * at least one entry.
     */
    private var currentIndex: Int = 0
    private val listener: WebNavigator.HistoryListener
    fun navigateTo(url: String) {
        // If we visit link while going forwards we should remove all links 
        // from forward history
        trimForwardHistory()

        val lastUrl = history.last
        if (isSameUrl(lastUrl, url)) {
            // The new url replaces the last entry instead of being added after it
            history.removeLast()
        }
        history.addLast(url)
        currentIndex = history.size - 1
    }

    fun reset(rootUrl: String) {
        currentIndex = 0
        history = LinkedList()
        history.add(rootUrl)
    }

    fun canGoBack(): Boolean {
        return currentIndex - 1 >= 0 && currentIndex - 1 < history.size
    }

    fun canGoForward(): Boolean {
        return currentIndex + 1 < history.size
    }

    fun goBack() {
        if (canGoBack()) {
            Timber.d("currentIndex: " + currentIndex + " -> " + (currentIndex - 1))
            currentIndex--
            listener.onUrlChanged(history[currentIndex])
        }
    }

    fun goForward() {
        if (canGoForward()) {
            Timber.d("currentIndex: " + currentIndex + " -> " + (currentIndex + 1))
            currentIndex++
            listener.onUrlChanged(history[currentIndex])
        }
    }

    private fun trimForwardHistory() {
        val trimmedHistory: MutableList<String> = ArrayList()
        // The entries are copied out first because subList is a view of history that clear() would
        // invalidate; for example, [a, b, c] at index 0 becomes [a].
        trimmedHistory.addAll(history.subList(0, currentIndex + 1))
        history.clear()
        history.addAll(trimmedHistory)
    }

    // Compares both urls without "http://" or "https://"
    private fun isSameUrl (firstUrl: String, secondUrl: String): Boolean {
        return firstUrl.removePrefix("http://").removePrefix("https://") ==
            secondUrl.removePrefix("http://").removePrefix("https://")
    }

    init {
        history.add(rootUrl)
        // A null listener falls back to a default, so goBack and goForward call it without checks.
        this.listener = listener ?: WebNavigator.HistoryListener.DefaultHistoryListener()
    }
}
