// Stand-in for XPage's @Page: a page's name (its title, and the name it can be opened by), argument keys and animation.
package com.xuexiang.xpage.annotation;

import com.xuexiang.xpage.enums.CoreAnim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Page {
    String name() default "";

    String[] params() default {};

    CoreAnim anim() default CoreAnim.slide;
}
