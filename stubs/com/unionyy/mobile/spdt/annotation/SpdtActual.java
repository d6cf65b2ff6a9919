// Stand-in for the app maker's flavor library: marks an implementation and the flavors it serves.
package com.unionyy.mobile.spdt.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SpdtActual {
    Class<?>[] value() default {};
}
