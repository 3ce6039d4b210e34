/*
 * Shared gateway constants: the default charset name, interface version strings, and the
 * extra-field separator.
 */
package com.cyvolio.channel.gateway.common.constants;

public class GatewayCommon {
    /**
     * 系统默认字符集
     */
    public static final String SYSTEM_DEFAUL_CHARSET = "utf8";
    /**
     * version v1.0
     */
    public static final String VERSION_ONE = "v1.0";
    /**
     * version 2.0.0
     */
    public static final String VERSION_TWO = "2.0.0";
    
    public static final String EXTRA_SPLIT_CHAR = "^";
    /**
     * The caret is escaped for regex splitting, where a bare "^" anchors instead.
     */
    public static final String EXTRA_SPLIT_REGEX = "\\^";

}
