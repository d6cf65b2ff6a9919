// Stand-in for the app maker's flavor library: a flavor marker.
package com.unionyy.mobile.spdt.annotation;

public @interface MEIPAI {
}
