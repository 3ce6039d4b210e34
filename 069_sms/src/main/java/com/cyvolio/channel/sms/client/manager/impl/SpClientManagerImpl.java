/*
 * Holds the SpClient objects given through setSpClients and, on each reload, gives every client
 * its own SpInfo entries looked up by spClass, then rebuilds a shared spId-to-client map from the
 * same lookup. Lookups by spId read that map directly, while getNextSpIdAndSpClientMap walks its
 * entries in turn using a shared counter. setSpClients must run before afterPropertiesSet, because
 * the first reload iterates the clients collection. The status callback is stored here and copied
 * onto each client at the moment it is set.
 */
package com.cyvolio.channel.sms.client.manager.impl;

import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.cyvolio.channel.sms.client.SpClient;
import com.cyvolio.channel.sms.client.manager.SpClientManager;
import com.cyvolio.channel.sms.entity.SpInfo;
import com.cyvolio.channel.sms.mt.MtStatusCallback;
import com.cyvolio.channel.sms.service.SpInfoService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public class SpClientManagerImpl implements SpClientManager, InitializingBean {
    private static final Logger logger = LoggerFactory.getLogger(SpClientManagerImpl.class);

    /**
     * Supplied through setSpClients; both reloads and setStatusCallBack iterate it, so it must be
     * set before any of them runs.
     */
    private Collection<SpClient> spClients;
    @Autowired
    private SpInfoService spInfoService;

    /**
     * Maps each spId to the client whose spClass owns it; rebuilt from scratch on every reload.
     */
    private Map<String, SpClient> spIdAndSpClientMap = Maps.newConcurrentMap();
    private MtStatusCallback mtStatusCallback;
    /**
     * Round-robin position for getNextSpIdAndSpClientMap, set back to zero once it reaches 1000.
     */
    private AtomicInteger increment = new AtomicInteger();

    /**
     * Errors are logged and not rethrown; this returns false when a reload fails partway.
     */
    @Override
    public boolean reloadConfig() {
        try {
            logger.info("Reloading configs...");

            // Clients get their SpInfo maps first; if this throws, the spId map is left as it was
            // and false is returned.
            reloadSpClientConfigs();

            reloadSpIdAndSp();

            logger.info("Complete reloaded configs...");

        } catch (Exception e) {
            logger.error("", e);
            return false;
        }
        return true;
    }

    private synchronized void reloadSpIdAndSp() {
        // Because the map is rebuilt from empty, spIds the service no longer returns drop out.
        spIdAndSpClientMap.clear();

        //重新建立spId到spClient的映射
        for (SpClient spClient : spClients) {
            String spClass = spClient.spClass();
            // A client with no spClass, or whose spClass has no SpInfo, gets no entries and so can
            // never be found by spId.
            if (Strings.isNullOrEmpty(spClass)) {
                logger.warn("No SpClass presents from SpClient: {}", spClient);
                continue;
            }

            //加载该spClient可用的SpInfo
            Collection<SpInfo> spInfoCollectionBySpClass = spInfoService.getSpInfoCollectionBySpClass(spClass);

            if (CollectionUtils.isEmpty(spInfoCollectionBySpClass)) {
                logger.warn("No sp config found with SpClient: {}, SpClass: {}", spClient, spClass);
                continue;
            }

            //保存到map中
            for (SpInfo spInfo : spInfoCollectionBySpClass) {
                // An SpInfo without a spId is skipped; if two clients share a spId, the client
                // iterated last keeps it.
                String spId = spInfo.getSpId();
                if (Strings.isNullOrEmpty(spId)) {
                    logger.warn("No SpId found from SpInfo: {}", spInfo);
                    continue;
                }

                logger.info("Found SpId: {} and matches: {}", spId, spClient);
                spIdAndSpClientMap.put(spId,spClient);
            }
        }
    }


    private synchronized void reloadSpClientConfigs() {
        //重新加载spClient并设置config
        for (SpClient spClient : spClients) {

            // A fresh map per client, so each client only sees SpInfo entries of its own spClass.
            Map<String,SpInfo> spIdSpInfoMap = new HashMap<>();

            String spClass = spClient.spClass();
            if (Strings.isNullOrEmpty(spClass)) {
                logger.warn("No SpClass presents from SpClient: {}", spClient);
                continue;
            }

            //加载该spClient可用的SpInfo
            Collection<SpInfo> spInfoCollectionBySpClass = spInfoService.getSpInfoCollectionBySpClass(spClass);

            if (CollectionUtils.isEmpty(spInfoCollectionBySpClass)) {
                logger.warn("No sp config found with SpClient: {}, SpClass: {}", spClient, spClass);
                continue;
            }

            //把该SpClient的SpInfo保存到map中并设置到SpClient里
            for (SpInfo spInfo : spInfoCollectionBySpClass) {
                String spId = spInfo.getSpId();

                // Two SpInfo with the same spId leave only the later one in this client's map.
                spIdSpInfoMap.put(spId, spInfo);
            }

            logger.info("Setting config map: {} to sp client: {}", spIdSpInfoMap, spClient);
            // A client skipped above keeps whatever config an earlier reload gave it, since
            // setSpConfig is not called for it.
            spClient.setSpConfig(spIdSpInfoMap);
        }
    }

    @Override
    public SpClient getSpClient(String spId) {
        // Null for an spId that no reload has mapped.
        return spIdAndSpClientMap.get(spId);
    }

    @Override
    public void setStatusCallBack(MtStatusCallback mtStatusCallback) {
        this.mtStatusCallback = mtStatusCallback;
        logger.info("Setting mtStatusCallback: {} to sp clients: {}", mtStatusCallback, spClients);
        // Only the clients present now receive it; clients passed in later through setSpClients
        // are not given the stored callback.
        for (SpClient spClient : spClients) {
            spClient.setStatusCallback(mtStatusCallback);
        }

    }

    @Override
    public MtStatusCallback getStatusCallBack() {
        return mtStatusCallback;
    }

    @Override
    public void setSpClients(Collection<SpClient> spClients) {
        this.spClients = spClients;
    }

    @Override
    public Map.Entry<String,SpClient> getNextSpIdAndSpClientMap() {
        if (spIdAndSpClientMap.isEmpty()) {
            return null;
        }

        // 轮询选取下一个spId与SpClient
        Object[] entries = spIdAndSpClientMap.entrySet().toArray();
        int len = entries.length;
        if (len == 0) {
            return null;
        }
        // Example: with 3 entries and the counter at 7, index is 7 % 3 = 1 and the counter becomes
        // 8; when the counter reaches 1000 it is reset, so the next pick starts again at entry 0.
        int index = increment.getAndIncrement() % len;
        if (increment.get() >= 1000) {
            increment.set(0);
        }
        // Keeps the index inside the snapshot bounds whatever value the counter holds.
        if (index < 0 || index >= len) {
            index = 0;
        }

        // Unchecked cast; the array holds only the map's own entries.
        return (Map.Entry<String, SpClient>) entries[index];
    }


    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs once Spring has injected spInfoService; a failed reload is only logged, since the
        // boolean result is ignored here and startup goes on.
        reloadConfig();
    }
}
