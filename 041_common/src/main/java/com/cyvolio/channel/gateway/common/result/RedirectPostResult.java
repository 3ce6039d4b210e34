/*
 * Result that renders a page which posts the given parameters onward, with its own page path in
 * place of the inherited one.
 */
package com.cyvolio.channel.gateway.common.result;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;

import java.util.Map;

public class RedirectPostResult extends ReturnResult {

    /**
     * Form fields to be posted, keyed by parameter name.
     */
    private Map<String, String> paramsMap;

    private String postJspPath;

    public RedirectPostResult(InterfaceReqResult isSuccess, String code, String msg, String jspPath,
            Map<String, String> paramsMap, String postJspPath) {
        super(isSuccess, code, msg, jspPath);
        this.paramsMap = paramsMap;
        this.postJspPath = postJspPath;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    /**
     * Returns postJspPath, not the jspPath given to the constructor, so callers reading the path
     * get the post page.
     */
    @Override
    public String getJspPath() {
        return postJspPath;
    }

    /**
     * Writes postJspPath, keeping setter and getter on the same field.
     */
    @Override
    public void setJspPath(String jspPath) {
        this.postJspPath = jspPath;
    }

    @Override
    public String toString() {
        return new StringBuilder("RedirectPostResult [paramsMap=").append(paramsMap).append(", jspPath=")
                .append(postJspPath).append("]").toString();
    }

}
