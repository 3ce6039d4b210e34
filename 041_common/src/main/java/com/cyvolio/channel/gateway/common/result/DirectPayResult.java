/*
 * Successful payment result that forwards to a JSP page with attributes for rendering.
 */
package com.cyvolio.channel.gateway.common.result;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;

import java.util.Map;

public class DirectPayResult extends ReturnResult {
    private String jspPath;
    private Map<String, ?> attributeMap;

    public DirectPayResult(String jspPath, Map<String, ?> attributeMap) {
        // Marks the result as success with empty code and message, and also passes the page path
        // up.
        super(InterfaceReqResult.SUCCESS, "", "", jspPath);
        this.jspPath = jspPath;
        this.attributeMap = attributeMap;
    }

    @Override
    public String getJspPath() {
        return jspPath;
    }

    public Map<String, ?> getAttributeMap() {
        return attributeMap;
    }

}
