/* Stand-in for the DingTalk open-client SDK (not served by any registry): only the members 039_dingtalk calls. */
package com.dingtalk.open.client;

import com.cyvolio.stub.dingtalk.LocalDingTalk;

public class ServiceFactory {

    private static final ServiceFactory INSTANCE = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    /** Every service interface is answered by the in-memory directory of LocalDingTalk. */
    public <T> T getOpenService(Class<T> serviceClass) {
        return serviceClass.cast(LocalDingTalk.get());
    }
}
