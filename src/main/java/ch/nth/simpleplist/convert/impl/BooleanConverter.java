/*
 * Converts any value to Boolean through its string form, for both Boolean and boolean targets.
 */
package ch.nth.simpleplist.convert.impl;

import ch.nth.simpleplist.convert.Converter2;

public class BooleanConverter extends Converter2 {

    @Override
    public Object convert( Object value ) throws Exception {
        return toBoolean( value );
    }


    @Override
    public boolean supports( Class type ) {
        return ( type == Boolean.class || type == boolean.class );
    }


    public Boolean toBoolean( Object value ) throws Exception {
        // Only the text true, in any letter case, gives true; anything else, including null, which
        // becomes the text null, gives false.
        return Boolean.valueOf( String.valueOf( value ) );
    }

}
