/*
 * Gives one entry point to this module's entities and passes every call to a business object taken
 * from the injected BoFactory. Each method looks up its Bo on the factory at call time and
 * forwards its arguments unchanged. It returns whatever the Bo returns, so the facade holds no
 * state beyond the factory. Each entity here gets the same find, findById, query, insert, update,
 * delete and deleteByIds calls. There are also sum queries, lookups by order id and two
 * move-to-success calls. setBoFactory must run before any other method, because with a null
 * factory every call fails with a NullPointerException.
 */
package com.cyvolio.channel.xlbizpay.facade;

import com.cyvolio.channel.xlbizpay.bo.BoFactory;
import com.cyvolio.channel.xlbizpay.vo.Adinfo;
import com.cyvolio.channel.xlbizpay.vo.Biz_vip;
import com.cyvolio.channel.xlbizpay.vo.Biz_vipok;
import com.cyvolio.channel.xlbizpay.vo.Help;
import com.cyvolio.channel.xlbizpay.vo.Paydayend;
import com.cyvolio.channel.xlbizpay.vo.Payorder;
import com.cyvolio.channel.xlbizpay.vo.Payorderok;
import com.cyvolio.channel.xlbizpay.vo.Payorderokhis;
import com.cyvolio.channel.xlbizpay.vo.Switchpic;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;
import java.util.Map;

/**
 * 统一对外Facade
 * 
 */
public class FacadeImpl implements IFacade {

	/** 业务处理工厂 */
	private BoFactory boFactory;

	/**
	 * Nothing here checks for null, so a missing factory only shows up on the first delegated
	 * call.
	 */
	public void setBoFactory(BoFactory boFactory) {
		this.boFactory = boFactory;
	}

	public BoFactory getBoFactory() {
		return this.boFactory;
	}

	/**
	 * 删除Adinfo
	 * @param data
	 */
	public void deleteAdinfo(Adinfo data) {
		 // The Bo is fetched anew on every call, so a factory replaced through setBoFactory takes
		 // effect from the next call.
		 boFactory.getAdinfoBo().deleteAdinfo(data);
	}

	/**
	 * The id array is passed through as is; even an empty varargs call still reaches the Bo.
	 */
	public void deleteAdinfoByIds(long ... ids) {
		 boFactory.getAdinfoBo().deleteAdinfoByIds(ids);
	}

	/**
	 * 根据条件查询Adinfo记录
	 * @param data
	 * @return
	 */
	public Adinfo findAdinfo(Adinfo data) {
		return boFactory.getAdinfoBo().findAdinfo(data);
	}
	
	public Adinfo findAdinfoById(long id) {
		return boFactory.getAdinfoBo().findAdinfoById(id);
	}

	/**
	 * 插入Adinfo
	 * @param data
	 */
	public void insertAdinfo(Adinfo data) {
		boFactory.getAdinfoBo().insertAdinfo(data);
	}

	/**
	 * The fliper is passed on without any check, so a null value reaches the Bo, and what it does
	 * with one is decided there.
	 */
	public Sheet<Adinfo> queryAdinfo(Adinfo data, PagedFliper fliper) {
		return boFactory.getAdinfoBo().queryAdinfo(data, fliper);
	}

	/**
	 * 修改Adinfo
	 * @param data
	 */
	public void updateAdinfo(Adinfo data) {		
		boFactory.getAdinfoBo().updateAdinfo(data);
	}

	/**
	 * 删除Biz_vip
	 * @param data
	 */
	public void deleteBizvip(Biz_vip data) {
		 boFactory.getBizvipBo().deleteBizvip(data);
	}

	public void deleteBizvipByIds(long ... ids) {
		 boFactory.getBizvipBo().deleteBizvipByIds(ids);
	}

	/**
	 * 根据条件查询Biz_vip记录
	 * @param data
	 * @return
	 */
	public Biz_vip findBizvip(Biz_vip data) {
		return boFactory.getBizvipBo().findBizvip(data);
	}
	
	public Biz_vip findBizvipById(long id) {
		return boFactory.getBizvipBo().findBizvipById(id);
	}

	/**
	 * 插入Biz_vip
	 * @param data
	 */
	public void insertBizvip(Biz_vip data) {
		boFactory.getBizvipBo().insertBizvip(data);
	}

