/*
 * An empty utility class with no members or behaviour.
 */
package com.cyvolio.channel.util;

public class SqlHelper {
}
