/*
 * Builds a lookup from names to ConvertMethod instances. At construction a PackageScanner collects
 * the implementing classes from this package plus any given packages. Each class is created
 * through its no-argument constructor and stored under its annotated or derived name. After that,
 * getMethod only reads the map. The constructor is private, so managers come only from the two
 * factory methods.
 */
package com.cyvolio.channel.common.logic.config.method;

import com.cyvolio.channel.common.logic.config.annotation.ConvertMethodName;
import com.cyvolio.channel.common.utils.scan.PackageScanner;
import com.cyvolio.channel.common.utils.string.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 转换方法管理器.
 * @Title: MethodManager.java
 */
public class MethodManager {

    private static final Logger logger = LoggerFactory.getLogger(MethodManager.class);

    /**
     * Filled only during init; a later class with the same name replaces the earlier instance, and
     * this is logged as an error.
     */
    private Map<String, ConvertMethod> methodNameAndInstanceMap = new HashMap<>();

    public final static Package DEFAULT_PACKAGE = MethodManager.class.getPackage();

    @SuppressWarnings("unchecked")
    private MethodManager(Package... pkg) {
        init(pkg);
    }

    private void init(Package... pkg) {
        PackageScanner packageScanner = PackageScanner.newScanner()
                .addPackage(DEFAULT_PACKAGE)
                .andInterface(ConvertMethod.class)
                .ignoreInterface(true);

        for (Package aPackage : pkg) {
            // Packages passed in are scanned in addition to this package, which is always added
            // first.
            packageScanner.addPackage(aPackage);
        }

        final Collection<Class<?>> methodClasses = packageScanner.scan();

        logger.info("Found method classes: {}", methodClasses);

        for (Class<?> methodClass : methodClasses) {
            Class<ConvertMethod> convertMethodClass = (Class<ConvertMethod>) methodClass;
            final String methodName = getMethodName(convertMethodClass);
            try {
                // Class.newInstance needs an accessible no-argument constructor; any failure is
                // logged and only that class is skipped, so the remaining classes are still
                // registered.
                final ConvertMethod convertMethod = convertMethodClass.newInstance();
                final ConvertMethod exists = methodNameAndInstanceMap.put(methodName, convertMethod);
                if (exists != null) {
                    logger.error("Already exists instance: {} of name: {} new: {}", exists, methodName, convertMethod);
                } else {
                    logger.info("Put instance: {} of name: {}", convertMethod, methodName);
                }
            } catch (Exception e) {
                logger.error("Error when instance class: " + convertMethodClass + ", Error: " + e.getMessage(), e);
            }
        }
    }

    public ConvertMethod getMethod(String methodName) {
        // Returns null for a name that no scanned class registered.
        return methodNameAndInstanceMap.get(methodName);
    }

    public static MethodManager newInstance() {
        return new MethodManager(DEFAULT_PACKAGE);
    }

    public static MethodManager newInstance(Package ...packages) {
        return new MethodManager(packages);
    }

    private String getMethodName(Class<ConvertMethod> convertMethodClass) {
        ConvertMethodName annotation = convertMethodClass.getAnnotation(ConvertMethodName.class);
        // 未标注名称时使用首字母小写的类名
        final String value = annotation == null ? "" : annotation.value();
        if (StringUtils.isEmpty(value)) {
            final String simpleName = convertMethodClass.getSimpleName();
            // Example: a class UpperCaseMethod whose annotation has no value, or that has no
            // annotation, is registered as upperCaseMethod.
            return simpleName.substring(0, 1).toLowerCase() + simpleName.substring(1);
        } else {
            return value;
        }
    }
}
