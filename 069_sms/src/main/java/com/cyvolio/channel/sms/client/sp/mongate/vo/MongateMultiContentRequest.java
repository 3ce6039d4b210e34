/*
 * Holds account credentials and a list of per-message units for a multi-content send, plus one
 * packed string built from those units. Setting the units rebuilds the packed string at once. The
 * packed string carries the multix_mt parameter name, while the unit list is marked
 * ParameterIgnore. Changing the list after setting it leaves the packed string stale until
 * parseMultiContentPackage is called again.
 */
package com.cyvolio.channel.sms.client.sp.mongate.vo;

import com.cyvolio.channel.sms.util.http.annotation.HttpParameter;
import com.cyvolio.channel.sms.util.http.annotation.ParameterIgnore;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Request for mongate multi content API request.
 */
public class MongateMultiContentRequest {
    private static final Logger logger = LoggerFactory.getLogger(MongateMultiContentRequest.class);
    public static final String UNIT_FIELDS_DELIMITER = "|";
    public static final String PACKAGE_DELIMITER = ",";
    private String userId;
    private String password;
    @ParameterIgnore
    private List<MongateMultiContentRequestUnit> units;
    @HttpParameter(value = "multix_mt")
    private String multiContentPackage;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<MongateMultiContentRequestUnit> getUnits() {
        return units;
    }

    /**
     * The package is rebuilt here, so this throws whatever a unit's toPackageContent throws, and a
     * null list fails inside the rebuild.
     */
    public void setUnits(List<MongateMultiContentRequestUnit> units) throws Exception {
        this.units = units;
        // auto package
        parseMultiContentPackage();
    }

    /**
     * Parse all units to mongate required format package.
     */
    public String parseMultiContentPackage() throws Exception {
        StringBuilder builder = new StringBuilder();
        // Joins each unit's package text with a comma only between units. Units giving "A" and "B"
        // yield "A,B", and an empty list yields an empty string.
        for (Iterator<MongateMultiContentRequestUnit> iterator = units.iterator(); iterator.hasNext();) {
            MongateMultiContentRequestUnit unit = iterator.next();
            String packageContent = unit.toPackageContent();
            builder.append(packageContent);
            if (iterator.hasNext()) {
                builder.append(PACKAGE_DELIMITER);
            }
        }
        // The result is stored as well as returned, so the parameter field always matches the last
        // parse.
        multiContentPackage = builder.toString();
        if (logger.isDebugEnabled()) {
            logger.debug("Parse object: {} to package: {}", this, multiContentPackage);
        }
        return multiContentPackage;
    }

    public String getMultiContentPackage() {
        return multiContentPackage;
    }

    public void setMultiContentPackage(String multiContentPackage) {
        this.multiContentPackage = multiContentPackage;
    }
}
