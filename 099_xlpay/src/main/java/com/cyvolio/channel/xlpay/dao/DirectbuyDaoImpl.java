/*
 * Reads and writes directbuy rows and lists the goods-exchange options. queryDirectbuy joins each
 * directbuy row to ourgoodsexchange, ourproducts and ourgoods and filters by the non-empty fields
 * of a Directbuy example. Like queryAllgoodsExchange, it counts first and fetches the page second.
 * dayendDeleteDirectbuy removes status 'A' rows up to the end of a given day, using a bound
 * parameter. Single-row writes and id deletes pass to BaseDao.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Directbuy;
import com.cyvolio.channel.xlpay.vo.GoodsExchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class DirectbuyDaoImpl extends BaseDao implements IDirectbuyDao {

	// 查询语句
	public Directbuy findDirectbuy(Directbuy data) {
		// Only seqid is read here. With a seqid of zero or less no condition is added, so a row is
		// returned only when the whole table counts exactly one, and null otherwise.
		String sql = "select * from directbuy",
				countsql = "select count(1) from directbuy";
		StringBuilder where = new StringBuilder(" where 1=1");

		if(null == data){
			return null;
		}
		// 根据序列号进行查询
		if(data.getSeqid() > 0) {
			return getDirectbuyById(data.getSeqid());
		}
		
		countsql += where.toString();
		sql += where.toString();
		if ( getSingleInt(countsql)  == 1 ) {
			return queryOne(Directbuy.class, sql);
		}
		return null;
	}

	/**
	 * 查询语句（申购表、支付号、产品、充值金额，订单时间，展示给支付者的编号，充值账号，充值状态）
	 */
	public Sheet<Directbuy> queryDirectbuy(Directbuy data, PagedFliper page) {
		String sql = "select d.*,p.ourproductname as ourproductname,x.goodsnum as xgoodsnum,x.goodslargess as xgoodslargess,g.goodsunit as goodsunit,g.ourgoodsname as goodsname from directbuy d,ourgoodsexchange x,ourproducts p,ourgoods g ",
				countsql = "select count(*) from directbuy d,ourgoodsexchange x,ourproducts p,ourgoods g ";
		// These join conditions tie each directbuy row to its exchange, product and goods records,
		// so a row lacking any of them is left out of both the count and the page.
		StringBuilder where = new StringBuilder(" where 1=1 and d.goodsexchangeno = x.goodsexchangeno and d.ourproductno = p.ourproductno and g.ourgoodsno=d.ourgoodsno  and g.ourgoodsno = x.ourgoodsno and g.ourproductno = x.ourproductno ");
		if( null != data ){			
			// Any non-zero seqid filters here, negative ones included, while deleteDirectbuy needs
			// a positive one.
			if(data.getSeqid() != 0){
				where.append(" and d.seqid = ").append(data.getSeqid());
			}
			// A plain date in fromdate or todate gets " 00:00:00" or " 23:59:59" appended, so both
			// end days are covered in full. totime is compared as given and can add a second upper
			// bound at the same time.
			if( isNotEmpty(data.getFromdate()) ){
				where.append(" and d.ordertime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if( isNotEmpty(data.getTodate()) ){
				where.append(" and d.ordertime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}
			if( isNotEmpty(data.getTotime())){
				where.append(" and d.ordertime <= '").append(StringTools.escapeSql(data.getTotime())).append("' ");
			}
			if( isNotEmpty(data.getDirectbuyid()) ){
				where.append(" and d.directbuyid = '").append(StringTools.escapeSql(data.getDirectbuyid())).append("'");
			}
			if( isNotEmpty(data.getPayuserid()) ){
				where.append(" and d.payuserid = '").append(StringTools.escapeSql(data.getPayuserid())).append("'");
			}
			if( isNotEmpty(data.getGetuserid()) ){
				where.append(" and getuserid = '").append(StringTools.escapeSql(data.getGetuserid())).append("'");
			}
			if( isNotEmpty(data.getUsershowpay()) ){
				where.append(" and d.usershowpay = '").append(StringTools.escapeSql(data.getUsershowpay())).append("'");
			}
			if( isNotEmpty(data.getUsershowget()) ){
				where.append(" and usershowget = '").append(StringTools.escapeSql(data.getUsershowget())).append("'");
			}
			if( isNotEmpty(data.getOurproductno()) ){
				where.append(" and d.ourproductno = '").append(StringTools.escapeSql(data.getOurproductno())).append("' ");
			}
			if( isNotEmpty(data.getOurgoodsno()) ){
				where.append(" and d.ourgoodsno = '").append(StringTools.escapeSql(data.getOurgoodsno())).append("' ");
			}
			if( isNotEmpty(data.getGoodsexchangeno()) ){
				where.append(" and d.goodsexchangeno = '").append(StringTools.escapeSql(data.getGoodsexchangeno())).append("' ");
			}
			if( isNotEmpty(data.getDirectbuystatus()) ){
				where.append(" and d.directbuystatus = '").append(StringTools.escapeSql(data.getDirectbuystatus())).append("' ");
			}
			if( isNotEmpty(data.getGoodsinfo1()) ){
				where.append(" and d.goodsinfo1 = '").append(StringTools.escapeSql(data.getGoodsinfo1())).append("' ");
			}
		}
		countsql += where.toString();
		logger.debug(""+countsql);
		int rowcount = getSingleInt(countsql);
		// With no matches, the row query and its paging are skipped entirely.
		if ( rowcount <= 0 ){ return Sheet.EMPTY; }
	
		sql += where.toString();
		if(null != page) {
			// The sort column is appended verbatim, and only when PagedFliper.isSafeSortColumn
			// accepts it. limitsql receives the count found above.
			if(isNotEmpty(page.getSortColumn()) && PagedFliper.isSafeSortColumn(page.getSortColumn())){
				sql += " order by "+page.getSortColumn();
			}
			sql += page.limitsql(rowcount);
		}
		
		// The extra names are the aliases the select adds from the joined tables, passed to query
		// next to directbuy's own columns.
		List<Directbuy> list = query(Directbuy.class,sql,new String[]{"ourproductname","xgoodsnum","xgoodslargess","goodsunit","goodsname"});
		return new Sheet<Directbuy>(rowcount,list);
	}
	
	/*
	 * 查询所有的商品兑换编号 产品名称 商品名称 兑换数量 赠送数量
	 */ 
	public Sheet<GoodsExchange> queryAllgoodsExchange(Directbuy data,PagedFliper page){
		// Only the ourproductno of data is read. Null data or an empty product number lists every
		// exchange that joins to its product and goods.
		String sql = "SELECT x.goodsexchangeno,p.ourproductname,x.goodsnum,x.goodslargess,g.goodsunit,g.ourgoodsname from ourgoodsexchange x,ourproducts p,ourgoods g  ",
				countsql = "select count(*) from ourgoodsexchange x,ourproducts p,ourgoods g  ";
		StringBuilder where = new StringBuilder(" where 1=1 and g.ourproductno = p.ourproductno  and g.ourgoodsno = x.ourgoodsno and g.ourproductno = x.ourproductno  ");
		if(null != data){
			if(isNotEmpty(data.getOurproductno())){
				where.append(" and g.ourproductno = '").append(StringTools.escapeSql(data.getOurproductno())).append("' ");
			}
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if( rowcount <= 0 ){ return Sheet.EMPTY; }
		
		sql += where.toString();
		// Sorting and paging follow the same rules as queryDirectbuy, including the
		// isSafeSortColumn check.
		if(null != page){
			if(isNotEmpty(page.getSortColumn()) && PagedFliper.isSafeSortColumn(page.getSortColumn())){
				sql += " order by " + page.getSortColumn();
				
			}
			sql += page.limitsql(rowcount);
		}
		List<GoodsExchange> list = query(GoodsExchange.class, sql);
		return new Sheet<GoodsExchange>(rowcount,list);
	}
	
	
	
	/**
	 * A null argument or a seqid of zero or less deletes nothing.
	 */
	public void deleteDirectbuy(Directbuy data){
		if(null == data){
			return;
		}
		long seqid = data.getSeqid();
		if(seqid > 0){
			deleteDirectbuyById(seqid);
		}
	} 

	public Directbuy getDirectbuyById(long seqid) {
		return findObject(Directbuy.class, seqid);
	}

	public void insertDirectbuy(Directbuy data) {
		insertObject(data);	
	}
	public void updateDirectbuy(Directbuy data) {
		updateObject(data);		
	}
	public void deleteDirectbuyById(long... seqid) {
		deleteObject("directbuy", seqid);		
	}

	/**
	 * The single bound parameter is todate followed by " 23:59:59", so every status 'A' order up
	 * to the end of that day is removed. data must not be null.
	 */
	public void dayendDeleteDirectbuy(Directbuy data) {
		 String sql = "delete from directbuy  where ordertime <= ? and directbuystatus = 'A' ";
 
		 this.getJdbcTemplate().update(sql, new Object[]{data.getTodate()+" 23:59:59"});
		
	}
	
}
