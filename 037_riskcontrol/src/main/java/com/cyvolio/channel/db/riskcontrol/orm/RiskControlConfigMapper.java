/*
 * Declares read-only access to risk control configs: every active config as a list, or one config
 * by its config number.
 */
package com.cyvolio.channel.db.riskcontrol.orm;

import com.cyvolio.channel.db.riskcontrol.pojo.RiskControlConfig;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface RiskControlConfigMapper {

    List<RiskControlConfig> listAllActiveRiskControlConfig() throws DataAccessException;
    
    RiskControlConfig getRiskControlConfig(String configNo) throws DataAccessException;
}
