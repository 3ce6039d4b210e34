package com.cyvolio.common.web.model;

import com.cyvolio.common.plugin.LoginPluginable;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.vo.UserInfo;
import com.cyvolio.common.vo.UserToRole;
import com.cyvolio.common.vo.Users;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Sign-in: checks the login name and password against the users table, keeps the operator's
 * UserInfo (roles, rights) in the session, then runs the modules' sign-in plugins (context
 * parameter loginPlugins: class names of LoginPluginable, comma separated). A plugin refuses the
 * operator by throwing "code|text". Returns "go_main" when signed in.
 */
public class LoginManagedBean extends AbstractManagedBean {

	private String userlogno;
	private String password;

	public String login() {
		Users u = isEmpty(userlogno) ? null : commfacade.getUsersByUserLogNo(userlogno.trim());
		if (u == null || u.getInuse() != 1 || isEmpty(u.getUserpassword())
				|| !StringTools.decrypt(u.getUserpassword()).equals(password)) {
			alertJS("用户名或密码错误");
			return null;
		}
		UserInfo user = new UserInfo();
		user.setUserlogno(u.getUserlogno());
		user.setTrueName(u.getTruename());
		user.setSuperman(u.getSuperman() != 0);
		List<String> rolenos = new ArrayList<String>();
		List<String> sysRolenos = new ArrayList<String>();
		for (UserToRole r : commfacade.getUserToRoles(u.getUserlogno())) {
			rolenos.add(r.getRoleno());
			if ("SYS".equals(r.getRoletype())) {
				sysRolenos.add(r.getRoleno());
			}
		}
		user.setRolenos(rolenos.toArray(new String[0]));
		user.setSysRolenos(sysRolenos.toArray(new String[0]));
		user.setOperations(commfacade.getUserOperations(u.getUserlogno()).toArray(new String[0]));
		if (getHttpServletRequest().getSession(false) != null) {
			getHttpServletRequest().changeSessionId();
		}
		getHttpServletRequest().getSession(true).setAttribute("userinfo", user);
		String plugins = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("loginPlugins");
		if (plugins != null) {
			for (String name : plugins.split(",")) {
				if (isEmpty(name)) {
					continue;
				}
				try {
					((LoginPluginable) Class.forName(name.trim()).newInstance()).run();
				} catch (RuntimeException e) {
					String message = e.getMessage() == null ? "" : e.getMessage();
					alertJS(message.substring(message.indexOf('|') + 1));
					if (getHttpServletRequest().getSession(false) != null) {
						getHttpServletRequest().getSession().removeAttribute("userinfo");
					}
					return null;
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(name, e);
				}
			}
		}
		return "go_main";
	}

	/** Ends the session and goes back to the sign-in page. */
	public String logout() {
		getHttpServletRequest().getSession().invalidate();
		return "go_login";
	}

	public String getUserlogno() {
		return userlogno;
	}

	public void setUserlogno(String userlogno) {
		this.userlogno = userlogno;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
