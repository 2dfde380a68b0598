/*
 * Turns plist bytes into an object in two passes. readValue first builds a generic tree of
 * LinkedHashMap, ArrayList and String values from the XML. bind then walks the target class and
 * copies each annotated field's entry out of that tree, with convert deciding whether a value
 * becomes a nested object, a typed list, a custom-converted value or a Converters result.
 */
package ch.nth.simpleplist.parser;

import android.util.Xml;

import ch.nth.simpleplist.annotation.Element;
import ch.nth.simpleplist.convert.Converter2;
import ch.nth.simpleplist.convert.Converters;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses an XML plist. The root dict fills the fields marked with {@link Element}, by key name;
 * a nested dict fills a field of another class the same way, an array fills a List, and every
 * other value goes through the field's converter or {@link Converters}.
 */
public class DefaultParser implements Parser {

    @Override
    public <T> T parse( Class<? extends T> clz, byte[] bytes ) throws Exception {
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput( new ByteArrayInputStream( bytes ), null );

        Object root = null;
        // Skips everything up to the first start tag not named plist, so the wrapper is optional
        // and that first tag's value becomes the root.
        while ( xml.next() != XmlPullParser.END_DOCUMENT ) {
            if ( xml.getEventType() == XmlPullParser.START_TAG && !"plist".equals( xml.getName() ) ) {
                root = readValue( xml );
                break;
            }
        }

        // Also taken when the document has no element besides plist, since root then stays null.
        if ( !( root instanceof Map ) )
            throw new IllegalArgumentException( "plist root is not a dict" );

        return clz.cast( bind( clz, (Map<?, ?>) root ) );
    }

    /** Reads the value whose start tag is current, up to and including its end tag. */
    private Object readValue( XmlPullParser xml ) throws Exception {
        String tag = xml.getName();

        if ( "dict".equals( tag ) ) {
            Map<String, Object> dict = new LinkedHashMap<>();
            String key = null;
            // The loop ends on the dict's end tag. Each value lands under the latest key, so a
            // value with no key before it is stored under null. A repeated key overwrites the
            // earlier value but keeps its first position.
            while ( xml.nextTag() == XmlPullParser.START_TAG ) {
                if ( "key".equals( xml.getName() ) ) {
                    key = xml.nextText();
                } else {
                    dict.put( key, readValue( xml ) );
                }
            }
            return dict;
        }

        if ( "array".equals( tag ) ) {
            List<Object> array = new ArrayList<>();
            while ( xml.nextTag() == XmlPullParser.START_TAG ) {
                array.add( readValue( xml ) );
            }
            return array;
        }

        // Boolean elements are empty, so nextTag just steps to their end tag and the tag name
        // itself, "true" or "false", is the value.
        if ( "true".equals( tag ) || "false".equals( tag ) ) {
            xml.nextTag();
            return tag;
        }

        // Every other scalar, such as integer, real, date or string, comes back as trimmed text;
        // typing happens later in convert.
        return xml.nextText().trim();
    }

    private Object bind( Class<?> clz, Map<?, ?> dict ) throws Exception {
        // Needs a no-argument constructor; fields whose key is missing keep whatever it sets.
        Object instance = clz.newInstance();

        // Climbs through the superclasses, so inherited annotated fields are filled too, subclass
        // fields first.
        for ( Class<?> type = clz; type != null && type != Object.class; type = type.getSuperclass() ) {
            for ( Field field : type.getDeclaredFields() ) {
                Element element = field.getAnnotation( Element.class );
                if ( element == null || !element.writable() )
                    continue;

                Object raw = dict.get( element.name() );
                if ( raw == null && !element.defaultValue().isEmpty() )
                    raw = element.defaultValue();

                if ( raw == null ) {
                    if ( element.required() )
                        throw new IllegalArgumentException( "missing required key: " + element.name() );
                    continue;
                }

                field.setAccessible( true );
                field.set( instance, convert( raw, field.getType(), field.getGenericType(), element.converter() ) );
            }
        }

        return instance;
    }

    private Object convert( Object raw, Class<?> type, Type genericType, Class<?> converter ) throws Exception {
        if ( raw instanceof Map && !Map.class.isAssignableFrom( type ) )
            return bind( type, (Map<?, ?>) raw );

        if ( raw instanceof List && List.class.isAssignableFrom( type ) ) {
            // A raw List field, or one whose item type is a wildcard or a nested generic such as
            // List<List<String>>, falls back to String items.
            Class<?> itemType = String.class;
            if ( genericType instanceof ParameterizedType ) {
                Type arg = ( (ParameterizedType) genericType ).getActualTypeArguments()[0];
                if ( arg instanceof Class )
                    itemType = (Class<?>) arg;
            }

            List<Object> items = new ArrayList<>();
            for ( Object item : (List<?>) raw ) {
                // Items get no custom converter, since Object is never a Converter2 class.
                items.add( convert( item, itemType, itemType, Object.class ) );
            }
            return items;
        }

        if ( Converter2.class.isAssignableFrom( converter ) )
            return ( (Converter2<?>) converter.newInstance() ).convert( raw );

        if ( type.isInstance( raw ) || !Converters.supports( type ) )
            return raw;

        return Converters.convertValue( raw, type );
    }
}
