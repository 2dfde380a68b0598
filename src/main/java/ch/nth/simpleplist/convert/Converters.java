/*
 * Registry that turns any value into a requested type by asking a chain of Converter2 instances.
 * Six built-in converters, for String, Integer, Boolean, Float, Double and Long, are registered
 * once in a static initializer. A separate custom list is searched before them. supports and
 * convertValue walk both lists in that same order.
 */
package ch.nth.simpleplist.convert;

import ch.nth.simpleplist.convert.impl.BooleanConverter;
import ch.nth.simpleplist.convert.impl.DoubleConverter;
import ch.nth.simpleplist.convert.impl.FloatConverter;
import ch.nth.simpleplist.convert.impl.IntegerConverter;
import ch.nth.simpleplist.convert.impl.LongConverter;
import ch.nth.simpleplist.convert.impl.StringConverter;

import java.util.ArrayList;
import java.util.List;

public class Converters {

    /**
     * The capacity of 2 is only an initial size; the lists grow as converters are added.
     */
    private static List<Converter2> builtinConverters = new ArrayList<Converter2>( 2 );
    private static List<Converter2> customConverters = new ArrayList<Converter2>( 2 );

    static {
        builtinConverters.add( new StringConverter() );
        builtinConverters.add( new IntegerConverter() );
        builtinConverters.add( new BooleanConverter() );
        builtinConverters.add( new FloatConverter() );
        builtinConverters.add( new DoubleConverter() );
        builtinConverters.add( new LongConverter() );
    }


    /**
     * True as soon as any registered converter accepts the type; it does not try a conversion.
     */
    public static boolean supports( Class<?> type ) {
        for ( Converter2 converter : customConverters ) {
            if ( converter.supports( type ) ) {
                return true;
            }
        }

        for ( Converter2 converter : builtinConverters ) {
            if ( converter.supports( type ) ) {
                return true;
            }
        }

        return false;
    }


    public static <T> T convertValue( Object value, Class<T> returnType ) throws Exception {
        // custom converters are tried before the built-in ones
        for ( Converter2 converter : customConverters ) {
            if ( converter.supports( returnType ) ) {
                // An exception from convert propagates at once, so later converters are not tried;
                // for example "abc" to Integer throws NumberFormatException from IntegerConverter.
                Object result = converter.convert( value );
                // A null result falls through to the next matching converter instead of ending the
                // search.
                if ( result != null ) {
                    return (T) result;
                }
            }
        }

        for ( Converter2 converter : builtinConverters ) {
            if ( converter.supports( returnType ) ) {
                Object result = converter.convert( value );
                if ( result != null ) {
                    return (T) result;
                }
            }
        }

        // Null means either no converter matched the type or every matching converter returned
        // null.
        return null;
    }

}
