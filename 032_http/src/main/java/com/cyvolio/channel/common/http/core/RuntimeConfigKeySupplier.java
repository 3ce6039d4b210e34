/*
 * Names a supplier type that yields a string-to-string map.
 */
package com.cyvolio.channel.common.http.core;

import java.util.Map;
import java.util.function.Supplier;

/**
 * Adds no methods, so callers use the inherited get().
 */
public interface RuntimeConfigKeySupplier extends Supplier<Map<String, String>> {
}
