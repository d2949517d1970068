package com.selrotra.platform.runtime.server.version;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 版本信息注解
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PACKAGE)
public @interface VersionAnnotation {
	/**
	 * 版本
	 */
	String version();

	/**
	 * 产品名称
	 */
	String productName();
	
	/**
	 * 产品族
	 */

	String productFamily();

	/**
	 * 产品描述
	 */
	String description();

	/**
	 * 供应商
	 */
	String vendor();

	/**
	 * 构建日期
	 */
	String buildDate();

	/**
	 * 分支
	 */
	String branch();

	/**
	 * 构建号
	 */
	String buildNo();
}
