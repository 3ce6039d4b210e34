/*
 * Builds an object by reflection from a fully qualified class name.
 */
package com.cyvolio.channel.xljmsframework.util;

/**
 * 工具类
 *
 */
public class CommonUtil {


    /**
     * 根据全类名，获取类实例
     */
    public static Object getClass(String className) throws Exception {
        Class<?> classes = Class.forName(className);
        // Requires an accessible no-argument constructor; otherwise an exception is thrown.
        return classes.newInstance();
    }

}
