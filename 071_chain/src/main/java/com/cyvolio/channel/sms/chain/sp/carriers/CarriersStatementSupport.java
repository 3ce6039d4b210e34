/*
 * Maps mobile-number prefixes to carriers and finds the carrier of a number by its longest
 * configured prefix. The prefixes come from four comma-separated config strings, one per carrier,
 * fetched from MobileCarriersConfigService. reloadConfig runs once when Spring initialises the
 * bean and again on each ConfigReloadable reload; it clears and refills the shared map and
 * recomputes maxStatementLength while holding both the locked flag and the write lock.
 * findCarriersByMobile waits while the flag is set, then reads under the read lock, trying
 * prefixes from longest to shortest.
 */
package com.cyvolio.channel.sms.chain.sp.carriers;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.cyvolio.channel.sms.carriers.MobileCarriersConfigService;
import com.cyvolio.channel.sms.config.ConfigReloadable;
import com.cyvolio.channel.sms.constants.SmsCarriers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 电信运营商相关支持类。
 * <p>
 * 主要用于获取运营商语句配置，更新语句配置</p>
 */
@Component
public class CarriersStatementSupport implements ConfigReloadable, InitializingBean {
    
    private static final Logger logger = LoggerFactory.getLogger(CarriersStatementSupport.class);
    
    @Autowired
    private MobileCarriersConfigService mobileCarriersConfigService;
    
    /**
     * Keys are trimmed prefixes. Carriers load in the order MOBILE, UNICOM, TELECOM,
     * INTERNATIONAL, so a prefix listed under two carriers ends up mapped to the one loaded later.
     */
    private Map<String, SmsCarriers> carriersStatementsMap = new HashMap<String, SmsCarriers>();
    
    /** longest configured prefix, upper bound for the prefix search */
    private int maxStatementLength;
    
    /**
     * Set for the whole of reloadConfig. A second reload waits on it so that two reloads never
     * overlap, and lookups check it before taking the read lock.
     */
    private AtomicBoolean locked = new AtomicBoolean(false);
    
    private final ReadWriteLock mapLock = new ReentrantReadWriteLock();
    
    /**
     * Example: with "138" and "1380" configured, maxStatementLength is 4, so "13800001111" tries
     * "1380" first and returns its carrier; "138" is only tried if the longer prefix misses.
     * Returns absent for a null or empty number, or when nothing matches.
     */
    public Optional<SmsCarriers> findCarriersByMobile(String mobile) {
        if(Strings.isNullOrEmpty(mobile)){
            return Optional.absent();
        }
        // for concurrent
        while(locked.get()){
            // 一般情况下不会执行、是死循环
            logger.warn("Carriers map is locked, so waiting for unlock.");
        }
        
        mapLock.readLock().lock();
        try {
        // 循环找到最大配置项， 然后通过各个子项进行匹配。
        for(int statementLength = Math.min(this.maxStatementLength, mobile.length()); statementLength > 0; statementLength--){
            String statement = mobile.substring(0, statementLength);
            SmsCarriers smsCarriers = carriersStatementsMap.get(statement);
            if(smsCarriers != null){
                if(logger.isDebugEnabled()){
                    logger.debug("Found SmsCarriers: {} by mobile: {}",smsCarriers, mobile);
                }
                return Optional.of(smsCarriers);
            }
        }
        logger.warn("Could'nt found carriers by mobile: {}", mobile);
        return Optional.absent();
        } finally {
            // Releases the read lock on both return paths, including the early match.
            mapLock.readLock().unlock();
        }
    }
    
    @Override
    public boolean reloadConfig() {
        // prevent other thread
        while(!locked.compareAndSet(false, true)){
            // 一般情况下不会执行、是死循环
            logger.warn("Another thread is locked, so waiting for unlock.");
        }
        // Waits for lookups already holding the read lock to finish, so that no reader sees the
        // map half cleared or half refilled.
        mapLock.writeLock().lock();
        try {
            String mobileStatementConfig = mobileCarriersConfigService.getCarriersMobileStatementConfig();
            String unicomStatementConfig = mobileCarriersConfigService.getCarriersUnicomStatementConfig();
            String telecomStatementConfig = mobileCarriersConfigService.getCarriersTelecomStatementConfig();
            String internationalStatementConfig = mobileCarriersConfigService.getCarriersInternationalStatementConfig();
            
            // The map is cleared and refilled in place. findCarriersByMobile waits on the map
            // lock until this finishes.
            this.carriersStatementsMap.clear();
            
            // Each carrier loads on its own. A null or empty config returns false for that carrier
            // only, and the rest still load.
            boolean mobileOk = loadMobileStatement(SmsCarriers.MOBILE, mobileStatementConfig);
            boolean unicomOk = loadMobileStatement(SmsCarriers.UNICOM, unicomStatementConfig);
            boolean telecomOk = loadMobileStatement(SmsCarriers.TELECOM, telecomStatementConfig);
            boolean internationalOk = loadMobileStatement(SmsCarriers.INTERNATIONAL, internationalStatementConfig);
            
            // Must run after all four loads because it scans the final key set.
            loadMaxStatementLength();
            
            // 只要有一个有就可以
            return mobileOk || unicomOk || telecomOk || internationalOk;
            
        } catch (Exception e) {
            // An exception from the config service or parsing is logged here, and the method falls
            // through to return false.
            logger.error("", e);
        }finally{
            mapLock.writeLock().unlock();
            // Cleared only after the write lock is released, so waiting lookups and reloads can
            // proceed.
            locked.compareAndSet(true, false);
        }
        return false;
    }
    
    /**
     * 找到最大的长度值。
     */
    private void loadMaxStatementLength() {
        // Stays -1 when the map is empty, which makes the lookup loop run zero times.
        this.maxStatementLength = -1;
        
        Set<String> keySet = this.carriersStatementsMap.keySet();
        for (String statement : keySet) {
            int length = statement.length();
            if(length > this.maxStatementLength){
                this.maxStatementLength = length;
            }
        }
        
    }
    
    /**
     * Example: the config "134, 135" puts "134" and "135" for the given carrier and returns true.
     */
    private boolean loadMobileStatement(SmsCarriers carriers, String statementConfig) {
        Optional<List<String>> optional = this.parseStatementConfig(statementConfig);
        if(optional.isPresent()){
            List<String> list = optional.get();
            for (String statement : list) {
                carriersStatementsMap.put(statement, carriers);
            }
            return true;
        }
        logger.error("No mobile carriers statement found!");
        return false;
    }
    
    /**
     * 分解语句配置。
     */
    private Optional<List<String>> parseStatementConfig(String statementConfig) {
        // A null or empty config gives absent, which loadMobileStatement reports as a failed load.
        if(Strings.isNullOrEmpty(statementConfig)){
            return Optional.absent();
        }
        List<String> result = new ArrayList<String>();
        
        // String.split drops trailing empty strings, so "134,135," yields two entries.
        String[] statements = statementConfig.split(",");
        for (String statement : statements) {
            result.add(statement.trim());
        }
        
        return Optional.of(result);
    }
    
    @Override
    public void afterPropertiesSet() throws Exception {
        // Fills the map as soon as Spring has injected mobileCarriersConfigService, so lookups
        // work right after startup. The boolean result is ignored here.
        this.reloadConfig();
    }
    
}
