/*
 * Loads one properties file from the class path when constructed, then answers key lookups from
 * that copy.
 */
package com.cyvolio.xlcommons.util.properties;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The classpath file name + ".properties", read as UTF-8.
 */
public class Properties {
    private final java.util.Properties props = new java.util.Properties();

    public Properties(String name) {
        // Adds the suffix only when it is missing, so "app" and "app.properties" load the same
        // file.
        String file = name.endsWith(".properties") ? name : name + ".properties";
        // Names resolve from the class-path root through the class loader, so a leading slash
        // would not match.
        try (InputStream in = Properties.class.getClassLoader().getResourceAsStream(file)) {
            // A missing file makes the constructor fail, rather than leaving an object with no
            // keys.
            if (in == null) {
                throw new IllegalArgumentException("properties file not found: " + file);
            }
            props.load(new InputStreamReader(in, "UTF-8"));
        } catch (java.io.IOException e) {
            // Read errors also become IllegalArgumentException, so callers deal with one exception
            // type.
            throw new IllegalArgumentException("can't read " + file, e);
        }
    }

    /**
     * Returns null for a key that the file does not contain.
     */
    public String getPropertie(String key) {
        return props.getProperty(key);
    }
}
