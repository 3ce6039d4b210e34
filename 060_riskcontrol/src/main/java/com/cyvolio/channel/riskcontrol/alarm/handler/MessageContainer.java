/*
 * Caches RiskControlResult objects by data id in a HashMap guarded by a read-write lock. put,
 * remove and clear take the exclusive write lock. get and getAllValues share the read lock, so
 * several readers can proceed at once while writers wait. getMap is the exception: it returns the
 * map itself with no locking.
 */
package com.cyvolio.channel.riskcontrol.alarm.handler;

import com.cyvolio.channel.db.pojo.RiskControlResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.springframework.stereotype.Component;

/**
 *
 * <p>Project: riskcontrol</p>
 * <p>Title: MessageContainer.java</p>
 * <p>Description: 消息加锁缓存</p>
 */

@Component
public class MessageContainer {
    private final ReadWriteLock rdl = new ReentrantReadWriteLock();
    private final Lock r = rdl.readLock();
    private final Lock w = rdl.writeLock();
    private final Map<String, RiskControlResult> map = new HashMap<String, RiskControlResult>();

    public void put(String dataId, RiskControlResult riskControlResult) {
        w.lock();
        try {
            map.put(dataId, riskControlResult);
        } finally {
            w.unlock();
        }
    }

    public void put(RiskControlResult riskControlResult) {
        w.lock();
        try {
            // The key comes from the result's own data id, so a later result with the same id
            // replaces the earlier one. A null result throws before the map changes, and finally
            // still releases the lock.
            map.put(riskControlResult.getDataId(), riskControlResult);
        } finally {
            w.unlock();
        }
    }

    public void remove(String dataId) {
        w.lock();
        try {
            map.remove(dataId);
        } finally {
            w.unlock();
        }
    }

    public void clear() {
        w.lock();
        try {
            map.clear();
        } finally {
            w.unlock();
        }
    }

    public RiskControlResult get(String dataId) {
        r.lock();
        try {
            return map.get(dataId);
        } finally {
            r.unlock();
        }
    }

    public Collection<RiskControlResult> getAllValues(){
        r.lock();
        try {
            // The values are copied while the read lock is held, so the caller can iterate the
            // snapshot while other threads keep writing.
            return new ArrayList<RiskControlResult>(map.values());
        } finally {
            r.unlock();
        }
    }

    /**
     * This returns the live map without taking any lock, so reads or writes made through it are
     * not guarded by rdl.
     */
    public Map<String, RiskControlResult> getMap() {
        return map;
    }
}
