/*
 * Builds one shared dynamic proxy at class load. It scans the package named by the
 * service.scan.package property for types annotated RemoteService and implements all of them with
 * a ServiceProxy handler.
 */
package com.cyvolio.channel.common.http.service;

import com.cyvolio.channel.common.http.annotation.RemoteService;

import java.lang.reflect.Proxy;
import java.util.Set;

import org.reflections.Reflections;
import org.reflections.scanners.Scanner;

public class ServiceFactory {

    private static final Object serviceProxy;

    static {

        // The scan package comes from system property service.scan.package and defaults to
        // com.cyvolio.
        String basePackage = System.getProperty("service.scan.package", "com.cyvolio");

        Reflections reflections = new Reflections(basePackage, new Scanner[0]);
        Set<Class<?>> classes = reflections.getTypesAnnotatedWith(RemoteService.class);

        Class[] clazz = new Class[classes.size()];
        classes.toArray(clazz);

        serviceProxy = Proxy.newProxyInstance(ServiceFactory.class.getClassLoader(), clazz, new ServiceProxy(classes));
    }

    /**
     * The same proxy is returned for any argument; the cast holds only for interfaces the scan
     * found.
     */
    public static <T> T getService(Class<T> serviceClass) {

        return (T) serviceProxy;
    }

}
