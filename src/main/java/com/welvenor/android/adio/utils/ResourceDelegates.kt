/*
 * Provides property delegates that read a string, color or dimension resource on first access and
 * keep the value. Each bind function pairs a resource id with a getter lambda, and a required
 * helper wraps that pair into a CachedResourceProperty. On the first read, the getter runs against
 * the owning object, and a null result throws IllegalStateException naming the resource kind, id
 * and property. The resource is not touched when the delegate is created, only when the property
 * is first read.
 */
package com.welvenor.android.adio.utils

import android.app.Activity
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * For example, id 123 on a property named title gives "String ID: 123 for title not found."
 */
private val notFoundFormat = "%s ID: %s for %s not found."

fun View.bindViewString(@StringRes id: Int): ReadOnlyProperty<View, String> {
    return requiredString(id, viewStringGetter(this))
}

fun Activity.bindActivityString(@StringRes id: Int): ReadOnlyProperty<Activity, String> {
    return requiredString(id, activityStringGetter(this))
}

fun Activity.bindActivityColor(@ColorRes id: Int): ReadOnlyProperty<Activity, Int> {
    return requiredColor(id, activityColorGetter(this))
}

fun Activity.bindActivityDimen(@DimenRes id: Int): ReadOnlyProperty<Activity, Float> {
    return requiredDimen(id, activityDimenGetter(this))
}

/**
 * The receiver is the object passed to the delegate at read time, and the string is resolved
 * through that view's context.
 */
private fun viewStringGetter(view: View): View.(Int) -> String = { id -> context.getString(id) }

private fun activityStringGetter(activity: Activity): Activity.(Int) -> String = { id -> getString(id) }

private fun activityColorGetter(activity: Activity): Activity.(Int) -> Int = { id -> ContextCompat.getColor(this, id) }

private fun activityDimenGetter(activity: Activity): Activity.(Int) -> Float = { id -> resources.getDimension(id) }

/**
 * The property is only used to name the failing property in the exception message.
 */
private fun <T> requiredString(id: Int, getter: T.(Int) -> String?): CachedResourceProperty<T, String>
        = CachedResourceProperty { thisRef, property ->
    getter(thisRef, id) ?: throwStringNotFound(id, property)
}

private fun <T> requiredColor(id: Int, getter: T.(Int) -> Int?): CachedResourceProperty<T, Int>
        = CachedResourceProperty { thisRef, property ->
    getter(thisRef, id) ?: throwColorNotFound(id, property)
}

/**
 * The thisRef type is spelled out because this helper has no declared return type to infer T from.
 */
private fun <T> requiredDimen(id: Int, getter: T.(Int) -> Float?) = CachedResourceProperty { thisRef: T, property ->
    getter(thisRef, id) ?: throwDimenNotFound(id, property)
}

private fun throwStringNotFound(id: Int, property: KProperty<*>): Nothing {
    throw IllegalStateException(notFoundFormat.format("String", id, property.name))
}

private fun throwColorNotFound(id: Int, property: KProperty<*>): Nothing {
    throw IllegalStateException(notFoundFormat.format("Color", id, property.name))
}

private fun throwDimenNotFound(id: Int, property: KProperty<*>): Nothing {
    throw IllegalStateException(notFoundFormat.format("Dimen", id, property.name))
}

/**
 * Computes a resource value on first access and caches it.
 */
private class CachedResourceProperty<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    /**
     * Null means the value has not been loaded yet. Since the required helpers never yield null,
     * the initializer runs once per delegate instance.
     */
    private var cachedValue: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (cachedValue == null) {
            cachedValue = initializer(thisRef, property)
        }
        // The unchecked cast holds because only the initializer's V result is ever stored.
        return cachedValue as V
    }
}
