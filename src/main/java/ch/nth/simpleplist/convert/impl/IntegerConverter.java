/*
 * Converts any value to Integer by parsing its string form, for both Integer and int targets.
 */
package ch.nth.simpleplist.convert.impl;

import ch.nth.simpleplist.convert.Converter2;

public class IntegerConverter extends Converter2 {

    @Override
    public Object convert( Object value ) throws Exception {
        return toInteger( value );
    }


    @Override
    public boolean supports( Class type ) {
        return ( type == Integer.class || type == int.class );
    }


    public Integer toInteger( Object value ) throws Exception {
        // For example "42" gives 42, but a Double 3.0 becomes "3.0" and throws
        // NumberFormatException.
        return Integer.valueOf( String.valueOf( value ) );
    }

}
