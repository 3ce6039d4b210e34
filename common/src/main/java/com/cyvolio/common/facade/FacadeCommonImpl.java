/*
 * Serves the admin screens' lookups of code tables, config rows, users, roles, rights, partners
 * and menus with plain SQL through the inherited JdbcTemplate. Two raw-SQL passthroughs are also
 * offered. A static instance is taken from a Spring context built when the class loads. Generic
 * inserts and updates go through BaseDao's reflection over the value object's fields.
 */
package com.cyvolio.common.facade;

import com.cyvolio.common.dao.BaseDao;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibConfig;
import com.cyvolio.common.vo.Menus;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.UserToRole;
import com.cyvolio.common.vo.Users;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * IFacadeCommon over the admin database. INSTANCE is the bean facadeCommon of
 * com/cyvolio/common/xml/applicationContext.xml.
 */
public class FacadeCommonImpl extends BaseDao implements IFacadeCommon {

	/**
	 * Loading this class builds the whole application context from that XML, so any failure there
	 * makes class initialisation fail.
	 */
	public static final FacadeCommonImpl INSTANCE = (FacadeCommonImpl) new ClassPathXmlApplicationContext(
			"com/cyvolio/common/xml/applicationContext.xml").getBean("facadeCommon");

	public List<LibClassD> getLibClassDByClassNo(String classno) {
		// Ordered by displayorder, with itemno breaking ties.
		return getJdbcTemplate().query("select * from libclassd where classno = ? order by displayorder, itemno",
				new BeanPropertyRowMapper<LibClassD>(LibClassD.class), classno);
	}

	public List<LibConfig> getLibConfigByConfigNo(String configno) {
		return getJdbcTemplate().query("select * from libconfig where configno = ?",
				new BeanPropertyRowMapper<LibConfig>(LibConfig.class), configno);
	}

	public void updateLibConfig(LibConfig libconfig) {
		// Updates, by seqid, every column BaseDao maps, so the object must carry the full row.
		updateObject(libconfig);
	}

	public Users getUsersByUserLogNo(String userlogno) {
		List<Users> list = getJdbcTemplate().query("select * from users where userlogno = ?",
				new BeanPropertyRowMapper<Users>(Users.class), userlogno);
		// Returns the first match, or null.
		return list.isEmpty() ? null : list.get(0);
	}

	public List<Users> getAllUsersInRoles(Roles role) {
		// Joins on userlogno and requires both the role number and the role type to match.
		return getJdbcTemplate().query(
				"select u.* from users u, usertorole r where r.userlogno = u.userlogno and r.roleno = ? and r.roletype = ?",
				new BeanPropertyRowMapper<Users>(Users.class), role.getRoleno(), role.getRoletype());
	}

	public List<Roles> getAllRoles() {
		return query(Roles.class, "select * from roles order by roleno");
	}

	public List<UserToRole> getUserToRoles(String userlogno) {
		return getJdbcTemplate().query("select * from usertorole where userlogno = ?",
				new BeanPropertyRowMapper<UserToRole>(UserToRole.class), userlogno);
	}

	public List<String> getUserOperations(String userlogno) {
		List<String> operations = new ArrayList<String>();
		// max() per funcno merges a user's roles, so a right granted by any one role counts.
		for (Map<String, Object> row : getJdbcTemplate().queryForList(
				"select funcno, max(enableadd) a, max(enableedit) e, max(enabledel) d, max(enablerun) r from rolerights"
						+ " where roleno in (select roleno from usertorole where userlogno = ?) group by funcno",
				userlogno)) {
			String[] ops = { "add", "edit", "del", "run" };
			String[] cols = { "a", "e", "d", "r" };
			for (int i = 0; i < ops.length; i++) {
				// Only flags equal to 1 count. For example, funcno 0301 with e=1 and the rest 0
				// adds just 0301.edit.
				if (row.get(cols[i]) != null && ((Number) row.get(cols[i])).intValue() == 1) {
					operations.add(row.get("funcno") + "." + ops[i]);
				}
			}
		}
		return operations;
	}

	public void insertUsers(Users user) {
		insertObject(user);
	}

	public void removeUsers(Users user) {
		// Deletes by login number, not seqid, so every row with that login is removed.
		getJdbcTemplate().update("delete from users where userlogno = ?", user.getUserlogno());
	}

	public void insertUserToRole(UserToRole userToRole) {
		insertObject(userToRole);
	}

	public void removeUserToRole(String roleno, String roletype, String userlogno) {
		getJdbcTemplate().update("delete from usertorole where roleno = ? and roletype = ? and userlogno = ?", roleno,
				roletype, userlogno);
	}

	public Map<String, String> getCopartnerNoAndName() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Map<String, Object> row : getJdbcTemplate()
				.queryForList("select copartnerid, copartnername from copartners order by copartnername")) {
			// LinkedHashMap keeps the by-name order. A repeated id keeps its first position but
			// takes the last name.
			map.put((String) row.get("copartnerid"), (String) row.get("copartnername"));
		}
		return map;
	}

	public Menus getMenusByMenuNo(String menuno) {
		if (isEmpty(menuno)) {
			return null;
		}
		// Hyphens and underscores are treated as the same on both sides. For example, a-b finds a
		// stored a_b or a-b, and the menuno is returned as a_b.
		List<Menus> list = getJdbcTemplate().query("select * from menus where replace(menuno, '-', '_') = ?",
				new BeanPropertyRowMapper<Menus>(Menus.class), menuno.replace('-', '_'));
		if (list.isEmpty()) {
			return null;
		}
		Menus menu = list.get(0);
		menu.setMenuno(menu.getMenuno().replace('-', '_'));
		return menu;
	}

	public int execUpdSql(String sql) {
		// Runs the given SQL as it stands, without parameters.
		return getJdbcTemplate().update(sql);
	}

	public int getRecordCount(String sql) {
		// A null result counts as 0.
		return getSingleInt(sql);
	}
}
