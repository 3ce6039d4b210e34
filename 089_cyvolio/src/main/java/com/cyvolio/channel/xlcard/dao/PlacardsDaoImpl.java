/*
 * Reads and writes placards rows, and lists them with two left joins on libclassd: one under
 * classno PlacardType supplying ItemName for the card type, and one under classno FlatNo aliased
 * as flatname. The left joins keep a placard even when its type or flat code has no libclassd
 * entry, leaving those names null. queryPlacards returns a counted Sheet either paged or cut to a
 * top count. getPlacardsByCardType maps rows by hand through a RowCallbackHandler into a list it
 * returns. Insert, update, delete and id lookup go to the BaseDao helpers.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Placards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class PlacardsDaoImpl extends BaseDao implements IPlacardsDao{

	@Override
	public Placards findPlacards(Placards data) {
		String sql = "select * from placards";
		String countsql = "select count(1) from placards";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null!=data){
			// Only a positive seqid leads to a direct lookup.
			if(data.getSeqid()>0){
				return getPlacardsById(data.getSeqid());
			}
		}else{
			return null;
		}
		// With no id, the where clause stays " where 1=1", so a row comes back only when the table
		// holds exactly one placard.
		countsql+=where.toString();
		sql+=where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount==1){
			return queryOne(Placards.class, sql);
		}else{
			return null;
		}
	}

	@Override
	public Sheet<Placards> queryPlacards(Placards data, PagedFliper pagedFliper,int top) {
		String sql = "select lbd.ItemName,le.itemname as flatname,p.* from placards p left join libclassd lbd on p.CardType = lbd.ItemNo " +
				"and lbd.ClassNo = 'PlacardType' left join libclassd le on (le.itemno =p.FlatNo and le.classno='FlatNo') ";
		String countsql = "select count(1) from placards p left join libclassd lbd on p.CardType = lbd.ItemNo and " +
				"lbd.ClassNo = 'PlacardType' left join libclassd le on (le.itemno =p.FlatNo and le.classno='FlatNo') ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null!=data){
			if(isNotEmpty(data.getCardtype())){
				where.append(" and p.cardtype = '")
				.append(StringTools.escapeSql(data.getCardtype())).append("' ");
			}
			if(isNotEmpty(data.getFlatno())){
				where.append(" and p.flatno = '")
				.append(StringTools.escapeSql(data.getFlatno())).append("' ");
			}
			// The inuse filter is applied only when it equals 1; any other value, such as 0, lists
			// in-use and unused placards together.
			if(data.getInuse()==1){
				where.append(" and p.inuse = '")
				.append(data.getInuse()).append("' ");
			}
		}
		countsql+=where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount<=0){
			return Sheet.EMPTY;
		}
		sql+=where.toString();
		// A pager takes precedence over top. With neither set, all matching rows are returned
		// unsorted, and the count always reflects every match, not just the shown rows.
		if(null!=pagedFliper){
			if(isNotEmpty(pagedFliper.getSortColumn())){
				sql+=" order by "+pagedFliper.getSortColumn();
			}
			sql += pagedFliper.limitsql(rowcount);
		}else if(top>0){
			// With top = 5, this appends "order by p.displayorder, p.issuetime desc limit 5":
			// lowest displayorder first, newest issuetime first among ties.
			sql+=" order by p.displayorder, p.issuetime desc limit ";
			sql+=top;
		}
		return new Sheet<Placards>(rowcount, query(Placards.class, sql,"flatname"));
	}

	@Override
	public void deletePlacards(Placards data) {
		if(null!=data){
			// A null object or a non-positive seqid deletes nothing.
			if(data.getSeqid()>0){
				deletePlacardsById(data.getSeqid());
			}
		}
	}

	@Override
	public Placards getPlacardsById(long seqid) {
		return findObject(Placards.class, seqid);
	}

	@Override
	public void insertPlacards(Placards data) {
		insertObject(data);
	}

	@Override
	public void updatePlacards(Placards data) {
		updateObject(data);
	}

	@Override
	public void deletePlacardsById(long... seqids) {
		deleteObject("placards", seqids);
	}
	
	@Override
	public List<Placards> getAllPlacards() {
		String sql = "select pad from Placards as pad";
        return (List<Placards>) this.getHibernateTemplate().find(sql);
	}

	@Override
	public List<Placards> getPlacardByPlacardId(String id) {
		// Matches on cardid through HQL; the result may be empty or hold several placards.
		String sql = "select pad from Placards as pad where pad.cardid = ?";
		List<Placards> a = new ArrayList<Placards>();
		a = (List<Placards>) this.getHibernateTemplate().find(sql, id);
		return a;
	}

	@Override
	public List<Placards> getPlacardsByCardType(int num,String flatno, String cardtype) {
		final List<Placards> datas = new ArrayList<Placards>();
		String sql = "select lbd.ItemName,le.itemname as flatname,p.* from placards p left join libclassd lbd on p.CardType = lbd.ItemNo and " +
				"lbd.ClassNo = 'PlacardType' left join libclassd le on (le.itemno =p.FlatNo and le.classno='FlatNo') ";
		String condition = "";
		List<Object> args = new ArrayList<Object>();
		if(cardtype!=null){
			// The cardtype text goes into the IN (...) list as it stands, so it must already be a
			// comma-separated list of values; flatno, by contrast, is bound through args.
			condition +=" p.cardtype in ("+cardtype+") and ";
		}
		if(flatno!=null){
			condition +=" p.flatno = ? and ";
			args.add(flatno);
		}
		// Each optional condition ends in "and", so the fixed inuse term closes the clause; with
		// both filters null, this is just "where p.inuse =1".
		sql += " where "+condition +" p.inuse ="+1+" ";
		sql += "order by p.displayorder,p.issuetime desc ";
		// Any num other than -1 becomes a limit, so 0 returns no rows.
		if(num!=-1){
			sql += "limit "+num;
		}
		logger.debug("sql = "+sql);
		// Each row becomes a new Placards added to datas. cardtypename is read from the joined
		// ItemName and flatname from the FlatNo join, and the remaining fields come from placards
		// columns.
		this.getJdbcTemplate().query(sql, args.toArray(), new RowCallbackHandler(){
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Placards pdata = new Placards();
				pdata.setSeqid(rs.getLong("seqid"));
				pdata.setTitle(rs.getString("title"));
				pdata.setCardid(rs.getString("cardid"));
				pdata.setContentflag(rs.getShort("contentflag"));
				pdata.setCardtype(rs.getString("cardtype"));
				pdata.setCardtypename(rs.getString("ItemName"));
				pdata.setCardcontent(rs.getString("cardcontent"));
				pdata.setCardlinkurl(rs.getString("cardlinkurl"));
				pdata.setDisplayorder(rs.getInt("displayorder"));
				pdata.setIssuetime(rs.getString("issuetime"));
				pdata.setInuse(rs.getShort("inuse"));
				pdata.setBlodtitle(rs.getShort("blodtitle"));
				pdata.setRedtitle(rs.getShort("redtitle"));
				pdata.setPicurl(rs.getString("picurl"));
				pdata.setFlatname(rs.getString("flatname"));
				datas.add(pdata);
			}});
		return datas;
	}


}
