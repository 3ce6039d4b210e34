/*
 * Loads menu data with Spring's JdbcTemplate, mapping each result row by hand in a
 * RowCallbackHandler that appends to a list created before the query runs. One method resolves the
 * menus a user's roles may run; the other lists every distinct menu number of rows with inuse = 0.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.common.vo.Menus;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 菜单数据访问实现类
 */
public class CopmenusDaoImpl extends BaseDao implements ICopmenusDao {

	private static Logger logger = Logger.getLogger(CopmenusDaoImpl.class);
	
	@Override
	public List<Menus> getRunMenusByUserLogo(String userlogo) {
		logger.debug("CopmenusDaoImpl.getRunMenusByUserLogo 001");
		// The list is final so the anonymous handler can add to it; when no rows match, an empty
		// list is returned rather than null.
		final List<Menus> datas = new ArrayList<Menus>();
		// Menus come from every role linked to the user in usertorole, through rolerights with
		// ENABLERUN = 1, joined to functions and to menus with inuse = 0. No distinct is applied,
		// so a menu granted by two of the user's roles appears twice. CONCAT('', displayorder)
		// sorts the order as text, so 10 comes before 9, and menuno breaks ties.
		String sql = new StringBuilder().append(
				"select m.seqid,m.menuno,m.menuname,m.pmenuno,m.menuid,m.menuurl,m.menuhint,  m.menutarget, m.funcno, f.funcname, m.displayorder,m ")
				.append(".inuse  from menus m, functions f, rolerights rr ")
				.append("  where rr.RoleNo in (select RoleNo from usertorole where UserLogNo='")
				.append(StringTools.escapeSql(userlogo))
				.append("') ")
				.append(" and rr.FUNCNO =f.funcno and rr.ENABLERUN =1 and  m.funcno = f.funcno and m.inuse =0 ")
				.append(" order by CONCAT('',m.displayorder),m.menuno").toString();
		getJdbcTemplate().query(sql,new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				Menus data = new Menus();
				data.setSeqid(rs.getLong("seqid"));
				data.setMenuno(rs.getString("menuno"));
				data.setMenuname(rs.getString("menuname"));
				data.setPmenuno(rs.getString("pmenuno"));
				data.setMenuid(rs.getString("menuid"));
				data.setMenuurl(rs.getString("menuurl"));
				data.setMenuhint(rs.getString("menuhint"));
				data.setMenutarget(rs.getString("menutarget"));
				data.setFuncno(rs.getString("funcno"));
				data.setFuncname(rs.getString("funcname"));
				data.setDisplayorder(rs.getInt("displayorder"));
				data.setInuse(rs.getShort("inuse"));
				datas.add(data);
			}
		});
		return datas;
	}

	@Override
	public List<String> getAllMenuNos() {
		final List<String> datas = new ArrayList<String>();
		String sql = "select distinct m.menuno from menus m where m.inuse = 0 order by m.menuno ";
		getJdbcTemplate().query(sql,new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				datas.add(rs.getString("menuno"));
			}
		});
		return datas;
	}

}
