/*
 * Reads and writes ourgoods rows, the goods listed under an ourproductno, and issues new goods
 * numbers. Lookups and paged queries build SQL from escaped filters and count matches before
 * fetching; newOurGoodsNo scans every existing OurGoodsNo to pick the lowest free number.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.jdbc.core.RowCallbackHandler;

public class OurgoodsDaoImpl extends BaseDao implements IOurgoodsDao {

	/**
	 * A positive seqid goes straight to getOurgoodsById; otherwise a row is returned only when
	 * ourproductno and ourgoodsno match exactly one row, and null in every other case.
	 */
	@Override
	public Ourgoods findOurgoods(Ourgoods ourgoods) {
		String sql = "select * from ourgoods";
		String countsql = "select count(1) from ourgoods";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != ourgoods){
			if(ourgoods.getSeqid()>0){
				return getOurgoodsById(ourgoods.getSeqid());
			}
			if(isNotEmpty(ourgoods.getOurproductno())){
				where.append(" and ourproductno = '").append(StringTools.escapeSql(ourgoods.getOurproductno())).append("' ");
			}
			if(isNotEmpty(ourgoods.getOurgoodsno())){
				where.append(" and ourgoodsno = '").append(StringTools.escapeSql(ourgoods.getOurgoodsno())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			if(getSingleInt(countsql) == 1){
				return queryOne(Ourgoods.class, sql);
			}
		}
		return null;
	}
	
	@Override
	public Sheet<Ourgoods> queryOurgoods(Ourgoods ourgoods, PagedFliper fliper) {
		// The inner join on OurProductNo keeps only goods whose product exists and brings the
		// product name along; the count uses the same join so totals agree with the page.
		String sql = "select g.*, p.ourproductname as ourproductname from ourgoods g, ourproducts p ";
		String countsql = "select count(1) from ourgoods g, ourproducts p ";
		StringBuilder where = new StringBuilder(" where g.OurProductNo = p.OurProductNo ");
		if(null != ourgoods){
			if(isNotEmpty(ourgoods.getOurproductno())){
				where.append(" and g.ourproductno = '").append(StringTools.escapeSql(ourgoods.getOurproductno())).append("' ");
			}
			if(isNotEmpty(ourgoods.getOurgoodsno())){
				where.append(" and g.ourgoodsno = '").append(StringTools.escapeSql(ourgoods.getOurgoodsno())).append("' ");
			}
			if(isNotEmpty(ourgoods.getOurgoodsstatus())){
				where.append(" and g.ourgoodsstatus = '").append(StringTools.escapeSql(ourgoods.getOurgoodsstatus())).append("' ");
			}
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount<=0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if(null != fliper){
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())){
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Ourgoods>(rowcount, query(Ourgoods.class, sql,"ourproductname"));
	}

	@Override
	public void deleteOurgoods(Ourgoods ourgoods) {
		// Only an object with a positive seqid is deleted; null or a seqid of zero does nothing.
		if(null!=ourgoods){
			if( ourgoods.getSeqid()>0){
				deleteOurgoodsById(ourgoods.getSeqid());
			}
		}
	}

	@Override
	public Ourgoods getOurgoodsById(long seqid) {
		return findObject(Ourgoods.class, seqid);
	}

	@Override
	public void insertOurgoods(Ourgoods ourgoods) {
		insertObject(ourgoods);
	}

	@Override
	public void updateOurgoods(Ourgoods ourgoods) {
		updateObject(ourgoods);
	}

	@Override
	public void deleteOurgoodsById(long... seqids) {
		deleteObject("ourgoods", seqids);
	}
	
	/**
	 * 取得新的商品编号
	 * @return
	 */
	public String newOurGoodsNo() throws Exception{
		String sql = "select OurGoodsNo from ourgoods ";
		// A TreeSet keeps the parsed numbers ascending and drops duplicates; a value that is not
		// an integer string makes parseInt throw NumberFormatException out of this method.
		final Set<Integer> set = new TreeSet<Integer>(); 
		this.getJdbcTemplate().query(sql,new org.springframework.jdbc.core.RowCallbackHandler() {
            public void processRow(java.sql.ResultSet rs) throws java.sql.SQLException {
            	set.add(java.lang.Integer.parseInt(rs.getString("OurGoodsNo")));
            }
        });
		int id=0;
		String idstr;
		// Counting up from 1, the first position that differs from the stored number is a gap and
		// is returned, e.g. {1, 2, 4} gives "03".
		for(Iterator<Integer> it = set.iterator();it.hasNext();){
			int index = it.next();
			id++;
			if(id!=index){
				idstr = String.format("%02d", id);
				return idstr;
			}
		}
		// With no gap the number after the last is used, so {1, 2, 3} gives "04" and an empty
		// table gives "01"; %02d pads to two digits but does not cut longer values, so 100 stays
		// "100".
		idstr = String.format("%02d", ++id);
		return idstr;
	}
	
}
