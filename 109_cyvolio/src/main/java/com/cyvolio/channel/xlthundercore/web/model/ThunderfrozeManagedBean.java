/*
 * Backs the frozen-amount page: it offers a business number drop-down and map, lists frozen
 * records newest first, and commits or rolls back the freezes chosen on the page. Both batch
 * actions take their ids from findParamSeqids and make one facade call per id. On an exception
 * they alert its message, and either way they rerun the list. The page binds the commit amount to
 * commitVale, and that amount is used for every selected id.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.Thunderfroze;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collection;
import java.util.Hashtable;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "TcThunderfroze")
public class ThunderfrozeManagedBean extends BaseManagedBean {
	private SelectItem[] bizNos;
	private Hashtable<String, String> bizNosMap;
	private Double commitVale;
	private static Logger logger = Logger.getLogger(ThunderfrozeManagedBean.class);
	
	public SelectItem[] getBizNos() {
		if (this.bizNos != null){
			return this.bizNos;
		}
		Collection<Bizinfo> list = this.facade.queryBizinfo(new Bizinfo(), null).getDatas();
		// When the query gives no collection, the field stays null and the next call queries
		// again.
		if (list != null) {
			final SelectItem[] items = new SelectItem[list.size()];
			int i = 0;
			for (final Bizinfo bi : list) {
				items[i++] = new SelectItem(bi.getBizno(), bi.getBizname());
			}
			this.bizNos = items;
		}
		return this.bizNos;
	}
	
	public Hashtable<String, String> getBizNosMap() {
		if (this.bizNosMap == null) {
			final Collection<Bizinfo> list = this.facade.queryBizinfo(new Bizinfo(),null).getDatas();
			this.bizNosMap = new Hashtable<String, String>();
			for (final Bizinfo data : list) {
				this.bizNosMap.put(data.getBizno(), data.getBizname());
			}
		}
		return this.bizNosMap;
	}
	
	public String getThunderfrozeList(){
		this.authenticateRun();
		PagedFliper fliper = this.getFliper();
		if(isEmpty(fliper.getSortColumn()))fliper.setSortColumn("frozetime desc ");
		Thunderfroze thunderfroze = this.findBean(Thunderfroze.class, "tc_thunderfroze");
		Sheet<Thunderfroze> sheet = facade.queryThunderfroze(thunderfroze, fliper);
        mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	public String doTransCommitfz(){
		logger.debug("---doTransCommitfz------commitVale=" + this.commitVale);
		this.authenticateEdit();
		try {
			// With no commit value, nothing is committed and no alert is shown. With a value of
			// 50.0 and ids 3 and 7, the facade commits 50.0 on record 3 and then on record 7.
			if(commitVale!=null){
				double transValue = (double)commitVale;
				// An exception stops the loop; ids processed before it keep their commit, and its
				// message is alerted.
				for(long seqid : this.findParamSeqids()){
					facade.doTransCommitfz(seqid,transValue);
				}
				this.alertJS("提交冻结成功!");
			}
			
		} catch (Exception e) {
			this.alertJS(e.getMessage());
		}
		this.getThunderfrozeList();
		return "";
	}
	
	public String doTransRollbackfz(){
		logger.debug("---doTransRollbackfz------");
		this.authenticateEdit();
		try {
			// Each id is rolled back in turn. An exception stops the loop, leaves the earlier ids
			// rolled back, and its message is alerted instead of the success text.
			for(long seqid : this.findParamSeqids()){
				facade.doTransRollbackfz(seqid);
			}
			this.alertJS("撤消冻结成功!");
		} catch (Exception e) {
			this.alertJS(e.getMessage());
		}
		this.getThunderfrozeList();
		return "";
	}
	
	@Override
	protected final long[] findParamSeqids() {
		// Ids come from "param_seqids", or from "delbtn" when that is empty. The string is split
		// on commas, so "3,7,12" becomes {3, 7, 12}. A part that is not a number throws
		// NumberFormatException.
		String paramseqids = this.findParameter("param_seqids");
		logger.debug("paramseqids=" + paramseqids);
		if (isEmpty(paramseqids))paramseqids = this.findParameter("delbtn");
		final String[] params = paramseqids.split(",");
		final long[] seqids = new long[params.length];
		for (int i = 0; i < seqids.length; ++i) {
			seqids[i] = Long.parseLong(params[i]);
		}
		return seqids;
	}

	public Double getCommitVale() {
		return commitVale;
	}

	public void setCommitVale(Double commitVale) {
		this.commitVale = commitVale;
	}

}
