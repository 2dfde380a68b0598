/*
 * Converts any value to Long by parsing its string form, for both Long and long targets.
 */
package ch.nth.simpleplist.convert.impl;

import ch.nth.simpleplist.convert.Converter2;

public class LongConverter extends Converter2 {

    @Override
    public Object convert( Object value ) throws Exception {
        return toLong( value );
    }


    @Override
    public boolean supports( Class type ) {
        return ( type == Long.class || type == long.class );
    }


    public Long toLong( Object value ) throws Exception {
        // For example "42" gives 42; decimal text or text outside the long range throws
        // NumberFormatException.
        return Long.valueOf( String.valueOf( value ) );
    }

}
