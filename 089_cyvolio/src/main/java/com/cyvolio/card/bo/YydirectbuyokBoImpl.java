package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IYydirectbuyokDao;
import com.cyvolio.card.vo.Yydirectbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * 游游直充日志表，充成功后入账功能Bo接口实现
 * @className YydirectbuyokBoImpl.java
 */
public class YydirectbuyokBoImpl extends com.cyvolio.common.bo.BaseBo implements IYydirectbuyokBo {
	
	/**
	 * 游游直充日志表，充成功后入账功能dao类
	 */
	private IYydirectbuyokDao yydirectbuyokDao;
	
	/**
     * 删除游游直充表，充值入账功能信息
     * @param seqids 游游元充值系统表索引
     */
	public void deleteYydirectbuyokById(long ... seqids) {
		// Like every method here, this forwards to the dao from getYydirectbuyokDao(), which is
		// null until setYydirectbuyokDao runs.
		getYydirectbuyokDao().deleteYydirectbuyokById(seqids);
	}
	
	/**
     * 根据条件删除游游直充表，充值入账功能
     * @param data 删除条件
     */
	public void deleteYydirectbuyok(Yydirectbuyok data) {
		getYydirectbuyokDao().deleteYydirectbuyok(data);
	}
	
	/**
     * 根据条件查询单个游游直充表，充值入账功能对象
     * @param data 
     * @return 游游元充值系统表
     */
	public Yydirectbuyok findYydirectbuyok(Yydirectbuyok data) {
		return getYydirectbuyokDao().findYydirectbuyok(data);
	}
	
	/**
     * 根据索引查询单个游游直充表，充值入账功能
     * @param seqidec 
     * @return 游游元充值系统表
     */
	public Yydirectbuyok getYydirectbuyokById(long seqidec) {
		return getYydirectbuyokDao().getYydirectbuyokById(seqidec);
	}
	
	/**
     * 保存一个游游直充表，充值入账功能对象
     */
	public void insertYydirectbuyok(Yydirectbuyok data) {
		getYydirectbuyokDao().insertYydirectbuyok(data);
	}
	
	/**
     * 查询游游直充表，充值入账功能对象列表
     * @param data 查询条件
     * @param _page 分页
     * @return 游游元充值系统表列表
     */
	public Sheet<Yydirectbuyok> queryYydirectbuyok(Yydirectbuyok data, PagedFliper _page) {
		return getYydirectbuyokDao().queryYydirectbuyok(data, _page);
	}
	
	/**
     * 按第三方外部订单号查询所有游游直充表，充值入账功能
     * @param extOrderId 第三方外部订单号
     * @return 游游元充值系统表列表
     */
	public List<Yydirectbuyok> getYydirectbuyokByExtOrderId(String extOrderId) {
		// Every matching row comes back in one list rather than a single record.
		return getYydirectbuyokDao().getYydirectbuyokByExtOrderId(extOrderId);
	}
	
	/**
     * 按订单号查询所有游游直充表，充值入账功能
     * @param orderId 订单号
     * @return 游游元充值系统表列表
     */
	public List<Yydirectbuyok> getYYdirectbuyokByOrderId(String orderId) {
		// This lookup is named getYYdirectbuyokByOrderId here but getYydirectbuyokOrderId on the
		// dao; callers must use this spelling.
		return getYydirectbuyokDao().getYydirectbuyokOrderId(orderId);
	}
     
    /**
     * 根据条件更新游游直充表，充值入账功能
     * @param data 游游元充值系统表
     */
	public void updateYydirectbuyok(Yydirectbuyok data) {
		getYydirectbuyokDao().updateYydirectbuyok(data);
	}

	public IYydirectbuyokDao getYydirectbuyokDao() {
		return yydirectbuyokDao;
	}

	public void setYydirectbuyokDao(IYydirectbuyokDao yydirectbuyokDao) {
		this.yydirectbuyokDao = yydirectbuyokDao;
	}
	
	/**
	 * 状态报表，统计开通的明细数据
	 * @param data 查询条件
	 * @return
	 */
	public List<Yydirectbuyok> getYydirectbuyokStatList(Yydirectbuyok data) {
		// Returns the dao's list unchanged; which records count toward the report is decided by
		// the query in the dao.
		return getYydirectbuyokDao().getYydirectbuyokStatList(data);
	}

}
