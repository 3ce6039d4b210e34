/*
 * Declares how send clients are registered, found by spId, picked one spId-and-client pair at a
 * time, and given a shared MT status callback, with config reload taken from ConfigReloadable.
 */
package com.cyvolio.channel.sms.client.manager;

import com.cyvolio.channel.sms.client.SpClient;
import com.cyvolio.channel.sms.config.ConfigReloadable;
import com.cyvolio.channel.sms.mt.MtStatusCallback;

import java.util.Collection;
import java.util.Map;

/**
 * 管理SpClient
 */
public interface SpClientManager extends ConfigReloadable {

    /**
     * 根据spId获得SpClient
     */
    SpClient getSpClient(String spId);

    /**
     * 设置mt发送回调
     */
    void setStatusCallBack(MtStatusCallback mtStatusCallback);

    /**
     * 获取mt发送回调
     */
    MtStatusCallback getStatusCallBack();


    void setSpClients(Collection<SpClient> spClients);

    /**
     * Yields one spId paired with the client that serves it.
     */
    Map.Entry<String, SpClient> getNextSpIdAndSpClientMap();


}
