/*
 * Converts any value to its String form; it serves only String targets.
 */
package ch.nth.simpleplist.convert.impl;

import ch.nth.simpleplist.convert.Converter2;

public class StringConverter extends Converter2 {

    @Override
    public Object convert( Object value ) throws Exception {
        return toText( value );
    }


    @Override
    public boolean supports( Class type ) {
        return ( type == String.class );
    }


    public String toText( Object value ) throws Exception {
        // A null value becomes the text null, not a null reference, so the result is never null.
        return String.valueOf( value );
    }

}