	public Sheet<Biz_vip> queryBizvip(Biz_vip data, PagedFliper fliper) {
		return boFactory.getBizvipBo().queryBizvip(data, fliper);
	}

	public void updateBizvip(Biz_vip data) {		
		boFactory.getBizvipBo().updateBizvip(data);
	}
	
	/**
	 * 删除Help
	 * @param data
	 */
	public void deleteHelp(Help data) {
		 boFactory.getHelpBo().deleteHelp(data);
	}

	public void deleteHelpByIds(long ... ids) {
		 boFactory.getHelpBo().deleteHelpByIds(ids);
	}

	/**
	 * 根据条件查询Help记录
	 * @param data
	 * @return
	 */
	public Help findHelp(Help data) {
		return boFactory.getHelpBo().findHelp(data);
	}
	
	public Help findHelpById(long id) {
		return boFactory.getHelpBo().findHelpById(id);
	}

	/**
	 * 插入Help
	 * @param data
	 */
	public void insertHelp(Help data) {
		boFactory.getHelpBo().insertHelp(data);
	}

	public Sheet<Help> queryHelp(Help data, PagedFliper fliper) {
		return boFactory.getHelpBo().queryHelp(data, fliper);
	}

	/**
	 * 修改Help	 * 
	 * @param data
	 */
	public void updateHelp(Help data) {		
		boFactory.getHelpBo().updateHelp(data);
	}

	/**
	 * 删除Payorder
	 * @param data
	 */
	public void deletePayorder(Payorder data) {
		 boFactory.getPayorderBo().deletePayorder(data);
	}

	public void deletePayorderByIds(long ... ids) {
		 boFactory.getPayorderBo().deletePayorderByIds(ids);
	}

	/**
	 * 根据条件查询Payorder记录
	 * @param data
	 * @return
	 */
	public Payorder findPayorder(Payorder data) {
		return boFactory.getPayorderBo().findPayorder(data);
	}
	
	public Payorder findPayorderById(long id) {
		return boFactory.getPayorderBo().findPayorderById(id);
	}

	/**
	 * 插入Payorder
	 * @param data
	 */
	public void insertPayorder(Payorder data) {
		boFactory.getPayorderBo().insertPayorder(data);
	}

	public Sheet<Payorder> queryPayorder(Payorder data, PagedFliper fliper) {
		return boFactory.getPayorderBo().queryPayorder(data, fliper);
	}

	/**
	 * 修改Payorder	 * 
	 * @param data
	 */
	public void updatePayorder(Payorder data) {		
		boFactory.getPayorderBo().updatePayorder(data);
	}

	/**
	 * 删除Payorderok
	 * @param data
	 */
	public void deletePayorderok(Payorderok data) {
		 boFactory.getPayorderokBo().deletePayorderok(data);
	}

	public void deletePayorderokByIds(long ... ids) {
		 boFactory.getPayorderokBo().deletePayorderokByIds(ids);
	}

	/**
	 * 根据条件查询Payorderok记录
	 * @param data
	 * @return
	 */
	public Payorderok findPayorderok(Payorderok data) {
		return boFactory.getPayorderokBo().findPayorderok(data);
	}
	
	public Payorderok findPayorderokById(long id) {
		return boFactory.getPayorderokBo().findPayorderokById(id);
	}

	/**
	 * 插入Payorderok
	 * @param data
	 */
	public void insertPayorderok(Payorderok data) {
		boFactory.getPayorderokBo().insertPayorderok(data);
	}

	public Sheet<Payorderok> queryPayorderok(Payorderok data, PagedFliper fliper) {
		return boFactory.getPayorderokBo().queryPayorderok(data, fliper);
	}

	/**
	 * 修改Payorderok	 * 
	 * @param data
	 */
	public void updatePayorderok(Payorderok data) {		
		boFactory.getPayorderokBo().updatePayorderok(data);
	}
	
	/**
	 * 删除Payorderokhis
	 * @param data
	 */
	public void deletePayorderokhis(Payorderokhis data) {
		 boFactory.getPayorderokhisBo().deletePayorderokhis(data);
	}

	public void deletePayorderokhisByIds(long ... ids) {
		 boFactory.getPayorderokhisBo().deletePayorderokhisByIds(ids);
	}

