/*
 * Runtime-retained field annotation that gives a name, a default value and a readable flag. It has
 * no writable, converter or required settings.
 */
package ch.nth.simpleplist.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.FIELD } )
public @interface Key {

    public String name();

    public String defaultValue() default "";

    public boolean readable() default true;

}
