/*
 * Converts any value to Float by parsing its string form, for both Float and float targets.
 */
package ch.nth.simpleplist.convert.impl;

import ch.nth.simpleplist.convert.Converter2;

public class FloatConverter extends Converter2 {

    @Override
    public Object convert( Object value ) throws Exception {
        return toFloat( value );
    }


    @Override
    public boolean supports( Class type ) {
        return ( type == Float.class || type == float.class );
    }


    public Float toFloat( Object value ) throws Exception {
        // For example "1.5" gives 1.5, while null or non-numeric text throws
        // NumberFormatException.
        return Float.valueOf( String.valueOf( value ) );
    }

}
