/*
 * Business layer for Switchpic records that forwards lookups, paged queries, inserts, updates and
 * deletes to switchpicdao with no added logic. Any validation or error therefore comes from the
 * DAO.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.dao.ISwitchpicDao;
import com.cyvolio.channel.xlbizpay.vo.Switchpic;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class SwitchpicBoImpl extends BaseBo implements ISwitchpicBo {
	
	/**
	 * Injected through the setter and shared by every method.
	 */
	private ISwitchpicDao switchpicdao;

	public ISwitchpicDao getSwitchpicdao() {
		return switchpicdao;
	}

	public void setSwitchpicdao(ISwitchpicDao switchpicdao) {
		this.switchpicdao = switchpicdao;
	}

	public Switchpic findSwitchpic(Switchpic data) {
		return switchpicdao.findSwitchpic(data);
	}

	public Switchpic findSwitchpicById(long id) {
		return switchpicdao.findSwitchpicById(id);
	}

	public Sheet<Switchpic> querySwitchpic(Switchpic data, PagedFliper fliper) {
		return switchpicdao.querySwitchpic(data, fliper);
	}

	public void insertSwitchpic(Switchpic data) {
		switchpicdao.insertSwitchpic(data);
	}

	public void updateSwitchpic(Switchpic data) {
		switchpicdao.updateSwitchpic(data);
	}
    	
	public void deleteSwitchpic(Switchpic data){
		switchpicdao.deleteSwitchpic(data);
	}

	/**
	 * Varargs: calling with no ids passes an empty array straight to the DAO.
	 */
	public void deleteSwitchpicByIds(long... ids) {
		switchpicdao.deleteSwitchpicByIds(ids);
	}

}
