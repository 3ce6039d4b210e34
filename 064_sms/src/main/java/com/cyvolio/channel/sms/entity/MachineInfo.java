/*
 * Three-string bean that converts itself to and from JSON through JacksonHelper; it keeps Object's
 * equals and hashCode.
 */
package com.cyvolio.channel.sms.entity;

import com.cyvolio.channel.sms.util.JacksonHelper;

import java.io.IOException;

/**
 * A gateway node, registered in the cache at start-up under its machine number.
 */
public class MachineInfo {
    private String machineNumber;
    private String hostName;
    private String ip;

    public String getMachineNumber() {
        return machineNumber;
    }

    public void setMachineNumber(String machineNumber) {
        this.machineNumber = machineNumber;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Returns whatever JacksonHelper.getJsonString yields; unlike fromJson it declares no checked
     * exception.
     */
    public String toJson() {
        return JacksonHelper.getJsonString(this);
    }

    public static MachineInfo fromJson(String json) throws IOException {
        // A null string gives null without touching the parser; an empty string is still handed to
        // JacksonHelper.
        if (json == null) {
            return null;
        }
        return JacksonHelper.convertJsonByClass(json, MachineInfo.class);
    }

    @Override
    public String toString() {
        // Values sit inside single quotes, so a null field prints as 'null', the same as the text
        // null.
        return "MachineInfo{" + "machineNumber='" + machineNumber + '\'' + ", hostName='" + hostName + '\'' + ", ip='" + ip + '\'' + '}';
    }
}
