/*
 * Marker annotation for types, kept at runtime, with an optional string value that defaults to
 * empty.
 */
package com.selrotra.platform.common.extension;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface SPI {

	String value() default "";
}
