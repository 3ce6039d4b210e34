/*
 * Holds two version label strings, named for the old and gateway versions.
 */
package com.cyvolio.channel.api.constants;

public interface VersionInfo {
    public static final String OLD_VERSION = "v1.0";

    public static final String GATEWAY_VERSION = "v2.0";
}
