/*
 * Declares the ConfigInfo operations that ConfigInfoDAOImpl forwards to, where lookup and delete
 * take a whole ConfigInfo object rather than a key.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.ConfigInfo;

import java.util.List;

public interface ConfigInfoMapper {
    public void saveConfigInfo(ConfigInfo configInfo);

    public void updateConfigInfo(ConfigInfo configInfo);

    public List<ConfigInfo> getConfigInfo(ConfigInfo configInfo);

    public void deleteConfigInfo(ConfigInfo configInfo);

}
