/*
 * Implements business-info access on the shared JdbcBaseDao: the CRUD methods pass straight to
 * inherited helpers, and the select-item list runs its own SQL through the inherited JdbcTemplate.
 * The class holds no fields of its own.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_bizinfo;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.springframework.jdbc.core.RowCallbackHandler;

public class IncomebizinfoDaoImpl extends JdbcBaseDao implements IIncomebizinfoDao {
	public Income_bizinfo findIncomebizinfo(Income_bizinfo income_bizinfo) {
		return findObjectByCondition(income_bizinfo);
	}

	/**
	 * Builds a fresh probe whose only set field is seqid, then hands it to the inherited
	 * findObject.
	 */
	public Income_bizinfo findIncomebizinfoById(long id) {
		Income_bizinfo income_bizinfo = new Income_bizinfo();
		income_bizinfo.setSeqid(id);
		return findObject(income_bizinfo);
	}

	public Sheet<Income_bizinfo> queryIncomebizinfo(Income_bizinfo income_bizinfo, PagedFliper pagedFliper) {
		return findPagedObjects(income_bizinfo, null, pagedFliper);
	}

	public void insertIncomebizinfo(Income_bizinfo income_bizinfo) {
		saveObject(income_bizinfo);
	}

	public void updateIncomebizinfo(Income_bizinfo income_bizinfo) {
		updateObject(income_bizinfo);
	}

	public void deleteIncomebizinfo(Income_bizinfo income_bizinfo) {
		deleteObject(income_bizinfo);
	}

	public void deleteIncomebizinfoByIds(long... ids) {
		// The table name is given explicitly because only bare ids are passed.
		deleteObject("income_bizinfo", ids);
	}

	@Override
	public List<SelectItem> queryIncomeBizSelectItem() {
		// Declared final so the anonymous handler can add to it; the handler runs once per row, so
		// items follow bizno order. Example: bizno 101 with bizname Cash gives value 101 and label
		// "101 Cash".
		final List<SelectItem> list = new LinkedList<SelectItem>();
		String sql = "SELECT `bizname`,`bizno` FROM `income_bizinfo` ORDER BY bizno;";
		this.getJdbcTemplate().query(sql, new RowCallbackHandler() {
			public void processRow(ResultSet paramResultSet) throws SQLException {
				String name = paramResultSet.getString("bizname");
				String bizno = paramResultSet.getString("bizno");
				SelectItem item = new SelectItem(bizno, bizno + " " + name);
				list.add(item);
			}
		});
		return list;
	}

}
