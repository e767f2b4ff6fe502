package com.normetix.annotation.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the Dagger component (e.g. "UserComponent") that injects the annotated screen before the
 * annotated method runs; the base classes read it and build {@code Dagger<value>} of the feature's
 * {@code injection} package.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InjectComponent {
    String value();
}
