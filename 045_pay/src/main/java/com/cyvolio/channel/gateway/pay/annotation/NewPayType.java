package com.cyvolio.channel.gateway.pay.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标示支付渠道的注解
 * 
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface NewPayType {
    
    /**
     * 支付方式
     */
    String value() default "";
    /*
     * 描述
     */
    String desc() default "";
}
