/*
 * Picks the label of the item whose subclass-provided score is nearest a target, scanning the list
 * once and returning null for an empty list. The comparison favours reaching the target from below
 * and approaching it from above.
 */
package com.welvenor.android.adio.utils

abstract class ClosestItemSelector<in T>(private val items: List<T>) {

    fun selectClosest(target: Int): String? {
        return if (items.isEmpty()) {
            null
        } else {
            val iterator = items.iterator()

            var closestItem = iterator.next()
            var closestLabel = getLabel(closestItem)
            var closestValue = getScore(closestItem)

            while (iterator.hasNext()) {
                val nextItem = iterator.next()
                val nextItemValue = getScore(nextItem)

                if (isCloser(closestValue, target, nextItemValue)) {
                    closestItem = nextItem
                    closestLabel = getLabel(closestItem)
                    closestValue = nextItemValue
                }
            }

            closestLabel
        }
    }

    /**
     * Below the target, any higher score wins, even one past the target. Above it, only a lower
     * score that is still at least the target wins. A score equal to the target is never replaced,
     * and ties keep the earlier item. For example, with target 10 and scores 8, 14, 12, the pick
     * goes 8 to 14 (higher) and then 14 to 12 (lower but at least 10), giving 12.
     */
    private fun isCloser(currentClosest: Int, target: Int, next: Int): Boolean {
        return (currentClosest < target
                && next > currentClosest

                ||

                (currentClosest > target
                        && next < currentClosest
                        && next >= target))
    }

    protected abstract fun getLabel(item: T): String

    protected abstract fun getScore(item: T): Int
}
