/*
 * Builds two lookup tables at startup, each mapping a pay-type string to a handler bean. One
 * covers beans marked with PayType and the other beans marked with NewPayType, each keyed by the
 * annotation's value. Spring calls afterPropertiesSet once the bean is wired, and that fills the
 * static maps. The two getters only read those maps, so a lookup made before they are filled logs
 * an error and returns null.
 */
package com.cyvolio.channel.gateway.pay.channels;

import com.cyvolio.channel.gateway.pay.annotation.NewPayType;
import com.cyvolio.channel.gateway.pay.annotation.PayType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;
import org.springframework.web.context.support.WebApplicationObjectSupport;

/**
 * 保存payType于ChannelHandler的映射关系
 * 
 */
@Component
public class ChannelHandlerMapping extends WebApplicationObjectSupport implements InitializingBean {

    private static final Logger logger = LoggerFactory.getLogger(ChannelHandlerMapping.class);

    /**
     * Static and read-only once set, so every instance of this class reads the same table.
     */
    private static Map<String, ChannelHandler<?>> CHANNEL_HANDLER_MAP;
    
    private static Map<String, NewChannelHandler<?>> NEW_CHANNEL_HANDLER_MAP;

    @Override
    public void afterPropertiesSet() throws Exception {
    	
    	 initChannelHandlerMapping();
    	 initNewChannelHandlerMapping();
    }
    
    private void initChannelHandlerMapping() {
    	
        logger.info("ChannelHandlerMapping::initChannelHandlerMapping...");
        Map<String, ChannelHandler<?>> tempMap = new HashMap<String, ChannelHandler<?>>();

        // Each bean marked with PayType must implement ChannelHandler, since the cast below throws
        // otherwise and afterPropertiesSet fails.
        Map<String, Object> map = getApplicationContext().getBeansWithAnnotation(PayType.class);
        for (Object obj : map.values()) {
            String payType = obj.getClass().getAnnotation(PayType.class).value();
            logger.info("key:{},value:{}", payType, obj);
            // On a duplicate pay type the method logs and returns before the map is published. The
            // field then stays null, and every lookup logs an error and returns null.
            if (tempMap.containsKey(payType)) {
                logger.error("error,duplicated paytype:{} in Class:{} and {}", payType, obj, tempMap.get(payType));
                return;
            }
            tempMap.put(payType, (ChannelHandler<?>) obj);
        }

        CHANNEL_HANDLER_MAP = Collections.unmodifiableMap(tempMap);
    }
    
    private void initNewChannelHandlerMapping() {
        logger.info("newChannelHandlerMapping::initChannelHandlerMapping...");
        Map<String, NewChannelHandler<?>> tempMap = new HashMap<String, NewChannelHandler<?>>();

        Map<String, Object> map = getApplicationContext().getBeansWithAnnotation(NewPayType.class);
        for (Object obj : map.values()) {
            String payType = obj.getClass().getAnnotation(NewPayType.class).value();
            logger.info("key:{},value:{}", payType, obj);
            if (tempMap.containsKey(payType)) {
                logger.error("error,duplicated paytype:{} in Class:{} and {}", payType, obj, tempMap.get(payType));
                return;
            }
            tempMap.put(payType, (NewChannelHandler<?>) obj);
        }

        NEW_CHANNEL_HANDLER_MAP = Collections.unmodifiableMap(tempMap);
        
    }

    /**
     * A pay type that is unknown or null gets null from the map lookup.
     */
    public ChannelHandler<?> getChannelHanderByPayType(String payType) {
        if (null != CHANNEL_HANDLER_MAP) {
            return CHANNEL_HANDLER_MAP.get(payType);
        }
        logger.error("Error,Something wrong with ChannelHandlerMapping");
        return null;
    }
    
    /**
     * Same lookup as the old-style getter, but against the NewPayType table.
     */
    public NewChannelHandler<?> getNewChannelHanderByPayType(String payType) {
        if (null != NEW_CHANNEL_HANDLER_MAP) {
            return NEW_CHANNEL_HANDLER_MAP.get(payType);
        }
        logger.error("Error,Something wrong with ChannelHandlerMapping");
        return null;
    }

   

}
