/*
 * Reads and maintains copcardfrozelog, the table that the freeze and unfreeze statements fill with
 * F and U rows. Single rows go through the inherited BaseDao helpers. queryCopcardfrozelog builds
 * a filtered join with copartners and cardtype, counts the matches, then loads one page using the
 * PagedFliper's sort and limit. Filter values pass through esc before being placed inside quotes.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Copcardfrozelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CopcardfrozelogDaoImpl extends BaseDao implements ICopcardfrozelogDao {
	public void insertCopcardfrozelog(Copcardfrozelog data) throws XLCardRuntimeException {
		this.insertObject(data);
	}

	public void updateCopcardfrozelog(Copcardfrozelog data) throws XLCardRuntimeException {
		this.updateObject(data);
	}

	public void deleteCopcardfrozelog(long... id) {
		this.deleteObject("copcardfrozelog", id);
	}

	public Copcardfrozelog findCopcardfrozelog(long id) {
		return (Copcardfrozelog) this.findObject(Copcardfrozelog.class, id);
	}

	/**
	 * 查询
	 */
	public Sheet<Copcardfrozelog> queryCopcardfrozelog(Copcardfrozelog idata,
			PagedFliper fliper) {
		// The join conditions are always present, so log rows whose copartner or card type has no
		// match are left out.
		StringBuffer where = new StringBuffer(" where a.copartnerid = b.copartnerid and a.cardtypeno = c.cardtypeno ");
		if(idata!=null){
			//处理条件 
			if(isNotEmpty(idata.getMakeid())){
				where.append(" and a.makeid = '").append(esc(idata.getMakeid())).append("' ");
			}
			if(idata.getParvalue()>0){
				where.append(" and a.parvalue = ").append(idata.getParvalue()).append(" ");
			}
			if(isNotEmpty(idata.getBatchno())){
				where.append(" and a.batchno = '").append(esc(idata.getBatchno())).append("' ");
			}
			if(isNotEmpty(idata.getCardno())){
				where.append(" and a.cardno = '").append(esc(idata.getCardno())).append("' ");
			}
			if(isNotEmpty(idata.getCardpwd())){
				where.append(" and a.cardpwd = '").append(esc(idata.getCardpwd())).append("' ");
			}
			if(isNotEmpty(idata.getBalancedate())){
				where.append(" and a.balancedate = '").append(esc(idata.getBalancedate())).append("' ");
			}
			if(isNotEmpty(idata.getCopartnerid())){
				where.append(" and a.copartnerid = '").append(esc(idata.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(idata.getCardtypeno())){
				where.append(" and a.cardtypeno = '").append(esc(idata.getCardtypeno())).append("' ");
			}
			// Filters by log kind, such as the F and U values written by the freeze and unfreeze
			// statements.
			if(isNotEmpty(idata.getCopcardfrozetype())){
				where.append(" and a.copcardfrozetype = '").append(esc(idata.getCopcardfrozetype())).append("' ");
			}
			if(isNotEmpty(idata.getFromnum())){
				where.append(" and a.serialnum >= '").append(esc(idata.getFromnum())).append("' ");
			}
			if(isNotEmpty(idata.getTonum())){
				where.append(" and a.serialnum <= '").append(esc(idata.getTonum())).append("' ");
			}
		}
		String countsql = "select count(*) from copcardfrozelog a, copartners b, cardtype c "+where.toString();
		int rowcount = super.getSingleInt(countsql);
		// A zero count returns Sheet.EMPTY before the page query runs.
		if(rowcount==0){
			return Sheet.EMPTY;
		}
		String sql = "select a.*, b.copartnername, c.cardtypename from copcardfrozelog a, copartners b, cardtype c "+where;
		if(fliper!=null){
			// The sort column is used only if it is made of word characters, dots, commas and
			// whitespace. For example, "a.cardno desc" passes, while anything with a quote or
			// parenthesis falls back to cardno.
			if(fliper.isNotEmptySortColumn() && fliper.getSortColumn().matches("[\\w.,\\s]+")){
				sql += " order by "+fliper.getSortColumn();
			}else{
				sql += "order by cardno ";
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Copcardfrozelog>(rowcount,this.query(Copcardfrozelog.class, sql, new String[]{"copartnername","cardtypename"}));
	}

	private static String esc(Object v) {
		// Converts the value with String.valueOf, doubles each backslash, then doubles each single
		// quote, so ab'c becomes ab''c. The callers check isNotEmpty first, so a null value never
		// reaches here.
		return String.valueOf(v).replace("\\", "\\\\").replace("'", "''");
	}
}
