/*
 * Enumerates the three order types; the constant names are used as written, including the
 * lowercase all.
 */
package com.cyvolio.channel.api.order.es;

public enum OrderType {
    all,
    AM,
    JD
}
