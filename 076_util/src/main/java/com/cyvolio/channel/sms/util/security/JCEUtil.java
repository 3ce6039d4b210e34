package com.cyvolio.channel.sms.util.security;

/**
 * The JDK this runs on (8u161 and later) has unlimited key lengths, so there is no restriction to
 * lift.
 */
public abstract class JCEUtil {

    public static void removeCryptographyRestrictions() {
    }
}
