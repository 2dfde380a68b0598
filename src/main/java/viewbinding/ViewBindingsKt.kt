package viewbinding

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks up a view by ID, and caches the result.
 *
 * Throws IllegalStateException if the view ID doesn't exist.
 */
fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = lazyView(id, viewFinder)

/**
 * Looks up a non-null view for an activity's layout by ID, and caches the result.
 *
 * Throws IllegalStateException if the view ID doesn't exist.
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    lazyView(id, viewFinder)

/**
 * Looks up a non-null view for a fragment's layout by ID, and caches the result.
 *
 * Throws IllegalStateException if the view ID doesn't exist,
 * and NullPointerException if the fragment has no view.
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    lazyView(id, viewFinder)

/**
 * Looks up a non-null view for a viewholder's layout by ID, and caches the result.
 *
 * Throws IllegalStateException if the view ID doesn't exist.
 */
fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    lazyView(
        id,
        viewFinder
    )

/**
 * Each finder returns null for a missing ID, and lazyView then throws.
 */
private val View.viewFinder: View.(Int) -> View?
    get() = { findViewById(it) }

private val Activity.viewFinder: Activity.(Int) -> View?
    get() = { findViewById(it) }

/**
 * Throws NullPointerException when the fragment has no view.
 */
private val Fragment.viewFinder: Fragment.(Int) -> View?
    get() = { view!!.findViewById(it) }

private val RecyclerView.ViewHolder.viewFinder: RecyclerView.ViewHolder.(Int) -> View?
    get() = { itemView.findViewById(it) }

/**
 * The lookup runs on first read, not when the delegate is created. A null result throws and is not
 * cached, so the next read tries again.
 */
private fun <T, V : View> lazyView(id: Int, finder: T.(Int) -> View?): LazyProperty<T, V> =
    LazyProperty { thisRef: T, desc: KProperty<*> ->
        thisRef.finder(id) as V? ?: throwViewNotFound(id, desc)
    }

private fun throwViewNotFound(id: Int, property: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${property.name}' not found.")

/**
 * A read-only property delegate that stores the delegated "lazy" value.
 */
private class LazyProperty<in T, out V>(private val initializer: (T, KProperty<*>) -> V) :
    ReadOnlyProperty<T, V> {
    // A sentinel that is separate from null, so "not yet looked up" never matches any stored
    // value.
    private object UninitializedValue

    private var value: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // Once a view is stored, later reads skip the lookup and return that same view, even after
        // the layout is replaced.
        if (value == UninitializedValue) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
