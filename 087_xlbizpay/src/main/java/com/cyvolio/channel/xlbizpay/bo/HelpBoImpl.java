/*
 * Business layer for Help records that forwards each call to the IHelpDao in helpdao, which must
 * be injected through setHelpdao first.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.dao.IHelpDao;
import com.cyvolio.channel.xlbizpay.vo.Help;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class HelpBoImpl extends BaseBo implements IHelpBo {
	
	private IHelpDao helpdao;
	
	public IHelpDao getHelpdao() {
		return helpdao;
	}

	public void setHelpdao(IHelpDao helpdao) {
		this.helpdao = helpdao;
	}

	public Help findHelp(Help data) {
		return helpdao.findHelp(data);
	}
	
	public Help findHelpById(long id) {	
		return helpdao.findHelpById(id);
	}
	
	public Sheet<Help> queryHelp(Help data, PagedFliper pager) {
		
		return helpdao.queryHelp(data, pager);
	}
	
	public void insertHelp(Help data) {
		helpdao.insertHelp(data);
	}
	
	public void updateHelp(Help data) {
		
		helpdao.updateHelp(data);
	}

	
	public void deleteHelp(Help data){
		
		helpdao.deleteHelp(data);
		
	}

	
	public void deleteHelpByIds(long... ids) {
		
		helpdao.deleteHelpByIds(ids);
		
	}

	/**
	 * Takes the same arguments as queryHelp but calls the DAO's separate queryHelpNoLimit; any
	 * difference in how the pager is applied is decided in the DAO, not here.
	 */
	public Sheet<Help> queryHelpNoLimit(Help data, PagedFliper pager) {
		return helpdao.queryHelpNoLimit(data, pager);
	}

}
