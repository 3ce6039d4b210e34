/*
 * Post-login check on the current user: it reloads that user's record by login number. When the
 * record has a non-empty copartner number, it resets the "userinfo" bean, invalidates the session,
 * deletes the user cookie and throws, which aborts the login. Otherwise it picks the user's
 * working page and a session "isSuperman" flag from the superman value, then stores the user back.
 */
package com.cyvolio.card.plugin;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.web.model.BaseManagedBean;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.plugin.LoginPluginable;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.util.UserCookie;
import com.cyvolio.common.vo.UserInfo;
import com.cyvolio.common.vo.Users;

import org.apache.log4j.Logger;

/**
 * 用户登录时检查用户，代理商用户不能登录系统
 */
public class LoginPlugin extends BaseManagedBean implements LoginPluginable {

	private static Logger logger = Logger.getLogger(LoginPlugin.class);
	
	@Override
	public String run() {
		
    	logger.info("LoginPlugin.run() getRemoteHost=" + this.getHttpServletRequest().getRemoteHost());
    	logger.info("LoginPlugin.run() getRemoteAddr=" + this.getHttpServletRequest().getRemoteAddr());

		UserInfo user = this.currentUserInfo();
		
		Users u = IFacadeCommon.INSTANCE.getUsersByUserLogNo(user.getUserlogno());
		
		// 代理商用户不能登录迅雷卡网
    	logger.info("LoginPlugin.run() u.getCopartnerno()=" + u.getCopartnerno());
		// A non-empty copartner number rejects the login, and the exception message carries a
		// "-1|" prefix.
		if(!isEmpty(u.getCopartnerno())){
			this.mergeBean(new UserInfo(), "userinfo");
			this.getHttpServletRequest().getSession().invalidate();
			String contextPath = this.getContextPath();
			// An empty context path falls back to "/" so the cookie path is never empty.
			if (StringTools.isEmpty(contextPath)) {
				contextPath = "/";
			}
			UserCookie uc = new UserCookie(this.getHttpServletRequest(), 
					this.getHttpServletResponse(), contextPath, null);
			uc.delObject(UserInfo.class);
			throw new XLCardRuntimeException("-1|" + "代理商用户不能登录！");
		}else{
    		// Only a superman value of exactly 0 gets the regular workdesk and "false"; any other
    		// value gets the super workdesk and "true".
    		if(u.getSuperman() == 0){
       			
    			user.setWorkingplatform("/bs/workdesk.jsf");
       			this.getHttpServletRequest().getSession(true).setAttribute("isSuperman", "false");
       		}else {
       			user.setWorkingplatform("/bs/superworkdesk.jsf");
       			this.getHttpServletRequest().getSession(true).setAttribute("isSuperman", "true");
       			
       		}
			this.mergeBean(user, "userinfo");
			return null;
		}
	}

}
