/*
 * Immutable result of what ApiAttrCreator reads from a request object class or an annotated
 * method. It holds the API annotation, the request parameters, the response type, implicit config
 * values, headers, sign settings, body format and an optional data processor. ApiParam ties an
 * argument or field index to a key and location. ReturnClass records whether the response is
 * wrapped in List or Optional. ImplicateValues pairs resolved config entries with a single
 * location. The constructor stores the given list and map references without copying them.
 */
package com.cyvolio.channel.common.http.core;

import com.cyvolio.channel.common.http.annotation.API;
import com.cyvolio.channel.common.http.annotation.Format;
import com.cyvolio.channel.common.http.annotation.ParamAttr;
import com.cyvolio.channel.common.http.annotation.Sign;

import java.util.List;
import java.util.Map;

/**
 * @description 用于注解解析获得的数据
 */
public class ApiAttr {
    private final API apiInfo;
    private final List<ApiParam> apiParams;
    /**
     * Never null for attrs built by ApiAttrCreator, because an unsupported response type throws
     * while it is being built.
     */
    private final ReturnClass returnClass;
    //public 参数
    private final ImplicateValues implicateValues;
    /**
     * Null when there is no Headers annotation. Otherwise it holds only the entries that split
     * into exactly one name and one value.
     */
    private final Map<String,String> headers;
    private final Sign signInfo;
    private final Format requestBodyFormat;
    /**
     * Set only on the request object path. The method path always passes null.
     */
    private final RequestDataProcessor processor;

    public ApiAttr(API apiInfo, List<ApiParam> apiParams, ReturnClass returnClass, ImplicateValues implicateValues, Map<String, String> headers, Sign signInfo, Format requestBodyFormat, RequestDataProcessor processor) {
        this.apiInfo = apiInfo;
        this.apiParams = apiParams;
        this.returnClass = returnClass;
        this.implicateValues = implicateValues;
        this.headers = headers;
        this.signInfo = signInfo;
        this.requestBodyFormat = requestBodyFormat;
        this.processor = processor;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public ImplicateValues getImplicateValues() {
        return implicateValues;
    }

    public Sign getSignInfo() {
        return signInfo;
    }

    public Format getRequestBodyFormat() {
        return requestBodyFormat;
    }

    public RequestDataProcessor getProcessor() {
        return processor;
    }

    public static class ImplicateValues {
        private final Map<String,String> values;
        private final ParamAttr.Location location;

        public ImplicateValues(Map<String, String> values, ParamAttr.Location location) {
            this.values = values;
            this.location = location;
        }

        public Map<String, String> getValues() {
            return values;
        }

        public ParamAttr.Location getLocation() {
            return location;
        }
    }

    public static class ReturnClass {
        /**
         * isList and isOptional are both true for Optional<List<X>>. In that case clazz is X, the
         * element type, and not the container.
         */
        private final boolean isList;
        private final boolean isOptional;
        /**
         * Taken from the Format annotation on clazz, and null when clazz has none.
         */
        private final Format format;
        private final Class clazz;

        public boolean isList() {
            return isList;
        }

        public Class getClazz() {
            return clazz;
        }

        public boolean isOptional() {
            return isOptional;
        }

        public Format getFormat() {
            return format;
        }

        public ReturnClass(boolean isList, boolean isOptional, Format format, Class clazz) {
            this.isList = isList;
            this.isOptional = isOptional;
            this.format = format;
            this.clazz = clazz;
        }
    }

    public static class ApiParam {
        /**
         * For a method, this is the argument position. For a request object, it is the position in
         * getDeclaredFields, and ignored fields still use up their slot.
         */
        private final int index;
        private final ParamAttr.Location location;
        private final String key;
        private final boolean notnull;

        public ApiParam(int index, ParamAttr.Location location, String key, boolean notnull) {
            this.index = index;
            this.location = location;
            this.key = key;
            this.notnull = notnull;
        }
        public boolean isNotnull() {
            return notnull;
        }
        public int getIndex() {
            return index;
        }

        public ParamAttr.Location getLocation() {
            return location;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Returns the API annotation itself, not a URL string.
     */
    public API getUrl() {
        return apiInfo;
    }

    public List<ApiParam> getApiParams() {
        return apiParams;
    }



    public ReturnClass getReturnClass() {
        return returnClass;
    }

}
