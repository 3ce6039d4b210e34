/*
 * Lists the response formats an interface can return: JSON, XML or HTML.
 */
package com.cyvolio.channel.gateway.common.constants;

public enum InterfaceReturnType {
    TYPE_JSON, TYPE_XML, TYPE_HTML
}
