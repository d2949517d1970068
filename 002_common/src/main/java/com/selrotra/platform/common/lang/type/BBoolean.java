/*
 * Wraps a boolean that can be built from a char, an int or a string and prints as "Y" or "N". The
 * valueOf methods return the shared TRUE and FALSE instances, while the constructors make new
 * objects. valueOf(String) accepts more inputs than the String constructor, so new BBoolean("1")
 * is false but valueOf("1") is TRUE. equals, hashCode and compareTo all rest on the single value
 * field.
 */
package com.selrotra.platform.common.lang.type;

import java.io.Serializable;

import org.apache.commons.lang.math.NumberUtils;

/**
 * 包装器
 */
public class BBoolean implements Serializable, Comparable<Object> {
    private static final long serialVersionUID = -3436081633966148950L;

    public static final BBoolean TRUE = new BBoolean(true);

    public static final BBoolean FALSE = new BBoolean(false);

    private boolean value = false;

    public BBoolean(char ch) {
        this.value = (ch == 'Y') || (ch == 'y');
    }

    public BBoolean(int num) {
        this.value = num > 0;
    }

    public BBoolean(String val) {
	// Only "Y" or "TRUE", in any case, gives true; null, "yes" and "1" all give false.
	if (null != val &&("Y".equalsIgnoreCase(val) || "TRUE".equalsIgnoreCase(val))) {
	    value = true;
	}else{
	    value = false;
	}
    }

    public BBoolean(boolean b) {
        this.value = b;
    }

    public static BBoolean valueOf(boolean b) {
        return b ? TRUE : FALSE;
    }

    public static BBoolean valueOf(char ch) {
        if ((ch == 'Y') || (ch == 'y')) {
            return TRUE;
        }
        else {
            return FALSE;
        }
    }

    public static BBoolean valueOf(int num) {
        return num > 0 ? TRUE : FALSE;
    }

    public static BBoolean valueOf(String val) {
	if (null == val) {
	    return FALSE;
	}
	// NumberUtils.toInt gives 0 for text that is not an integer, so "abc" and "-3" are FALSE while
	// "2" is TRUE; "YES" matches in any case.
	if ("Y".equalsIgnoreCase(val)|| "TRUE".equalsIgnoreCase(val) || NumberUtils.toInt(val, 0) > 0 
                || val.equalsIgnoreCase("YES")) {
            return TRUE;
        }
        else {
            return FALSE;
        }
    }

    public boolean booleanValue() {
        return value;
    }

    public int intValue() {
        return this.value ? 1 : 0;
    }

    public String toString() {
        return this.value ? "Y" : "N";
    }

    public boolean equals(Object obj) {
        if (obj != null && obj instanceof BBoolean) {
            return this.value == ((BBoolean) obj).booleanValue();
        }
        return false;
    }

    public int hashCode() {
        return this.value ? Boolean.TRUE.hashCode() : Boolean.FALSE.hashCode();
    }

    /**
     * Compares the "Y"/"N" strings, so false sorts before true; any other object is compared by
     * its toString, e.g. "Y" against "Z" gives -1.
     */
    public int compareTo(Object o) {
        if (o == null) {
            return 1;
        }
        return this.toString().compareTo(o.toString());
    }
}
