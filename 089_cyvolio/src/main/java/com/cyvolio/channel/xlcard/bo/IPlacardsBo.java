package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Placards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Every page and JSON generator declares a checked Exception, so callers must catch or rethrow it.
 */
public abstract interface IPlacardsBo {

	public Placards getPlacardsById(long id);

	public Placards findPlacards(Placards placards);

	public void insertPlacards(Placards placards);

	public void updatePlacards(Placards placards);

	public void deletePlacardsById(long ... ids);

	public void deletePlacards(Placards placards);
	
	/**
	 * Unlike the other paged queries here, takes an extra int typeNo alongside the filter and
	 * pager.
	 */
	public Sheet<Placards> queryPlacards(Placards placards, PagedFliper pager,int typeNo);

	/**
	 * Returns every placard, with no paging.
	 */
	public List<Placards> getAllPlacards();
	
	/**
	 * Returns a list even for a single placard id, so callers must handle zero or several matches.
	 */
	public List<Placards> getPlacardByPlacardId(String placardid);
	
	public List<Placards> getPlacardsByCardType(int sort_id,String cardtype,String paytype);
	
	/**
	 * 生成 讯雷卡平台的页面
	 */
	public void generatePlacardsPages() throws Exception ;
	/**
	 * 生成 活动平台
	 */
	public void generateActivitiesPages() throws Exception ;
	
	/**
	 * 生成渠道平台的首页
	 */
	public void generateIndexPages() throws Exception ;
	
	/**
	 * 生成 首页的 页面
	 */
	public void generateIndexPlacardsPages() throws Exception ;
	
	
	/**
	 * @throws Exception 生成帮助中心
	 */
	public void generateHelpListPages() throws Exception ;

	
	
	/**
	 * 活动中心 的Json 文件
	 * @throws Exception
	 */
	public void genBulletinJson() throws Exception;
	
	/**
	 * 活动中心 的Json 文件
	 * @throws Exception
	 */
	public void genThunderAdvJson() throws Exception;

	/**
	 * 活动中心 的Json 文件
	 * @throws Exception
	 */
	public void genIndexAdvJson() throws Exception;
	
	/**
	 * 活动中心 的Json 文件
	 * @throws Exception
	 */
	public void genActivitiesJson() throws Exception;
	
	/**
	 * 生成 帮助中心的  页面
	 */
	public void generatePlacardsContentPages() throws Exception ;
	/**
	 * 生成  网银的  页面
	 */
	public void generateBankPages() throws Exception ;
	
	
	/**
	 * 生成  充值中心 的  支付页面帮助部分的链接
	 */
	public void generateHelpForPaycenter4() throws Exception;
	
	/**
	 * 生成  充值中心4.0 的  轮播菜单
	 */
	public void generateSwitchpicForPaycenter4() throws Exception;
	
	/**
	 * 生成  充值中心4.0 的  头部 广告信息
	 */
	public void generateAdinfoForPaycenter4() throws Exception;
	
	
}
