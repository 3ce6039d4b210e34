/*
 * Signs in through the sign-in screen against the users table and checks outcome, alert, session
 * and menu. A wrong password yields null, an alert and no userinfo; the admin yields go_main and a
 * UserInfo with grants and a workdesk; a user with a partner number is refused and the session
 * invalidated. The menu tree is built as script text in a later request of the same session.
 */
package com.cyvolio.channel.xlcard.web.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.vo.UserInfo;

import org.junit.After;
import org.junit.Test;

public class SignInAndMenuTest extends ScreenTestSupport {

	@After
	public void removeAgent() {
		// Removes the partner user inserted by the refusal test.
		DB.update("delete from users where userlogno = 't20agent'");
	}

	@Test
	public void adminSignsInAndSeesTheMenuOfTheScreens() {
		assertNull(signIn("admin", "wrong"));
		assertEquals("用户名或密码错误", request.getAttribute("jsmessage"));
		assertNull(session.getAttribute("userinfo"));

		assertEquals("go_main", signIn("admin", "admin"));
		UserInfo user = (UserInfo) session.getAttribute("userinfo");
		assertEquals("/bs/workdesk.jsf", user.getWorkingplatform());
		assertTrue(user.isGranted("Channels.add"));

		// A new request of the same session, so the menu bean sees the admin signed in above.
		request();
		String tree = new CopmenusManagedBean().getMenusJsTree();
		assertTrue(tree, tree.contains("var node0105 =menutree.addNode(node01, \"0105\", \"销售渠道\", \"/bs/channels.jsf\");"));
		assertTrue(tree, tree.contains("\"wknode\", \"我的工作台\", \"/bs/workdesk.jsf\""));
	}

	@Test
	public void agentUserIsTurnedAway() {
		// The password is stored through StringTools.encrypt so that 'pw' matches at sign-in and
		// the refusal comes from the partner number, not the password.
		DB.update("insert into users (userlogno, userpassword, copartnerno, inuse) values ('t20agent', ?, 'C9001', 1)",
				StringTools.encrypt("pw"));
		assertNull(signIn("t20agent", "pw"));
		assertEquals("代理商用户不能登录！", request.getAttribute("jsmessage"));
		assertTrue(session.isInvalid());
	}

	@Test
	public void signingInGivesTheSessionANewId() {
		String before = session.getId();
		assertEquals("go_main", signIn("admin", "admin"));
		// getSession(false) returns the session now bound to the request, which sign-in is
		// expected to have replaced.
		org.junit.Assert.assertNotEquals(before, request.getSession(false).getId());
	}
}
