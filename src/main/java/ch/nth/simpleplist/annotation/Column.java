/*
 * Runtime-retained field annotation naming a mapped value and setting its default, access flags,
 * converter class and required flag. Runtime retention lets reflection read these settings while
 * the program runs.
 */
package ch.nth.simpleplist.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.FIELD } )
public @interface Column {

    public String name();

    public String defaultValue() default "";

    public boolean readable() default true;

    public boolean writable() default true;

    // The converter defaults to Object.class when none is given.
    public Class<?> converter() default Object.class;

    public boolean required() default false;

}
