/*
 * Reads and writes cardtype rows: a single lookup either by id or by a card type number that
 * matches exactly one row, a filtered paged list, and thin insert, update and delete wrappers over
 * BaseDao. Both query paths build the where clause from the non-empty fields of a Cardtype sample,
 * run a count first, and fetch rows only when the count allows it.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Cardtype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 服务激活卡类型定义Dao
 */
public class CardtypeDaoImpl extends BaseDao implements ICardtypeDao{
	
	/**
	 * 根据传入的条件查询卡类型信息
	 * @param data 卡类型参数
	 * */
	public Cardtype findCardtype(Cardtype data){
		String sql = "select * from cardtype";
		String countsql = "select count(1) from cardtype";
		StringBuilder where = new StringBuilder(" where 1=1");
		
		if(data != null){
			// A positive seqid skips the filter and goes straight to the id lookup.
			if(data.getSeqid() > 0){
				return getCardtypeById(data.getSeqid());
			}
			if(isNotEmpty(data.getCardtypeno())) where.append(" and cardtypeno = '").append(escapeSql(data.getCardtypeno())).append("' ");
			countsql += where.toString();
			sql += where.toString();
			int rowcount = getSingleInt(countsql);
			// Returns a type only when exactly one row has that number; no match, several matches
			// or a null argument all give null.
			if(rowcount == 1){
				return queryOne(Cardtype.class, sql);
			}
		}
		return null;
	}

	public Sheet<Cardtype> queryCardtype(Cardtype data,PagedFliper fliper){
		 String sql = "select * from cardtype";
		 String countsql = "select count(1) from cardtype";
		 StringBuilder where = new StringBuilder(" where 1=1 ");
		 //查询条件
		 if(data != null){
			 if(isNotEmpty(data.getCardtypeno())) where.append(" and cardtypeno = '").append(escapeSql(data.getCardtypeno())).append("' ");
			 if(isNotEmpty(data.getCardtypestatus())) where.append(" and cardtypestatus = '").append(escapeSql(data.getCardtypestatus())).append("' ");
			 if(data.getParvalue() > 0) where.append(" and parvalue = ").append(data.getParvalue()).append(" ");
			 // The name matches anywhere in cardtypename. Because only backslash and quote are
			 // escaped, a % or _ typed into the name still acts as a LIKE wildcard.
			 if(isNotEmpty(data.getCardtypename())) where.append(" and cardtypename like '%").append(escapeSql(data.getCardtypename())).append("%' ");
		 }
		countsql += where.toString();
		// Both the count and the row SQL are written to the debug log as built.
		logger.debug(countsql);
		int rowcount = getSingleInt(countsql);
		if(rowcount <= 0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
			if(fliper != null){
				// Unlike the other lists here, there is no default order: a missing or rejected
				// sort column leaves the rows unordered before the limit clause.
				if(isNotEmpty(fliper.getSortColumn()) && isSafeSortColumn(fliper.getSortColumn())){
					sql += " order by " + fliper.getSortColumn();
				}
				sql += fliper.limitsql(rowcount);
			}
		logger.debug(sql);
		return new Sheet<Cardtype>(rowcount, query(Cardtype.class,sql));
	 }
	
	/**
	 * 删除卡类型
	 * @param data 卡类型参数
	 * */
	public void deleteCardtype(Cardtype data){
		if(data != null && data.getSeqid() > 0){
			deleteCardtypeById(data.getSeqid());
		}
	}

	/**
	 * 根据ID查询卡类型信息
	 * */
	public Cardtype getCardtypeById(long seqid){
		return (Cardtype)findObject(Cardtype.class, seqid);
	}
	
	/**
	 * 新增卡类型
	 * */
 	public void insertCardtype(Cardtype data){
 		insertObject(data);
 	}
 	
 	/**
 	 * 修改卡类型
 	 * */
 	public void updateCardtype(Cardtype data){
 		updateObject(data);
 	}
 	
 	/**
 	 * 根据传入的ID删除相应的cardtype
 	 * */
 	public void deleteCardtypeById(long ... seqids){
 		deleteObject("cardtype", seqids);
 	}

 	private static String escapeSql(String value){
 		return value.replace("\\", "\\\\").replace("'", "''");
 	}

 	/**
 	 * Accepts names made of word characters and dots, comma separated, each optionally followed by
 	 * asc or desc. The trimmed text is tested, but the caller appends the untrimmed value.
 	 */
 	private static boolean isSafeSortColumn(String column){
 		return column.trim().matches("[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*");
 	}

}
