package com.cyvolio.common.facade;

import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibConfig;
import com.cyvolio.common.vo.Menus;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.UserToRole;
import com.cyvolio.common.vo.Users;

import java.util.List;
import java.util.Map;

/**
 * The admin framework's own data: users, roles and rights, menus, code tables (libclassd) and
 * settings (libconfig), in the admin database (com/cyvolio/common/xml/applicationContext.xml).
 */
public interface IFacadeCommon {

	IFacadeCommon INSTANCE = FacadeCommonImpl.INSTANCE;

	List<LibClassD> getLibClassDByClassNo(String classno);

	List<LibConfig> getLibConfigByConfigNo(String configno);

	void updateLibConfig(LibConfig libconfig);

	Users getUsersByUserLogNo(String userlogno);

	/** The users that have the role (roleno, roletype). */
	List<Users> getAllUsersInRoles(Roles role);

	List<Roles> getAllRoles();

	/** The roles of a user. */
	List<UserToRole> getUserToRoles(String userlogno);

	/**
	 * The rights of a user through its roles, as "funcno.operation" with operation add, edit, del
	 * or run.
	 */
	List<String> getUserOperations(String userlogno);

	void insertUsers(Users user);

	void removeUsers(Users user);

	void insertUserToRole(UserToRole userToRole);

	void removeUserToRole(String roleno, String roletype, String userlogno);

	/** Partner number to partner name of the partners in the admin database. */
	Map<String, String> getCopartnerNoAndName();

	Menus getMenusByMenuNo(String menuno);

	int execUpdSql(String sql);

	int getRecordCount(String sql);
}
