/*
 * Generates JavaScript that builds an XLTree menu for the current user, with links aimed at frame
 * "browserframe". collectParentMenus gathers the user's runnable menus plus each ancestor found
 * through commfacade. It replaces '-' with '_' in their numbers so they can form JavaScript
 * variable names, then sorts them. getMenusJsTree emits one addNode statement per menu, using the
 * first sorted menu as root. getAllMenuNos separately offers every menu number as an option.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.vo.Menus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef("Cardpayed")
public class CopmenusManagedBean extends BaseManagedBean {
	
	private static Logger logger = Logger.getLogger(CopmenusManagedBean.class);

	/**
	 * Each node is declared as var node<menuno>, and a child names its parent's variable, so the
	 * sorted order must put each parent before its children; that rests on how Menus compares.
	 */
	public String getMenusJsTree() {
		logger.debug("getMenusJsTree 001");
		StringBuilder sb = new StringBuilder(1000);
		logger.debug("getMenusJsTree 002");
		String root = this.getHttpServletRequest().getContextPath();
		logger.debug("getMenusJsTree 003");
		String line = "\n";
		sb.append(line).append("var menutree = new XLTree(\"menutree\");").append(line);
		sb.append("menutree.bAutoClose = false;").append(line);
		sb.append("menutree.stTarget = \"browserframe\";").append(line);

		logger.debug("getMenusJsTree 004");
		boolean first = true;
		for (Menus menu : collectParentMenus()) {
			logger.debug("getMenusJsTree 005");
			// The first menu becomes the root: its own name is replaced by a fixed label and it
			// starts opened.
			if (first) {
				logger.debug("getMenusJsTree 006");
				sb.append("var node")
						.append(menu.getMenuno())
						.append(" = menutree.addNode(null,\"")
						.append(menu.getMenuno())
						.append("\", \"")
						.append(StringTools
								.escapeJs("示例渠道代理商平台"))
						.append("\", \"")
						.append(formatUrl(root, menu.getMenuurl()))
						.append("\");").append(line);
				sb.append("node").append(menu.getMenuno()).append(".bOpen=true;").append(line);
				first = false;
				logger.debug("getMenusJsTree 007");
				// The workbench node hangs under the root node.
				if (this.isNotEmpty(this.currentUserInfo()
						.getWorkingplatform())) {
					logger.debug("getMenusJsTree 008");
					sb
							.append("var nodewknode =menutree.addNode(node").append(menu.getMenuno())
							.append(
									", \"wknode\", \"我的工作台\", \"").append(
									formatUrl(root,this.currentUserInfo().getWorkingplatform())).append(
									"\");").append(line);
				}
				logger.debug("getMenusJsTree 009");
			} else {
				logger.debug("getMenusJsTree 010");
				// A child's pmenuno is still raw, so '-' is replaced here to match the parent's
				// normalized variable; pmenuno "01-02" emits addNode(node01_02, ...).
				sb.append("var node").append(menu.getMenuno()).append(
						" =menutree.addNode(node").append(menu.getPmenuno().replace('-', '_'))
						.append(", \"").append(menu.getMenuno()).append(
								"\", \"").append(
								StringTools.escapeJs(menu.getMenuname()))
						.append("\", \"").append(
								formatUrl(root, menu.getMenuurl())).append("\");")
						.append(line);
			}
			logger.debug("getMenusJsTree 011");
		}
		return sb.toString();
	}

	/**
	 * A null or empty url yields an empty string, so no context path is prefixed to a missing link. For
	 * example, "/app" + "/x.jsf" gives "/app/x.jsf".
	 */
	private static String formatUrl(String root, String str) {
		if (str == null || str.length() == 0)
			return "";
		return root + str;
	}

	/**
	 * Each user menu is normalized and added once. The climb stops at the first ancestor already
	 * collected, because that ancestor's own chain was added with it. Only menuno is rewritten, so
	 * getMenusByMenuNo receives the raw pmenuno.
	 */
	private List<Menus> collectParentMenus() {
		logger.debug("collectParentMenus 001 ="+currentUserLogo());
		List<Menus> result = new ArrayList<Menus>(30);
		logger.debug("collectParentMenus 001 facade="+facade);
		List<Menus> menus = (List<Menus>) facade
				.getRunMenusByUserLogo(currentUserLogo());
		logger.debug("collectParentMenus 002");
		for (Menus menu : menus) {
			logger.debug("collectParentMenus   "+menu.getMenuno()+":"+menu.getMenuname());
			menu.setMenuno(menu.getMenuno().replace('-', '_'));
			if (!result.contains(menu))
				result.add(menu);
			Menus parent = menu;
			// climb until the root or an ancestor that is already collected
			while ((parent = normalizeMenuno(commfacade.getMenusByMenuNo(parent
					.getPmenuno()))) != null && !result.contains(parent)) {
				result.add(parent);
			}
		}
		Collections.sort(result);
		return result;
	}

	/**
	 * Rewrites the given menu's menuno in place and passes null through, which ends the climb when
	 * no parent is found.
	 */
	private static Menus normalizeMenuno(Menus m) {
		if (m != null)
			m.setMenuno(m.getMenuno().replace('-', '_'));
		return m;
	}

	public SelectItem[] getAllMenuNos() {
		List<String> list = facade.getAllMenuNos();
		// An empty menu table still yields one "0" option, so the select is never empty.
		if (list.size() == 0)
			return new SelectItem[] { new SelectItem("0", "0") };
		SelectItem[] items = new SelectItem[list.size()];
		int index = -1;
		for (String s : list) {
			index++;
			items[index] = new SelectItem(s, s);
		}
		return items;
	}
}
