/*
 * Stand-in for the maker's event bus library (rxbus.ecaray.com.rxbuslib): marks a method of a
 * registered object that receives the posted objects of type clazz that carry tag.
 */
package rxbus.ecaray.com.rxbuslib.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxBusReact {
    Class<?> clazz() default Object.class;

    String tag();
}
