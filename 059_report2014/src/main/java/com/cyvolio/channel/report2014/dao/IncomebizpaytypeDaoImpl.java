/*
 * Maintains the link table income_bizpaytype between business codes and payment-type codes.
 * Single-record CRUD uses inherited JdbcBaseDao helpers, while bulk deletes and inserts run direct
 * SQL through the inherited JdbcTemplate and log the code and row count. The two bulk inserts
 * mirror each other: one fans a business out across payment-type menu entries, the other a payment
 * type across business menu entries.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_bizpaytype;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncomebizpaytypeDaoImpl extends JdbcBaseDao implements IIncomebizpaytypeDao {
	private Logger logger =LoggerFactory.getLogger(getClass());
	public Income_bizpaytype findIncomebizpaytype(Income_bizpaytype income_bizpaytype) {
		return findObjectByCondition(income_bizpaytype);
	}

	public Income_bizpaytype findIncomebizpaytypeById(long id) {
		Income_bizpaytype income_bizpaytype = new Income_bizpaytype();
		income_bizpaytype.setSeqid(id);
		return findObject(income_bizpaytype);
	}

	public Sheet<Income_bizpaytype> queryIncomebizpaytype(Income_bizpaytype income_bizpaytype, PagedFliper pagedFliper) {
		return findPagedObjects(income_bizpaytype, null, pagedFliper);
	}

	public void insertIncomebizpaytype(Income_bizpaytype income_bizpaytype) {
		saveObject(income_bizpaytype);
	}

	public void updateIncomebizpaytype(Income_bizpaytype income_bizpaytype) {
		updateObject(income_bizpaytype);
	}

	public void deleteIncomebizpaytype(Income_bizpaytype income_bizpaytype) {
		deleteObject(income_bizpaytype);
	}

	public void deleteIncomebizpaytypeByIds(long... ids) {
		deleteObject("income_bizpaytype", ids);
	}

	@Override
	public void deleteByBizCode(String fieldcode) {
		// Removes every link for the business in one statement; zero matching rows is not an
		// error.
		logger.info("delete bizpaytype by bizCode:{}",fieldcode);
		getJdbcTemplate().update("delete from income_bizpaytype where bizcode=?",fieldcode);
	}

	/**
	 * INSERT ... SELECT adds one link per income_paytypemenu row at paytypeLevel, each with status
	 * 1 and the current time. Example: three level-2 menu rows and bizcode B1 insert three rows
	 * and log count 3. Existing pairs are not checked.
	 */
	@Override
	public void insertBiznoAndAllPaytypeLeafs(String bizcode,int paytypeLevel) {
		//为某业务插入指定级别的所有支付方式
		int result = getJdbcTemplate().update("insert into income_bizpaytype(bizcode,paytypecode,status,updatetime) select ?,fieldcode,1,now() from income_paytypemenu where level="+paytypeLevel,bizcode);
		logger.info("insert bizcode:{},bizpaytype count:{}",bizcode,result);
	}

	@Override
	public int countIncomeBizpaytype(String bizcode, String paytypecode) {
		String sql = "select count(*) from income_bizpaytype where bizcode = ? and paytypecode = ?";
		// Zero means the pair is not linked; count(*) always returns a row.
		return getJdbcTemplate().queryForObject(sql, Integer.class, bizcode, paytypecode);
	}

	/**
	 * Same pattern with roles swapped: the payment code is bound and fieldcode comes from
	 * income_bizmenu rows at bizMenuLevel.
	 */
	@Override
	public void insertPaytypeAndAllBizLeafs(String paytypeCode, int bizMenuLevel) {
		//为某支付方式插入指定级别的所有业务
		int result = getJdbcTemplate().update("insert into income_bizpaytype(paytypecode,bizcode,status,updatetime) select ?,fieldcode,1,now() from income_bizmenu where level="+bizMenuLevel,paytypeCode);
		logger.info("insert paytypeCode:{},bizpaytype count:{}",paytypeCode,result);
	}

}
