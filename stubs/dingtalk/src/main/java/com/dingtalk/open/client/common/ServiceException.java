/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client.common;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