	/**
	 * 根据条件查询Payorderokhis记录
	 * @param data
	 * @return
	 */
	public Payorderokhis findPayorderokhis(Payorderokhis data) {
		return boFactory.getPayorderokhisBo().findPayorderokhis(data);
	}
	
	public Payorderokhis findPayorderokhisById(long id) {
		return boFactory.getPayorderokhisBo().findPayorderokhisById(id);
	}

	/**
	 * 插入Payorderokhis
	 * @param data
	 */
	public void insertPayorderokhis(Payorderokhis data) {
		boFactory.getPayorderokhisBo().insertPayorderokhis(data);
	}

	/**
	 * Returns Payorderokhis rows. querypayorderokhisTo, further down, takes the same Payorderokhis
	 * filter but returns a Sheet of Payorderok.
	 */
	public Sheet<Payorderokhis> queryPayorderokhis(Payorderokhis data, PagedFliper fliper) {
		return boFactory.getPayorderokhisBo().queryPayorderokhis(data, fliper);
	}

	/**
	 * 修改Payorderokhis	 * 
	 * @param data
	 */
	public void updatePayorderokhis(Payorderokhis data) {		
		boFactory.getPayorderokhisBo().updatePayorderokhis(data);
	}
	
	/**
	 * 删除Switchpic
	 * @param data
	 */
	public void deleteSwitchpic(Switchpic data) {
		 boFactory.getSwitchpicBo().deleteSwitchpic(data);
	}

	public void deleteSwitchpicByIds(long ... ids) {
		 boFactory.getSwitchpicBo().deleteSwitchpicByIds(ids);
	}

	/**
	 * 根据条件查询Switchpic记录
	 * @param data
	 * @return
	 */
	public Switchpic findSwitchpic(Switchpic data) {
		return boFactory.getSwitchpicBo().findSwitchpic(data);
	}
	
	public Switchpic findSwitchpicById(long id) {
		return boFactory.getSwitchpicBo().findSwitchpicById(id);
	}

	/**
	 * 插入Switchpic
	 * @param data
	 */
	public void insertSwitchpic(Switchpic data) {
		boFactory.getSwitchpicBo().insertSwitchpic(data);
	}

	public Sheet<Switchpic> querySwitchpic(Switchpic data, PagedFliper fliper) {
		return boFactory.getSwitchpicBo().querySwitchpic(data, fliper);
	}

	/**
	 * 修改Switchpic
	 * @param data
	 */
	public void updateSwitchpic(Switchpic data) {		
		boFactory.getSwitchpicBo().updateSwitchpic(data);
	}
	

	/**
	 * 删除Paydayend
	 * @param data
	 */
	public void deletePaydayend(Paydayend data) {
		 // Paydayend follows the same delegation pattern. Its sum and per-paytype queries come
		 // near the end of the class.
		 boFactory.getPaydayendBo().deletePaydayend(data);
	}

	public void deletePaydayendByIds(long ... ids) {
		 boFactory.getPaydayendBo().deletePaydayendByIds(ids);
	}

	/**
	 * 根据条件查询Paydayend记录
	 * @param data
	 * @return
	 */
	public Paydayend findPaydayend(Paydayend data) {
		return boFactory.getPaydayendBo().findPaydayend(data);
	}
	
	public Paydayend findPaydayendById(long id) {
		return boFactory.getPaydayendBo().findPaydayendById(id);
	}

	/**
	 * 插入Paydayend
	 * @param data
	 */
	public void insertPaydayend(Paydayend data) {
		boFactory.getPaydayendBo().insertPaydayend(data);
	}

	public Sheet<Paydayend> queryPaydayend(Paydayend data, PagedFliper fliper) {
		return boFactory.getPaydayendBo().queryPaydayend(data, fliper);
	}

	/**
	 * 修改Paydayend	 * 
	 * @param data
	 */
	public void updatePaydayend(Paydayend data) {		
		boFactory.getPaydayendBo().updatePaydayend(data);
	}

	@Override
	public Payorderok querypayorderokSum(Payorderok data, PagedFliper fliper) {
		// Sum requests take a fliper as well as the filter object and return a single value
		// object, not a Sheet.
		return boFactory.getPayorderokBo().querypayorderokSum(data, fliper);
	}

