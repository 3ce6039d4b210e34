/*
 * Handles every call made on the service proxy by turning it into an HTTP request. The constructor
 * precomputes an ApiAttr for each public method of each annotated interface. invoke looks up the
 * called method's attributes and wraps the call arguments into request metadata. It then sends the
 * request with the default client and resolves the response into the method's return class.
 */
package com.cyvolio.channel.common.http.service;

import com.cyvolio.channel.common.http.annotation.RemoteService;
import com.cyvolio.channel.common.http.core.ApiAttr;
import com.cyvolio.channel.common.http.core.ApiAttrCreator;
import com.cyvolio.channel.common.http.core.Clients;
import com.cyvolio.channel.common.http.core.RequestBuilder;
import com.cyvolio.channel.common.http.core.RequestDataWrapper;
import com.cyvolio.channel.common.http.core.RequestMetaData;
import com.cyvolio.channel.common.http.core.ResponseResolver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ServiceProxy implements InvocationHandler {

    private static Logger logger= LoggerFactory.getLogger(ServiceProxy.class);

    /**
     * Unmodifiable after construction, so concurrent invoke calls only read it.
     */
    private Map<Method, ApiAttr> apiAttrMap;

    public ServiceProxy(Set<Class<?>> apiServices) {
        Map<Method, ApiAttr> map = new HashMap<>();
        //只允许有RemoteService注解的接口，其他一概不允许
        apiServices.stream().filter(c -> c.getAnnotation(RemoteService.class) != null && c.isInterface())
                .forEach(c -> {
                    Arrays.stream(c.getMethods()).forEach(m -> {
                        ApiAttr apiAttr = ApiAttrCreator.createApiAttr(m);
                        map.put(m, apiAttr);
                    });
                });

        this.apiAttrMap = Collections.unmodifiableMap(map);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        logger.debug("invoke method#{},Thread#{}",method.getName(),Thread.currentThread().getName());

        ApiAttr apiAttr = apiAttrMap.get(method);

        // Methods outside the scanned interfaces have no entry and end here, including the equals,
        // hashCode and toString calls a proxy routes to its handler, since an interface's
        // getMethods does not list Object's methods.
        if (apiAttr == null) {
            throw new RuntimeException("can't find method attributes");
        }

        RequestMetaData metaData = RequestDataWrapper.wrapRequestData(apiAttr, args);

        return ResponseResolver.resolve(Clients.getDefaultClient().sendRequest(RequestBuilder.build(metaData)),apiAttr.getReturnClass());
    }

}
