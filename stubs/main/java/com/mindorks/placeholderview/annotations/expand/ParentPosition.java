// Stand-in for the placeholder-view library's @ParentPosition annotation (not served by any registry here); set by ExpandablePlaceHolderView.
package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParentPosition {
}
