/*
 * Implements business-menu access over a parent/child tree in income_bizmenu, where each row has a
 * fieldcode, parentcode and level. Generic CRUD goes to inherited JdbcBaseDao helpers; the tree
 * helpers and choice lists run hand-written SQL through the inherited JdbcTemplate. One list reads
 * income_bizinfo to find businesses not yet placed in the menu.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_bizmenu;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.springframework.jdbc.core.RowCallbackHandler;

public class IncomebizmenuDaoImpl extends JdbcBaseDao implements IIncomebizmenuDao {
	public Income_bizmenu findIncomebizmenu(Income_bizmenu income_bizmenu) {
		return findObjectByCondition(income_bizmenu);
	}

	public Income_bizmenu findIncomebizmenuById(long id) {
		Income_bizmenu income_bizmenu = new Income_bizmenu();
		income_bizmenu.setSeqid(id);
		return findObject(income_bizmenu);
	}

	public Sheet<Income_bizmenu> queryIncomebizmenu(Income_bizmenu income_bizmenu, PagedFliper pagedFliper) {
		return findPagedObjects(income_bizmenu, null, pagedFliper);
	}

	public void insertIncomebizmenu(Income_bizmenu income_bizmenu) {
		saveObject(income_bizmenu);
	}

	public void updateIncomebizmenu(Income_bizmenu income_bizmenu) {
		updateObject(income_bizmenu);
	}

	public void deleteIncomebizmenu(Income_bizmenu income_bizmenu) {
		deleteObject(income_bizmenu);
	}

	public void deleteIncomebizmenuByIds(long... ids) {
		deleteObject("income_bizmenu", ids);
	}

	@Override
	public String queryBizMenuMaxFieldCodeByParentCode(String parentCode) {
		// MAX yields one row even with no matches, so queryForObject returns null rather than
		// throwing when the parent has no children. Codes compare as text: children 0101 and 0102
		// under 01 give 0102.
		String sql = "SELECT MAX(`fieldcode`) FROM `income_bizmenu` WHERE `parentcode` = ?;";
		Object[] args = { parentCode };
		return this.getJdbcTemplate().queryForObject(sql, args, String.class);
	}

	public List<SelectItem> getAllFirstLevelBizMenuSelectItem() {
		final List<SelectItem> list = new ArrayList<SelectItem>();
		// Only level-1 rows, ordered by fieldcode; each label is the code, a space and the name.
		String sql = "SELECT `name`,`fieldcode`, `level` FROM `income_bizmenu` where level=1 ORDER BY fieldcode;";
		this.getJdbcTemplate().query(sql, new RowCallbackHandler() {
			public void processRow(ResultSet paramResultSet) throws SQLException {
				String name = paramResultSet.getString("name");
				String fieldcode = paramResultSet.getString("fieldcode");
				SelectItem item = new SelectItem(fieldcode, fieldcode + " " + name);
				list.add(item);
			}
		});
		return list;
	}

	public List<SelectItem> getAllExcludeBiznoSelectItem() {
		final List<SelectItem> list = new ArrayList<SelectItem>();
		// Lists businesses whose bizno appears in no income_bizmenu row, labelled bizno then name,
		// in whatever order the database returns.
		String sql = "SELECT `bizno`, `bizname` FROM `income_bizinfo` WHERE `bizno` NOT IN(SELECT `bizno` FROM `income_bizmenu`)";
		this.getJdbcTemplate().query(sql, new RowCallbackHandler() {
			public void processRow(ResultSet paramResultSet) throws SQLException {
				String bizno = paramResultSet.getString("bizno");
				String bizname = paramResultSet.getString("bizname");
				SelectItem item = new SelectItem(bizno, bizno + " " + bizname);
				list.add(item);
			}
		});
		return list;
	}

	@Override
	public List queryAllIncomebizmenu() {
		String sql = "SELECT * FROM `income_bizmenu`;";
		// Each element is a column-name-to-value Map for one row, which is why the return type is
		// a raw List.
		return this.getJdbcTemplate().queryForList(sql);
	}

	public void deleteIncomebizmenuById(long id) {
		deleteObject("income_bizmenu", id);
	}
	
	public int getChildrenCountByParentCode(String parentCode) {
		// count(*) always returns exactly one row, so this never hits the empty-result case; a
		// childless parent gives 0.
		return this.getJdbcTemplate().queryForObject("select count(*) from income_bizmenu where parentcode=?", Integer.class, parentCode);
	}


}
