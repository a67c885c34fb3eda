/*
 * Stand-in for an event-bus library's subscriber annotation: marks a public method with one
 * parameter that EventDispatcher calls with each posted object the parameter accepts.
 */
package events.bus.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
