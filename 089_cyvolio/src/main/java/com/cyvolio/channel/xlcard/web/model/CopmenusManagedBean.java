/*
 * Produces the JavaScript that draws the current user's menu tree. collectParentMenus gathers the
 * user's menus together with all their ancestors and sorts them. getMenusJsTree then emits one
 * addNode call per menu: the first menu becomes the root, and each later menu is attached to the
 * variable of its parent. getAllMenuNos separately offers every menu number as a dropdown option.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.vo.Menus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;

@FunRef(value=CardFunctionConstant.CARD_FUNC_CARDPAYED)
public class CopmenusManagedBean extends BaseManagedBean{

    private static Logger logger = Logger.getLogger(CopmenusManagedBean.class);
    /**
     * 组建JS树
     */
    public String getMenusJsTree() {
    	
    	logger.debug("getMenusJsTree 001");
        StringBuilder sb = new StringBuilder(1000);
    	logger.debug("getMenusJsTree 002");
        // Each non-empty menu URL is prefixed with this context path by formatUrl.
        String root = getHttpServletRequest().getContextPath();
    	logger.debug("getMenusJsTree 003");
        final String line = "\n";
        sb.append(line + "var menutree = new XLTree(\"menutree\");" + line);// 实例化
        sb.append("menutree.bAutoClose = false;" + line);
        sb.append("menutree.stTarget = \"browserframe\";" + line);
    	logger.debug("getMenusJsTree 004");
        // The first menu in sorted order becomes the root node. Its label is a fixed platform
        // title rather than its menu name, and it is opened by default.
        boolean first = true;
        for (Menus menu : collectParentMenus()) {
        	logger.debug("getMenusJsTree 005");
            if (first) {
            	logger.debug("getMenusJsTree 006");

                sb.append("var node" + menu.getMenuno()).append(
                        " = menutree.addNode(null," + "\"" + menu.getMenuno() + "\", " + "\"" + StringTools.escapeJs("迅雷渠道代理商平台") + "\", " + "\""
                                + formatUrl(root, menu.getMenuurl()) + "\");" + line);
                sb.append("node" + menu.getMenuno() + ".bOpen=true;" + line);
                first = false;
            	logger.debug("getMenusJsTree 007");
                // The work-platform node is added only when the user has a working-platform URL.
                if (isNotEmpty(currentUserInfo().getWorkingplatform())) {
                	logger.debug("getMenusJsTree 008");
                    // The work-platform node hangs under the root node.
                    sb.append("var nodewknode =menutree.addNode(node" + menu.getMenuno()).append(
                            ", \"wknode\", \"我的工作台\", " + "\"" + formatUrl(root, currentUserInfo().getWorkingplatform()) + "\");" + line);
                }
            	logger.debug("getMenusJsTree 009");
            } else {
            	logger.debug("getMenusJsTree 010");
                // The parent reference uses the pmenuno with '-' changed to '_', matching the
                // rewrite of menuno in collectParentMenus, so it names a JavaScript variable
                // declared for an earlier node. This relies on the sort placing every parent
                // before its children.
                sb.append("var node" + menu.getMenuno() + " =menutree.addNode(node" + menu.getPmenuno().replace('-', '_')).append(
                        ", " + "\"" + menu.getMenuno() + "\", " + "\"" + StringTools.escapeJs(menu.getMenuname()) + "\", " + "\""
                                + formatUrl(root, menu.getMenuurl()) + "\");" + line);
            }
        	logger.debug("getMenusJsTree 011");
        }
        return sb.toString();
    }

    /**
     * Prefixes the context path only to a non-empty URL. Null or empty gives an empty string.
     * Example: "/ctx" plus "/a.jsp" gives "/ctx/a.jsp".
     */
    private static String formatUrl(String root, String str) {
        if (str != null && str.length() != 0)
            return root + str;
        return "";
    }

    /**
     * 将权限带过来的叶子结点子集转换成Menu表中的
     */
    private List<Menus> collectParentMenus() {
    	logger.debug("collectParentMenus 001 ="+currentUserLogo());
        List<Menus> result = new ArrayList<Menus>(30);
        logger.debug("collectParentMenus 001 facade="+facade);
        // The menus granted to the current user; each one is added along with its chain of
        // ancestors.
        List<Menus> menus = facade.getRunMenusByUserLogo(currentUserLogo());        
    	logger.debug("collectParentMenus 002");
        for (Menus menu : menus) {
        	logger.debug("collectParentMenus   "+menu.getMenuno()+":"+menu.getMenuname());
            // Hyphens are changed to underscores because the menu number becomes part of a
            // JavaScript variable name in getMenusJsTree.
            menu.setMenuno(menu.getMenuno().replace('-', '_'));
            if (!result.contains(menu))
                result.add(menu);
            Menus parent = menu;
            // Walks up through the parents until none is found or one is already collected; an
            // ancestor that was already collected had its own ancestors walked when it was added,
            // so stopping there loses nothing.
            while ((parent = commfacade.getMenusByMenuNo(parent.getPmenuno())) != null && !result.contains(parent))
                result.add(parent);
        }
        // The order comes from Menus' natural ordering, and getMenusJsTree takes its root and node
        // order from it.
        Collections.sort(result);
        return result;
    }

    public SelectItem[] getAllMenuNos(){
    	List<String> list = facade.getAllMenuNos();
    	// An empty list yields a single "0" option, so the dropdown is never empty.
    	if(list.size()==0) return new SelectItem[]{new SelectItem("0","0")};
		SelectItem[] items = new SelectItem[list.size()];
		// Starts at -1 because it is incremented before each use, so the first menu number lands
		// at index 0.
		int index=-1;
		for (String s : list) {
			++index;
			items[index] = new SelectItem(s,s);
		}
    	return items;
    }

}
