/*
 * Reloads system parameters through the facade on request and tells the user, by a browser alert,
 * whether the reload worked.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.common.util.FunRef;

import org.apache.log4j.Logger;

@FunRef(value = "TcLoadPara")
public class LoadParaManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(LoadParaManagedBean.class);
	public String doLoadpara(){
		try {
			facade.doLoadPara();
			this.alertJS("系统参数重载成功");
		} catch (Exception e) {
			e.printStackTrace();
			this.alertJS("系统参数重载失败");
		}
		return "";
	}
}
