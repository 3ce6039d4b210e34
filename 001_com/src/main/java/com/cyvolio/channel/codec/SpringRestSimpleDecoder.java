/*
 * Decodes Feign responses from JSON with Jackson, and handles two shapes. If the body has an
 * "_embedded" object, entries are taken from the key that matches the target class's plural simple
 * name. If it does not, the body is read as a single object or as an array. A parameterized return
 * type is treated as a list whose element class is its first type argument.
 */
package com.cyvolio.channel.codec;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.FeignException;
import feign.Response;
import feign.codec.DecodeException;
import feign.codec.Decoder;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SpringRestSimpleDecoder implements Decoder {
    private ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public Object decode(Response response, Type type) throws IOException, DecodeException, FeignException {
        // Types that are neither a plain Class nor a ParameterizedType decode to null without
        // reading the body.
        if (type instanceof Class || type instanceof ParameterizedType) {
        } else {
            return null;
        }

        // The body is read into a tree once, so both response shapes can be examined.
        JsonNode jsonNode = objectMapper.readTree(response.body().asInputStream());
        JsonNode node = jsonNode.get("_embedded");
        Class clazz = null;
        boolean isList = false;
        if (type instanceof Class) {
            clazz = (Class) type;
        } else if (type instanceof ParameterizedType) {
            isList = true;
            // Only the first type argument is used, so any parameterized type gives a List of that
            // element class.
            clazz = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
        } else {
            throw new UnsupportedOperationException("");
        }

        // A body without "_embedded" is plain JSON.
        if (node == null) {
            if (isList) {
                List list = new ArrayList(1);
                // For a list target, an array body contributes every element, and a single object
                // body is wrapped into a list of one.
                if (jsonNode.isArray()) {
                    for (JsonNode j : jsonNode) {
                        list.add(objectMapper.treeToValue(j, clazz));
                    }
                } else {
                    list.add(objectMapper.treeToValue(jsonNode, clazz));
                }
                return list;
            } else {
                return objectMapper.treeToValue(jsonNode, clazz);
            }
        }

        // Each "_embedded" key is compared with the pluralized class name, ignoring case. For
        // example, class Order matches the key "orders". If no key matches, the result is an empty
        // list.
        Iterator<String> names = node.fieldNames();
        List list = new LinkedList();
        while (names.hasNext()) {
            String name = names.next();
            String another = getName(clazz);
            if (name.equalsIgnoreCase(another)) {
                JsonNode jn = node.get(name);
                for (JsonNode j : jn) {
                    list.add(objectMapper.treeToValue(j, clazz));
                }
            }
        }
        return list;
    }

    // plural form of the class name, used as the key inside "_embedded"
    private String getName(Class c) {
        // For example, Address becomes Addresses and Quiz becomes Quizes.
        String name = c.getSimpleName();
        if (name.endsWith("z") || name.endsWith("s")) {
            return name + "es";
        }

        // Every other name just gets an "s", so Order becomes Orders.
        return name + "s";
    }
}
