/*
 * Declares the single call through which each segment renders its own parameter text.
 */
package com.at.tracking;

/**
 * A part of a hit that RequestParams appends after its plain parameters, numbered from 1.
 */
public interface ParamSegment {

    String toParamString(int position);
}
