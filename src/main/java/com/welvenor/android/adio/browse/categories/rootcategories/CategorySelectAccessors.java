/*
 * Declares an empty abstract class; it holds no fields, methods or state.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

public abstract class CategorySelectAccessors {

}
