/*
 * Fills {name} placeholders in a URL template from a map: "/users/{id}" with id -> "7" becomes
 * "/users/7"; placeholders without an entry stay as written.
 */
package com.cyvolio.channel.common.http.utils;

import java.util.Map;

public class URLFactory {

    public static String createURL(String rawURL,Map<String,String> paths){
        for(Map.Entry<String,String> path:paths.entrySet()){
            rawURL = rawURL.replace("{"+path.getKey()+"}", path.getValue());
        }

        return rawURL;
    }

}
