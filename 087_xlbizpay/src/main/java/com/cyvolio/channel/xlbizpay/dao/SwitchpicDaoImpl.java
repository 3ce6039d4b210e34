/*
 * Reads and writes rows of the switchpic table as Switchpic objects, handing single-record and
 * CRUD work to the inherited JdbcBaseDao helpers. querySwitchpic builds its own SQL in three
 * steps. First it counts the rows that match the filter from wheresql. If nothing matches it
 * returns early with an empty result. Otherwise it runs the same filter with optional ordering and
 * paging to fetch the rows.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Switchpic;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class SwitchpicDaoImpl extends JdbcBaseDao implements ISwitchpicDao {
	
	public Switchpic findSwitchpic(Switchpic data) {
		return findObjectByCondition(data);
	}

	public Switchpic findSwitchpicById(long id) {
		Switchpic data = new Switchpic();
		data.setSeqid(id);
		return findObject(data);
	}
	public Sheet<Switchpic> querySwitchpic(Switchpic data, PagedFliper fliper) {
		String sql = "select * from switchpic";
		String sqlcount = "select count(1) from switchpic";
		String wheresql = this.wheresql(data);
		sqlcount = sqlcount + wheresql;
		logger.info("sql count:" + sqlcount);
		int counts = getSingleInt(sqlcount);
		if (counts <= 0) {
			return Sheet.EMPTY;
		}

		// wheresql is called a second time here, so the clause is rebuilt and logged twice per
		// query. Both calls yield the same text as long as data does not change between them.
		sql = sql + this.wheresql(data);
		logger.info("sql:" + sql);

		if (fliper != null) {
			// Ordering is added only for a non-empty column that PagedFliper.isSafeSortColumn
			// accepts, and it goes before the limitsql suffix. A null fliper loads every matching
			// row with no ordering.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql = sql + fliper.limitsql(counts);

		}

		return new Sheet<Switchpic>(counts, query(Switchpic.class, sql));
	}

	public void insertSwitchpic(Switchpic data) {
		saveObject(data);
	}

	public void updateSwitchpic(Switchpic data) {
		updateObject(data);
	}

	public void deleteSwitchpic(Switchpic data) {
		deleteObject(data);
	}
	
	public void deleteSwitchpicByIds(long ... ids) {
		// Ids are deleted by table name, which must match the switchpic table queried above.
		deleteObject("switchpic", ids);
	}

	
	/**
	 * Adds each populated field of data as an And condition after 1=1, so the clause stays valid
	 * when no field is set and then matches every row. data must not be null, and a seqid of 0
	 * counts as unset.
	 */
	public String wheresql(Switchpic data){
		StringBuffer wheresql = new StringBuffer(" where 1=1");
		if (data.getSeqid() != 0) {
			wheresql.append(" And seqid").append("=")
					.append(data.getSeqid());
		}
		
		if (isNotEmpty(data.getExt1())) {
			wheresql.append(" And ext1").append("=")
					.append("'").append(StringTools.escapeSql(data.getExt1())).append("'");
		}
		if (isNotEmpty(data.getExt2())) {
			wheresql.append(" And ext2").append("=")
					.append("'").append(StringTools.escapeSql(data.getExt2())).append("'");
		}
		
		// A time is appended to each day bound: fromdate starts at 00:00:00 and todate ends at
		// 23:59:59. Giving the same day for both bounds therefore covers that whole day of
		// modifytime.
		if (isNotEmpty(data.getFromdate())) {
			wheresql.append(" And modifytime").append(">=")
					.append("'").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00'");
		}
		if (isNotEmpty(data.getTodate())) {
			wheresql.append(" And modifytime").append("<=")
					.append("'").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59'");
		}
		if (isNotEmpty(data.getRemark())) {
			wheresql.append(" And remark").append("=")
					.append("'").append(StringTools.escapeSql(data.getRemark())).append("'");
		}
		if (isNotEmpty(data.getCreateby())) {
			wheresql.append(" And createby").append("=")
					.append("'").append(StringTools.escapeSql(data.getCreateby())).append("'");
		}
		if (isNotEmpty(data.getCreatetime())) {
			wheresql.append(" And createtime").append("=")
					.append("'").append(StringTools.escapeSql(data.getCreatetime())).append("'");
		}
		if (isNotEmpty(data.getIsuse())) {
			wheresql.append(" And isuse").append("=")
					.append("'").append(StringTools.escapeSql(data.getIsuse())).append("'");
		}
		if (isNotEmpty(data.getModifyby())) {
			wheresql.append(" And modifyby").append("=")
					.append("'").append(StringTools.escapeSql(data.getModifyby())).append("'");
		}
		if (isNotEmpty(data.getSwitchpicno())) {
			wheresql.append(" And switchpicno").append("=")
					.append("'").append(StringTools.escapeSql(data.getSwitchpicno())).append("'");
		}
		if (isNotEmpty(data.getSwitchpicname())) {
			wheresql.append(" And switchpicname").append("=")
					.append("'").append(StringTools.escapeSql(data.getSwitchpicname())).append("'");
		}
		if (isNotEmpty(data.getSwitchpicurl())) {
			wheresql.append(" And switchpicurl").append("=")
					.append("'").append(StringTools.escapeSql(data.getSwitchpicurl())).append("'");
		}
		if (isNotEmpty(data.getSwitchpiclocation())) {
			wheresql.append(" And switchpiclocation").append("=")
					.append("'").append(StringTools.escapeSql(data.getSwitchpiclocation())).append("'");
		}
		logger.info("switchpic-----wheresql=" + wheresql.toString());
		return wheresql.toString();
	}
	

}
