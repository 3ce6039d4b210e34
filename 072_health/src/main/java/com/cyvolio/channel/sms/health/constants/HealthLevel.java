/*
 * Lists the health levels; ERROR is the only one declared.
 */
package com.cyvolio.channel.sms.health.constants;

public enum HealthLevel {
    ERROR
}
