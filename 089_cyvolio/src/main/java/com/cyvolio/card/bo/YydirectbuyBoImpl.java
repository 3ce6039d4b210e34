/*
 * Passes record operations for direct-buy entries straight through to an injected DAO, and builds
 * sequential order numbers from two configuration entries. The DAO must be set through the setter
 * before any delegate runs. The order-number generator reads a stored date and a counter through
 * the common facade, resets the counter on a new day, increments and saves it, then formats the
 * ID.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IYydirectbuyDao;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Yydirectbuy;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibConfig;

import java.math.BigInteger;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 游游直充表，充值入账功能Bo接口实现
 * @className YydirectbuyBoImpl.java
 */
public class YydirectbuyBoImpl extends com.cyvolio.common.bo.BaseBo implements IYydirectbuyBo {
	
	private static final Logger logger = Logger.getLogger(YydirectbuyBoImpl.class);
	
	/**
	 * 游游直充表，充值入账功能dao类
	 */
	private IYydirectbuyDao yydirectbuyDao;
	
	/**
     * 删除游游直充表，充值入账功能信息
     * @param seqids 游游元充值系统表索引
     */
	public void deleteYydirectbuyById(long ... seqids) {
		getYydirectbuyDao().deleteYydirectbuyById(seqids);
	}
	
	/**
     * 根据条件删除游游直充表，充值入账功能
     * @param data 删除条件
     */
	public void deleteYydirectbuy(Yydirectbuy data) {
		getYydirectbuyDao().deleteYydirectbuy(data);
	}
	
	/**
     * 根据条件查询单个游游直充表，充值入账功能对象
     * @param data 
     * @return 游游元充值系统表
     */
	public Yydirectbuy findYydirectbuy(Yydirectbuy data) {
		return getYydirectbuyDao().findYydirectbuy(data);
	}
	
	/**
     * 根据索引查询单个游游直充表，充值入账功能
     * @param seqidec 
     * @return 游游元充值系统表
     */
	public Yydirectbuy getYydirectbuyById(long seqidec) {
		return getYydirectbuyDao().getYydirectbuyById(seqidec);
	}
	
	/**
     * 保存一个游游直充表，充值入账功能对象
     */
	public void insertYydirectbuy(Yydirectbuy data) {
		getYydirectbuyDao().insertYydirectbuy(data);
	}
	
	/**
     * 查询游游直充表，充值入账功能对象列表
     * @param data 查询条件
     * @param _page 分页
     * @return 游游元充值系统表列表
     */
	public Sheet<Yydirectbuy> queryYydirectbuy(Yydirectbuy data, PagedFliper _page) {
		return getYydirectbuyDao().queryYydirectbuy(data, _page);
	}
	
	/**
     * 按第三方外部订单号查询所有游游直充表，充值入账功能
     * @param extOrderId 第三方外部订单号
     * @return 游游元充值系统表列表
     */
	public List<Yydirectbuy> getYydirectbuyByExtOrderId(String extOrderId) {
		return getYydirectbuyDao().getYydirectbuyByExtOrderId(extOrderId);
	}
	
	/**
     * 按订单号查询所有游游直充表，充值入账功能
     * @param orderId 订单号
     * @return 游游元充值系统表列表
     */
	public List<Yydirectbuy> getYydirectbuyByOrderId(String orderId) {
		// The DAO method called here is named getYydirectbuyOrderId, not the name of this method.
		return getYydirectbuyDao().getYydirectbuyOrderId(orderId);
	}
     
    /**
     * 根据条件更新游游直充表，充值入账功能
     * @param data 游游元充值系统表
     */
	public void updateYydirectbuy(Yydirectbuy data) {
		getYydirectbuyDao().updateYydirectbuy(data);
	}

	public IYydirectbuyDao getYydirectbuyDao() {
		return yydirectbuyDao;
	}

	public void setYydirectbuyDao(IYydirectbuyDao yydirectbuyDao) {
		this.yydirectbuyDao = yydirectbuyDao;
	}
	
	/**
	 * 创建UU系统订单编号
	 * @return UU系统订单编号
	 */
	public synchronized String createUUOrderId() throws XLCardRuntimeException {
		// The method is synchronized on this instance, so the read, increment and write of the
		// counter do not interleave between threads sharing it.
		String curDate	    = "";
		String nextDate     = "";
		String curSn		= "";
		String nextSn		= "";
		String nextOrderId  = "";
		
		List<LibConfig> libConfigListDate = IFacadeCommon.INSTANCE.getLibConfigByConfigNo("UUOrderIdDate");
		List<LibConfig> libConfigListSn   = IFacadeCommon.INSTANCE.getLibConfigByConfigNo("UUOrderIdSn");
		
		// Both configuration keys need at least one row; only the first row of each is used.
		if (libConfigListDate.size() > 0 && libConfigListSn.size() > 0) {
			LibConfig libconfigdate = libConfigListDate.get(0);
			LibConfig libconfigsn   = libConfigListSn.get(0);
			
			curDate   = libconfigdate.getConfigvalue(); 
			curSn     = libconfigsn.getConfigvalue();
			
			nextDate = DatetimeUtil.today();
			nextDate = nextDate.replaceAll("-", "");
			// When the stored date is not today, the counter restarts at "0", so the day's first
			// ID gets sequence 1; the new date is saved before the counter.
			if (!curDate.equals(nextDate)) {    
				curSn = "0";
				libconfigdate.setConfigvalue(nextDate);
				IFacadeCommon.INSTANCE.updateLibConfig(libconfigdate);
			}
			
			// BigInteger parses a counter string of any length; a non-numeric stored value throws
			// NumberFormatException.
			BigInteger nextSnInt = new BigInteger(curSn).add(BigInteger.ONE);
			nextSn = nextSnInt.toString();
			libconfigsn.setConfigvalue(nextSn);
			// The counter is saved before the length check, so a rejected ID still uses up its
			// number.
			IFacadeCommon.INSTANCE.updateLibConfig(libconfigsn);
			
			String prefix = "0000000000";
			// Left-pads to ten digits, e.g. 42 becomes "0000000042"; a counter longer than ten
			// digits makes substring throw.
			nextSn = prefix.substring(nextSn.length()) + nextSn;
			
			nextOrderId = "Y" + nextDate + nextSn ;
			
			// "Y" plus an eight-character date plus ten digits gives 19, so this catches a date
			// string of another length.
			if (nextOrderId.length() != 19) {
				throw new XLCardRuntimeException("订单号长度错误[" + nextOrderId + "]");
			}
			return nextOrderId; 
		} else {
			throw new XLCardRuntimeException("系统配置表无指定参数");
		}
	}

}