	@Override
	public Payorderokhis querypayorderokhisSum(Payorderokhis data, PagedFliper fliper) {
		return boFactory.getPayorderokhisBo().querypayorderokhisSum(data, fliper);
	}
	
	@Override
	public Sheet<Payorderok> querypayorderokhisTo(Payorderokhis data, PagedFliper fliper) {
		return boFactory.getPayorderokhisBo().querypayorderokhisTo(data, fliper);
	}
	
	@Override
	public Paydayend queryPaydayendSum(Paydayend data,PagedFliper fliper) {
		// From here on the factory is read through getBoFactory instead of the field. Both give
		// the same object, since the getter returns the field directly.
		return getBoFactory().getPaydayendBo().queryPaydayendSum(data,fliper);
	}

	@Override
	public List<Paydayend> queryPaytypedayend(Paydayend data,Map<String, String> biznoMap) {
		return getBoFactory().getPaydayendBo().queryPaytypedayend(data,biznoMap);
	}

	@Override
	public List<Paydayend> queryPaytypedayendByBizno(
			Paydayend data) {
		return getBoFactory().getPaydayendBo().queryPaytypedayendByBizno(data);
	}
	
	@Override
	public Payorderok queryPayorderokByOrderId(String orderid){
		// Looks up by a plain order id string rather than by a probe object as the find methods
		// do.
		return getBoFactory().getPayorderokBo().queryPayorderokByOrderId(orderid);
	}
	
	@Override
	public Biz_vip queryBizvipByOrderid(String orderid){
		return getBoFactory().getBizvipBo().queryBizvipByOrderid(orderid);
	}
	
	@Override
	public Payorderok movePayOrderToSuccess(Payorderok payorderok){
		// Served by the Payorder Bo even though it takes and returns a Payorderok. The caller
		// receives whatever object that Bo hands back.
		return getBoFactory().getPayorderBo().movePayOrderToSuccess(payorderok);
	}
	
	@Override
	public Sheet<Help> queryHelpNoLimit(Help data, PagedFliper fliper) {
		// Takes the same arguments as queryHelp; any difference in the result comes from the Help
		// Bo.
		return getBoFactory().getHelpBo().queryHelpNoLimit(data, fliper);
	}

	@Override
	public Payorderok queryPayBank(Payorderok data) {
		return getBoFactory().getPayorderokBo().queryPayBank(data);
	}

	@Override
	public void updateLock(Payorderok data) {
		getBoFactory().getPayorderokBo().updateLock(data);
	}
	@Override
	public Biz_vipok findBizvipok(Biz_vipok data) {
		// Biz_vipok calls go to their own Bo. queryBizvipByOrderid and moveBizvipToSuccess use the
		// Biz_vip Bo instead.
		return getBoFactory().getBizvipokBo().findBizvipok(data);
	}
	
	@Override
	public Biz_vipok findBizvipokById(long id) {
		return getBoFactory().getBizvipokBo().findBizvipokById(id);
	}
	
	@Override
	public Sheet<Biz_vipok> queryBizvipok(Biz_vipok data, PagedFliper fliper){
		return getBoFactory().getBizvipokBo().queryBizvipok(data, fliper);
	}
	
	@Override
	public void insertBizvipok(Biz_vipok data){
		getBoFactory().getBizvipokBo().insertBizvipok(data);
	}
	
	@Override
	public void updateBizvipok(Biz_vipok data){
		getBoFactory().getBizvipokBo().updateBizvipok(data);
	}
	
	@Override
	public void deleteBizvipok(Biz_vipok data){
		getBoFactory().getBizvipokBo().deleteBizvipok(data);
	}
	
	@Override
	public void deleteBizvipokByIds(long ... ids){
		getBoFactory().getBizvipokBo().deleteBizvipokByIds(ids);
	}
	
	@Override
	public Biz_vipok queryBizvipokByOrderid(String orderid){
		return getBoFactory().getBizvipokBo().queryBizvipokByOrderid(orderid);
	}
	
	@Override
	public void moveBizvipToSuccess(Biz_vip bizvip){
		// Returns nothing to the caller, unlike movePayOrderToSuccess, which returns the
		// Payorderok it gets from the Payorder Bo.
		getBoFactory().getBizvipBo().moveBizvipToSuccess(bizvip);
	}
}
