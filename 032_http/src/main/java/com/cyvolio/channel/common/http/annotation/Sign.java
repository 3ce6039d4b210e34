/*
 * Runtime annotation for a request class or method that holds signing settings. ApiAttrCreator
 * copies it into ApiAttr as found and reads none of its members. Every member except key has a
 * default, so key is the only one that must be given.
 */
package com.cyvolio.channel.common.http.annotation;

import com.cyvolio.channel.common.http.utils.CommonMD5SignUtil;
import com.cyvolio.channel.common.http.utils.SignUtil;
import com.cyvolio.channel.config.annotation.ConfigValue;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Sign {
    // A constant declared on the annotation type, not a member, so it cannot be set where the
    // annotation is used.
    String IGNORE_TYPE = "ignore_type";

    enum Type{
        MD5
    }

    /**
     * 签名类型, 只支持MD5
     * @return
     */
    Type type() default Type.MD5;

    /**
     * 签名参数名称,默认为"sign"
     * @return
     */
    String name() default "sign";

    /**
     *使用哪类签名类来对参数签名
     * @return
     */
    Class<? extends SignUtil> signUtil() default CommonMD5SignUtil.class;

    /**
     * 签名算法key
     * @return
     */
    ConfigValue key();

    /**
     * 签名结果参数的位置
     * @return
     */
    ParamAttr.Location location() default ParamAttr.Location.QUERY_STRING;

    /**
     * 签名类型的参数名称
     * @return
     */
    String typeName() default "sign_type";
}
