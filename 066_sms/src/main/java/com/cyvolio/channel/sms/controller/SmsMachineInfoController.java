/*
 * Registers the running host in a shared cache at startup and serves read-only lookups of
 * registered hosts. After Spring injects the cache provider, afterPropertiesSet builds a
 * MachineInfo from the local machine number, host name and IP. It stores that MachineInfo as JSON
 * in the MACHINE_INFO group, named by its machine number. The GET endpoints read the same group
 * back: every entry, one entry by machine number, or one entry by a unique number from which
 * SequenceGenerator extracts the machine number. Read failures are rethrown as
 * IllegalStateException, while a failed startup registration is only logged, so the bean still
 * starts.
 */
package com.cyvolio.channel.sms.controller;

import com.cyvolio.channel.sms.cache.CacheException;
import com.cyvolio.channel.sms.cache.CacheService;
import com.cyvolio.channel.sms.cache.CacheServiceProvider;
import com.cyvolio.channel.sms.cache.vo.Cache;
import com.cyvolio.channel.sms.entity.MachineInfo;
import com.cyvolio.channel.sms.util.NetWorkUtils;
import com.cyvolio.channel.sms.util.SequenceGenerator;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * SmsMachineInfo Controller<br>
 *
 */
@RestController
@RequestMapping("/machineInfo")
public class SmsMachineInfoController implements InitializingBean {

    /**
     * The cache group shared by the writer and the readers. Each entry in it is named by a machine
     * number and holds MachineInfo JSON.
     */
    public static final String CACHE_GROUP_MACHINE_INFO = "MACHINE_INFO";

    private static final Logger logger = LoggerFactory.getLogger(SmsMachineInfoController.class);

    @Autowired
    private CacheServiceProvider cacheServiceProvider;

    /**
     * Returns one MachineInfo per cache entry in the group, in the order the cache service returns
     * them.
     */
    @GetMapping("")
    public Collection<MachineInfo> getMachineInfo() {

        Collection<MachineInfo> machineInfoCollection = getMachineInfoCollection();

        if (logger.isDebugEnabled()) {
            logger.debug("Getting machineInfo collection: {}", machineInfoCollection);
        }

        return machineInfoCollection;
    }

    /**
     * Returns null when nothing is cached under the given number.
     */
    @GetMapping("/machineNumber/{machineNumber}")
    public MachineInfo getMachineInfoByMachineNumber(@PathVariable String machineNumber) {

        MachineInfo machineInfo = findMachineInfoByNumber(machineNumber);

        logger.info("Found machineInfo: {} by machineNumber: {}", machineInfo, machineNumber);

        return machineInfo;
    }

    @GetMapping("/uniqueNumber/{uniqueNumber}")
    public MachineInfo getMachineInfoByUniqueNumber(@PathVariable String uniqueNumber) {

        // SequenceGenerator extracts a machine number from the unique number, and the lookup then
        // runs exactly as for /machineNumber.
        String machineNumber = SequenceGenerator.getMachineNumberBySequence(uniqueNumber);
        MachineInfo machineInfo = findMachineInfoByNumber(machineNumber);

        logger.info("Found machineInfo: {} by uniqueNumber: {}", machineInfo, uniqueNumber);
        return machineInfo;
    }


    /**
     * Runs once after injection, so cacheServiceProvider is already set when initMachineInfo uses
     * it. Registration therefore happens during bean initialization.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        initMachineInfo();
    }

    private MachineInfo findMachineInfoByNumber(String machineNumber) {
        // The service is fetched from the provider on every call instead of being kept in a field.
        CacheService cacheService = cacheServiceProvider.getCacheService();
        try {
            String cacheValue = cacheService.getCacheValue(CACHE_GROUP_MACHINE_INFO, machineNumber);
            // A missing entry is a normal outcome and yields null. Only cache or JSON errors
            // become exceptions.
            if (cacheValue == null) {
                return null;
            }
            return MachineInfo.fromJson(cacheValue);
        } catch (Exception e) {
            logger.error("Error when getting machine info by machineNumber: " + machineNumber + ". Message: " + e.getMessage(), e);
            // The error is wrapped in an unchecked exception, so the endpoint methods need no
            // throws clause.
            throw new IllegalStateException("Error when getting machine info by machineNumber: " + machineNumber, e);
        }
    }

    private Collection<MachineInfo> getMachineInfoCollection() {
        CacheService cacheService = cacheServiceProvider.getCacheService();

        try {
            Collection<Cache> caches = cacheService.getCachesByGroup(CACHE_GROUP_MACHINE_INFO);
            // The list is presized to the number of cache entries, since each entry becomes one
            // MachineInfo.
            Collection<MachineInfo> machineInfos = new ArrayList<>(caches.size());

            for (Cache cache : caches) {
                String cacheValue = cache.getCacheValue();
                // One entry that cannot be parsed fails the whole listing, because the exception
                // leaves the loop and is rethrown below.
                MachineInfo machineInfo = MachineInfo.fromJson(cacheValue);
                machineInfos.add(machineInfo);
            }

            return machineInfos;
        } catch (Exception e) {
            logger.error("Error when getting cache by group: " + CACHE_GROUP_MACHINE_INFO + ". Error message: " + e.getMessage(), e);
            throw new IllegalStateException("Error when getting cache by group: " + CACHE_GROUP_MACHINE_INFO, e);
        }
    }

    private void initMachineInfo() {
        String widthMachineNumber = null;

        try {
            // If any network lookup throws UnknownHostException, nothing is registered and startup
            // continues.
            widthMachineNumber = NetWorkUtils.getWidthMachineNumber();

            // 宿主机名
            String hostName = NetWorkUtils.getHostName();
            // 宿主IP地址
            String hostIp = NetWorkUtils.getHostIp(NetWorkUtils.getInetAddress());

            MachineInfo machineInfo = new MachineInfo();
            machineInfo.setMachineNumber(widthMachineNumber);
            machineInfo.setHostName(hostName);
            machineInfo.setIp(hostIp);


            addMachineInfo(machineInfo);

        } catch (UnknownHostException e) {
            logger.error("Error when getting machine info. Message: " + e.getMessage(), e);
        }
    }

    private void addMachineInfo(MachineInfo machineInfo) {
        Cache cache = new Cache();
        cache.setCacheGroup(CACHE_GROUP_MACHINE_INFO);
        // The cache name is the machine number, the same key that findMachineInfoByNumber reads.
        cache.setCacheName(machineInfo.getMachineNumber());
        cache.setCacheValue(machineInfo.toJson());

        CacheService cacheService = cacheServiceProvider.getCacheService();

        // A failed write is logged and swallowed, and the host is then absent from the lookups.
        try {
            cacheService.setCache(cache);
        } catch (CacheException e) {
            logger.error("Error when settings cache: " + cache + ". Error message: " + e.getMessage(), e);
        }

    }
}
