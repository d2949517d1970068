package com.selrotra.platform.ui.tags;

/**
 * 定义存在request及session的常量
 * 
 */
public class UIConst {

    /**
     * 当前PAGE对象在view中的键值.
     */
    public static final String UIPAGEMODEL = "_UIPageModel";
    /**
     * 当前UIOperations对象在view中的键值.
     */
    public static final String OPERATIONS_VIEWKEY = "__operations";
}
