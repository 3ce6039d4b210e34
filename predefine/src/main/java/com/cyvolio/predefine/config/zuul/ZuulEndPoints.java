/*
 * Immutable value of one data centre's fallback gateway; ZuulConfig builds it by splitting the
 * configured "host:port" at the last colon, with the data-centre id as name.
 */
package com.cyvolio.predefine.config.zuul;

/**
 * The API gateway (Zuul) of one data centre.
 */
public class ZuulEndPoints {
    private final String name;
    private final String host;
    private final int port;

    public ZuulEndPoints(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
