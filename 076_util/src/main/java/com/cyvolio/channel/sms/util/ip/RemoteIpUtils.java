package com.cyvolio.channel.sms.util.ip;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StringUtils;

/**
 * Client address of a request: the first address of X-Forwarded-For, then X-Real-IP, then the
 * socket's remote address.
 */
public abstract class RemoteIpUtils {

    public static String getIpFromRequest(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (StringUtils.hasText(forwarded) && !"unknown".equalsIgnoreCase(forwarded)) {
            return forwarded.split(",")[0].trim();
        }
        String realIp = request.getHeader("X-Real-IP");
        if (StringUtils.hasText(realIp) && !"unknown".equalsIgnoreCase(realIp)) {
            return realIp.trim();
        }
        return request.getRemoteAddr();
    }
}
