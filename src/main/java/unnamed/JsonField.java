package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON key of a model field. The models name it in several ways (value, name, key, a); the
 * one Gson of JsonConverter reads it through its field-naming strategy.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    String value() default "";

    String name() default "";

    String key() default "";

    String a() default "";
}
