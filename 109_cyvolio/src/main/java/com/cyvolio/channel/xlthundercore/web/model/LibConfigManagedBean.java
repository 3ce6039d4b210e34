/*
 * Backs the library configuration page. Each action checks the matching permission, changes
 * records through the facade, then reruns the list query so the page shows current data. The
 * "PageSize" entry is special: it cannot be deleted, and a successful edit of it also resets the
 * global default page size held in PagedFliper.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Libconfig;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

@FunRef(value = "TcLibConfig")
public class LibConfigManagedBean extends BaseManagedBean {
	
	public String getQueryLibconfiglist() {
		this.authenticateRun();
		PagedFliper fliper = this.getFliper();
		fliper.setSortColumnIfEmpty("configno asc");
		// The query filter comes from the "tc_libconfig2" bean. Results are sorted by configno
		// ascending unless the page already chose a sort column.
		Libconfig libConfig = this.findBean(Libconfig.class, "tc_libconfig2");
		this.findBean(Libconfig.class, "tc_libconfig");
		Sheet<Libconfig> sheet = facade.queryLibconfig(libConfig, fliper);
        mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	public String deleteSome(){
		this.authenticateDel();
		
		// Every selected id is checked before any is deleted, so a selection that contains the
		// PageSize entry deletes nothing.
		for(long seqid : this.findParamSeqids()){
			Libconfig lb = facade.getLibconfigById(seqid);
			if("PageSize".equalsIgnoreCase(lb.getConfigno())){
				this.alertJS("页码的系统配置不可以删除！");
				this.getQueryLibconfiglist();
				return "";
			}
		}
		for(long seqid : this.findParamSeqids()){
			facade.deleteLibconfigById(seqid);
		}
		this.getQueryLibconfiglist();
		return "";
	}
	
	public String edit(){
		this.authenticateEdit();
		Libconfig libConfig = this.findBean(Libconfig.class, "tc_libconfig");
		libConfig.setEditby(this.currentUserLogo());
		libConfig.setEdittime(this.now());
		try {
			Integer pagesize = null;
			// The value is parsed before the update, so a non-integer page size stops the save,
			// and the catch below puts its message in "jsmessage".
			if("PageSize".equalsIgnoreCase(libConfig.getConfigno())){
				try{
					pagesize = Integer.valueOf(libConfig.getConfigvalue());
				}catch(Exception e){
					throw new RuntimeException(e);
				}
				
			}
			
			facade.updateLibconfig(libConfig);
			
			// The static default changes only after the update succeeded; for example, a value of
			// "20" makes 20 the default for later paging.
			if(pagesize != null){
				PagedFliper.DEFAULTPAGESIZE = pagesize;
			}
			
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		
		this.getQueryLibconfiglist();
		return "";
	}
	
	public String add(){
		this.authenticateAdd();
		Libconfig libConfig = this.findBean(Libconfig.class, "tc_libconfig");
		libConfig.setEditby(this.currentUserLogo());
		libConfig.setEdittime(this.now());
		try {
			facade.insertLibconfig(libConfig);
		} catch (RuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		
		this.getQueryLibconfiglist();
		return "";
	}

}
