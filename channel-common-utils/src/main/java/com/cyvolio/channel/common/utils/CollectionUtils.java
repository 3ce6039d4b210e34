package com.cyvolio.channel.common.utils;

/**
 * 集合工具 (isEmpty, ...: Spring's collection helpers)
 */
public abstract class CollectionUtils extends org.springframework.util.CollectionUtils {
}
