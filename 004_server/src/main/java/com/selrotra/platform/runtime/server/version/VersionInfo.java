/*
 * Exposes build and product metadata read from the VersionAnnotation on this package, falling back
 * to fixed defaults when that annotation is absent. The annotation is looked up once, during class
 * initialisation. getBuildVersion combines all the fields into a ProductInfo and returns its
 * string form.
 */
package com.selrotra.platform.runtime.server.version;

import com.selrotra.platform.common.utils.DateUtils;
import com.selrotra.platform.runtime.server.ProductInfo;

import java.util.Date;

/**
 * 版本信息
 *
 */
public class VersionInfo {
	private static Package myPackage = VersionAnnotation.class.getPackage();

	/**
	 * This value is null when the package carries no VersionAnnotation at runtime, and every
	 * getter then uses its own hard-coded default.
	 */
	private static VersionAnnotation version = myPackage.getAnnotation(VersionAnnotation.class);

	static Package getPackage() {
		return myPackage;
	}

	/**
	 * 构建日期
	 * 
	 * @return 构建日期
	 */
	public static Date getBuildDate() {
		// Without the annotation, the current time is returned rather than a fixed build date.
		return version != null ? DateUtils.parseDate(version.buildDate()) : new Date();
	}

	/**
	 * 供应商
	 * 
	 * @return 供应商
	 */
	public static String getVendor() {
		return version != null ? version.vendor() : "Sample Vendor Ltd";
	}

	/**
	 * 分支
	 * 
	 * @return 分支
	 */

	public static String getBranch() {
		return version != null ? version.branch() : "Master";
	}

	/**
	 * 版本
	 * 
	 * @return 版本
	 */
	public static String getVersion() {
		return version != null ? version.version() : "1.0.0";
	}

	/**
	 * 构建号
	 * 
	 * @return 构建号
	 */
	public static String getBuildNo() {
		return version != null ? version.buildNo() : "001";
	}
	
	/**
	 * 产品族
	 * 
	 * @return 产品族
	 */
	public static String getProductFamily() {
		return version != null ? version.productFamily() : "Sample Platform";	
	}
	/**
	 * 产品名称
	 * 
	 * @return 产品名称
	 */
	public static String getProductName() {
		return version != null ? version.productName() : "Sample Platform";
	}

	/**
	 * 产品描述
	 * 
	 * @return 产品描述
	 */

	public static String getProductDescription() {
		return version != null ? version.description() : "";
	}

	/**
	 * 产品信息
	 * 
	 * @return 产品信息
	 */
	public static String getBuildVersion() {
		// The arguments run in this order: family, name, description, version, branch, build
		// number, date, vendor.
		ProductInfo productInfo = new ProductInfo(getProductFamily(),getProductName(), getProductDescription(), getVersion(), getBranch(),
				getBuildNo(), getBuildDate(), getVendor());
		return productInfo.toString();
	}
}
