package com.selrotra.platform.shiro.session;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可缓存 session 注解，用在javabean上,<br>
 * 标识此对象为可缓存的session，对于不需共享的session属性，不使用此注解
 * 
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface
Shareable {
	
}
