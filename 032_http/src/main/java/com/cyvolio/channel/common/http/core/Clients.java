package com.cyvolio.channel.common.http.core;

/**
 * @description keep 1 and only one Client instance
 */
public class Clients {
    /**
     * A single shared client. DefaultClient keeps its OkHttpClient static, so settings changed
     * through any instance apply to all.
     */
    private static Client defaultClient = new DefaultClient();

    public static Client getDefaultClient(){
        return defaultClient;
    }
}
