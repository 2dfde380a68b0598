/*
 * Declares an empty public class with no fields or methods.
 */
package com.welvenor.android.bolha.data.placeholder;

public class Placeholder {
}
