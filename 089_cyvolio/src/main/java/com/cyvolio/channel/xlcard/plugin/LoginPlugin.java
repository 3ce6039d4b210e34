/*
 * Checks, after login, whether the session user may use this back office: it reloads the user's
 * record by log number and branches on its copartner number. Without a copartner number, the
 * landing page is chosen from the superman flag and the updated bean is merged back as userinfo.
 * With one, the bean is reset, the session invalidated and the user cookie deleted before an
 * exception rejects the login.
 */
package com.cyvolio.channel.xlcard.plugin;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.web.model.BaseManagedBean;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.plugin.LoginPluginable;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.util.UserCookie;
import com.cyvolio.common.vo.UserInfo;
import com.cyvolio.common.vo.Users;

import org.apache.log4j.Logger;

public class LoginPlugin extends BaseManagedBean implements LoginPluginable {
	private static Logger logger = Logger.getLogger(LoginPlugin.class);

	
	public String run() {
		logger.info("LoginPlugin.run() getRemoteHost="+getHttpServletRequest().getRemoteHost());
		logger.info("LoginPlugin.run() getRemoteAddr="+getHttpServletRequest().getRemoteAddr());
		UserInfo user=currentUserInfo();
		Users u = IFacadeCommon.INSTANCE.getUsersByUserLogNo(user.getUserlogno());
		logger.info("LoginPlugin.run() u.getCopartnerno()="+u.getCopartnerno());
		
		if(isEmpty(u.getCopartnerno())){
			
			//如果是超级用户则返回超级用户工作台，正常管理员则返回管理员工作桌面
			if(u.getSuperman()==0){
				user.setWorkingplatform("/bs/workdesk.jsf");
				
				// Stored as the string "true" or "false", so readers must compare strings, not
				// Booleans.
				this.getHttpServletRequest().getSession(true).setAttribute("isSuperman", "false");
				
			}else{
				user.setWorkingplatform("/bs/superworkdesk.jsf");
				
				this.getHttpServletRequest().getSession(true).setAttribute("isSuperman", "true");
				
			}
			mergeBean(user, "userinfo");
			return null;
			
		} else {
			mergeBean(new UserInfo(), "userinfo");
			getHttpServletRequest().getSession().invalidate();
			
			String contextPath=getContextPath();
			// A root deployment gives an empty context path, so "/" is used as the cookie path
			// instead.
			if(StringTools.isEmpty(contextPath)){
				contextPath="/";
			}
			UserCookie uc=new UserCookie(getHttpServletRequest(),getHttpServletResponse(), contextPath, null);
			uc.delObject(UserInfo.class);
			
			throw new XLCardRuntimeException("-1|代理商用户不能登录！");
		}
	}

}
