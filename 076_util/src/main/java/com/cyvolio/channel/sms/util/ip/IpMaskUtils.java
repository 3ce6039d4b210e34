/*
 * Decides whether an IPv4 address falls inside a network written as "a.b.c.d" or "a.b.c.d/n". The
 * string form of isIpInMask turns the address into a 32-bit int and parses the config into a
 * subnet int and a prefix length. It then hands both to the int form, which compares the two
 * addresses under the same high-bit mask.
 */
package com.cyvolio.channel.sms.util.ip;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * 用于计算IP地址是否在某一网络内
 *
 */
public abstract class IpMaskUtils {

    private static final Logger logger = LoggerFactory.getLogger(IpMaskUtils.class);

    public static int convertIpAddressToInt(String ipString) throws UnknownHostException {
        Inet4Address inet4Address = (Inet4Address) InetAddress.getByName(ipString);
        byte[] ipBytes = inet4Address.getAddress();
        int ip = ipBytes[0] & 0xFF;
        ip = ip << 8 | ipBytes[1] & 0xFF;
        ip = ip << 8 | ipBytes[2] & 0xFF;
        ip = ip << 8 | ipBytes[3] & 0xFF;
        return ip;
    }

    /**
     * @param subnetConfig 192.168.0.1/16
     */
    public static int[] parseSubnetConfig(String subnetConfig) {
        Assert.hasText(subnetConfig, "Subnet config is null!");
        // With no "/" the prefix length stays 0; with several, only the first two parts are read.
        String[] subnetAndMask = subnetConfig.split("/");
        Integer ip = null;
        Integer bits = 0;
        if (subnetAndMask.length == 1) {
            try {
                ip = convertIpAddressToInt(subnetAndMask[0]);
            } catch (Exception e) {
                logger.error("Illegal ip format: " + subnetConfig + ", message: " + e.getMessage(), e);
            }
        } else {
            try {
                ip = convertIpAddressToInt(subnetAndMask[0]);
                bits = Integer.parseInt(subnetAndMask[1]);
            } catch (Exception e) {
                // Clearing ip makes a bad prefix length fail the assertion below in the same way
                // as a bad address.
                ip = null;
                logger.error("Illegal ip format: " + subnetConfig + ", message: " + e.getMessage(), e);
            }
        }
        Assert.notNull(ip, "Illegal config format! format: 192.168.0.1 or 192.168.0.1/16");
        if (logger.isDebugEnabled()) {
            logger.debug("Parse subnetConfig: {} to subnet: {} bits: {}", subnetConfig, ip, bits);
        }
        return new int[] { ip, bits };
    }

    public static boolean isIpInMask(String ipString, String config) throws UnknownHostException {
        int ip = IpMaskUtils.convertIpAddressToInt(ipString);
        int[] subnetAndBits = IpMaskUtils.parseSubnetConfig(config);
        int subnet = subnetAndBits[0];
        int bits = subnetAndBits[1];
        return isIpInMask(ip, subnet, bits);
    }

    public static boolean isIpInMask(int ip, int subnet, int bits) {
        int mask = 0xFFFFFFFF << (32 - bits);
        boolean b = (subnet & mask) == (ip & mask);
        if (logger.isDebugEnabled()) {
            logger.debug("({} & {})(subnet & mask): {}, ({} & {})(ip & mask): {}", Integer.toHexString(subnet),
                    Integer.toHexString(mask), Integer.toHexString(subnet & mask),
                    Integer.toHexString(ip), Integer.toHexString(mask), Integer.toHexString(ip & mask));
        }
        return b;
    }
}
