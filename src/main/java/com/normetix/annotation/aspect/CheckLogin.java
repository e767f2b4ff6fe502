package com.normetix.annotation.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotated method runs for a signed-in user only; a guest is sent to "login" instead
 * ({@link CheckLoginAspect#proceed(Object)} at the method's start does the check).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckLogin {
    /** Passed to the login page: after signing in the user completes the profile. */
    boolean needCompleteInfo() default false;
}
