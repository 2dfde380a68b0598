/*
 * Converts any value to Double by parsing its string form, for both Double and double targets.
 */
package ch.nth.simpleplist.convert.impl;

import ch.nth.simpleplist.convert.Converter2;

public class DoubleConverter extends Converter2 {

    @Override
    public Object convert( Object value ) throws Exception {
        return toDouble( value );
    }


    @Override
    public boolean supports( Class type ) {
        return ( type == Double.class || type == double.class );
    }


    public Double toDouble( Object value ) throws Exception {
        // For example "2.5" gives 2.5, while null or non-numeric text throws
        // NumberFormatException.
        return Double.valueOf( String.valueOf( value ) );
    }

}
