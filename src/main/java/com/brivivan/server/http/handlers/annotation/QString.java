package com.brivivan.server.http.handlers.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a handler parameter to the query value {@code name}, or with {@code fromPath} to the rest
 * of the request path after the method's {@link HMethod} path.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface QString {
    String name() default "";

    boolean fromPath() default false;
}
