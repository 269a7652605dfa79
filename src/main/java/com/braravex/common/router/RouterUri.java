/*
 * Runtime method annotation that XLRouter.buildUri reads through reflection to get the base
 * address for that call.
 */
package com.braravex.common.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The URI an IRouterUri method opens.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RouterUri {
    String routerUri();
}
