// Stand-in for the app maker's flavor library: picks the implementation for the flavor in spdt.flavor.
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.SpdtActual;

public class Spdt {
    public static <T> T of(Class<T> expect) {
        String flavor = System.getProperty("spdt.flavor");
        Class<?> found = null;
        for (Class<?> c : expect.getDeclaringClass().getDeclaredClasses()) {
            SpdtActual actual = c.getAnnotation(SpdtActual.class);
            if (actual != null && expect.isAssignableFrom(c)) {
                if (actual.value().length == 0 && found == null) {
                    found = c;
                }
                for (Class<?> f : actual.value()) {
                    if (f.getSimpleName().equals(flavor)) {
                        found = c;
                    }
                }
            }
        }
        try {
            return expect.cast(found.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
