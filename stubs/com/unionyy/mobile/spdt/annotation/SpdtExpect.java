// Stand-in for the app maker's flavor library: marks an interface that Spdt implements by flavor.
package com.unionyy.mobile.spdt.annotation;

public @interface SpdtExpect {
}
