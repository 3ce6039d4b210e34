/*
 * Lets users list, add, edit and delete LeiManSQL entries, each linking a pay type to report SQL,
 * through the facade, using the form bean "leimansql". Every action checks its permission first
 * and finishes by re-running getQuery so the paged table shows the change.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.facade.IReportFacade;
import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.vo.LeiManSQL;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.XLRuntimeException;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FunRef(Constants.PAYPROXY_LEI_MANSQL)
public class LeiManSQLManagedBean extends BaseManagedBean{

	private static final IReportFacade facade = IReportFacade.INSTANCE;
	private static final Logger logger = LoggerFactory.getLogger(LeiManSQLManagedBean.class);
	
	public String getQuery(){
		logger.debug("leiManSQL query");
		this.authenticateRun();
		
		LeiManSQL leimansql = this.findBean(LeiManSQL.class, "leimansql");
		
		// The bean may be absent; it is passed to the facade even when null.
		logger.debug("LeiManSQL = null "+(leimansql==null));
		if(leimansql != null){
			logger.debug("LeiManSQL = "+leimansql.getPaytype());
		}
		
		PagedFliper fliper = getFliper();
		Sheet<LeiManSQL> sheet = facade.queryLeiManSQL(leimansql, fliper);
		this.mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	public String delete(){
		logger.debug("leiManSQL delete");
		this.authenticateDel();
		try{
			// Rows are deleted one at a time. An XLRuntimeException stops the loop, leaves earlier
			// deletions in place and shows the message. The table is refreshed either way. Other
			// exception types are not caught here.
			for(long seqid : this.findParamSeqids()){
				facade.deleteLeiManSQL(seqid);
			}
		}catch(XLRuntimeException e){
			this.alertJS(e.getMessage());
		}
		this.getQuery();
		return "";
	}
	
	public String add(){
		logger.debug("leiManSQL add");
		this.authenticateAdd();
		
		LeiManSQL data = this.findBean(LeiManSQL.class, "leimansql");
		
		// Both pay type and SQL must be non-empty. StringUtils.isEmpty rejects null and "" but
		// accepts whitespace.
		if(StringUtils.isEmpty(data.getPaytype())||StringUtils.isEmpty(data.getReportsql())){
			alertJS("填写信息不完整");
			this.getQuery();
			return "";
		}
		
		facade.insertLeiManSQL(data);
		
		this.getQuery();
		return "";
	}
	
	public String edit(){
		logger.debug("leiManSQL edit");
		this.authenticateEdit();
		
		LeiManSQL data = this.findBean(LeiManSQL.class, "leimansql");
		
		// The same completeness rule as add applies before an update.
		if(StringUtils.isEmpty(data.getPaytype())||StringUtils.isEmpty(data.getReportsql())){
			this.alertJS("填写信息不完整");
			this.getQuery();
			return "";
		}
		
		facade.updateLeiManSQL(data);
		
		this.getQuery();
		return "";
	}
	
}
