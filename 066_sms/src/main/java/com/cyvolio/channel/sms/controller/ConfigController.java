/*
 * Exposes an admin HTTP endpoint that asks each injected ConfigReloadable bean, in turn, to reload
 * its configuration. A failure in one bean is logged and does not stop the others, and the
 * endpoint answers SUCCESS in every case.
 */
package com.cyvolio.channel.sms.controller;

import com.cyvolio.channel.sms.config.ConfigReloadable;
import com.cyvolio.channel.sms.entity.ReturnResult;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/admin/config")
@ResponseBody
public class ConfigController {
	private static final Logger logger = LoggerFactory.getLogger(ConfigController.class);

	/**
	 * This injection is optional. When the context holds no ConfigReloadable beans the field stays
	 * null, and reloadConfigs treats that as nothing to do.
	 */
	@Autowired(required=false)
	private Collection<ConfigReloadable> configReloadables;

	/**
	 * 调用所有的ConfigReloadable中的重载配置方法<br>
	 * pathinfo: /admin/config/reload<br>
	 * 
	 * @return
	 */
	@RequestMapping(value = "/reload")
	public ReturnResult reloadConfigs() {

		if(configReloadables == null) {
			return ReturnResult.SUCCESS;
		}

		for (ConfigReloadable configReloadable : configReloadables) {
			// Each reload has its own try, so an exception from one bean is logged and the loop
			// moves on to the next.
			try {
				logger.info("Reload configs in: {}", configReloadable);
				configReloadable.reloadConfig();
			} catch (Exception e) {
				logger.error("Error when reload config: " + configReloadable + " message: " + e.getMessage() , e);
			}
		}

		return ReturnResult.SUCCESS;
	}

}
