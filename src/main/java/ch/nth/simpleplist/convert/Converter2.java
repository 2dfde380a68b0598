/*
 * Base type for value converters: supports tests a target class, and convert produces a value of
 * that type.
 */
package ch.nth.simpleplist.convert;

public abstract class Converter2<T> {

    public abstract T convert( Object value ) throws Exception;


    public abstract boolean supports( Class<?> type );
}
