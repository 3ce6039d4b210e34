/*
 * Manages a tree of payment-type menu nodes stored as Lei_paytypemenu, where each node's fieldcode
 * is its parent's code plus four digits. addOne derives a new node's level from its parent and its
 * code from the largest code already under that parent. Nodes below level 3 carry only a name;
 * deeper nodes must name a paytype already present in Lei_paytypeinfo and take their name from it.
 * Add, edit and delete check permission, call the shared IReportFacade and refresh the paged list,
 * with caught exceptions logged and shown on the page.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.facade.IReportFacade;
import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.vo.Lei_paytypeinfo;
import com.cyvolio.channel.report2014.vo.Lei_paytypemenu;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.web.model.BaseManagedBean;

import java.util.Arrays;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@FunRef(Constants.PAYPROXY_LEI_PAYTYPEMENU)
public class LeipaytypemenuManagedBean extends BaseManagedBean {
	private static final IReportFacade facade=IReportFacade.INSTANCE;

	private final Logger logger = LoggerFactory.getLogger(LeipaytypemenuManagedBean.class);
	
	public String getQuery() {
		authenticateRun();
		Lei_paytypemenu data = findBean(Lei_paytypemenu.class,
		"leipaytypemenu");

		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("  ");//添加缺省字段排序,注意此处只能写vo的属性
		Sheet<Lei_paytypemenu> sheet = facade.queryLeipaytypemenu(data,fliper);
		mergePagedDataModel(sheet, fliper);
		
		return  "";
	}
	
	public void addOne() {
		authenticateAdd();
		try {
			Lei_paytypemenu data = findBean(
					Lei_paytypemenu.class, "leipaytypemenu");
			
			// 根据父节点，计算级别
			String parentCode = data.getParentcode();
			// A null, empty or "0" parent means a root node at level 1. Its parentcode is
			// normalised to "" so the code step below works from an empty prefix.
			if (parentCode == null || parentCode.length() == 0 || parentCode.equals("0")) {
				parentCode = "";
				data.setLevel(1);
				data.setParentcode(parentCode);
			} else {
				Lei_paytypemenu parent = new Lei_paytypemenu();
				parent.setFieldcode(parentCode);
				// The parent is looked up by fieldcode, and the new level is one more than the
				// parent's; e.g. a child of a level-2 node becomes level 3.
				parent = facade.findLeipaytypemenu(parent);
				if (parent == null) {
					alertJS("发生错误：父节点不存在");
					this.getQuery();
					return;
				}
				data.setLevel( parent.getLevel() + 1);
			}
			
			// Levels 1 and 2 are named groups and have paytype cleared. Level 3 and below must
			// reference an existing Lei_paytypeinfo by paytype, and the name is copied from its
			// paytypename, replacing any typed name.
			if(data.getLevel()<3){
				if(StringUtils.isEmpty(data.getName())){
					alertJS("请输入支付渠道名称");
					this.getQuery();
					return;
				}
				data.setPaytype("");
			}else{
				if(StringUtils.isEmpty(data.getPaytype())){
					alertJS("请输入支付渠道编码");
					this.getQuery();
					return;
				}
				Lei_paytypeinfo search = new Lei_paytypeinfo();
				search.setPaytype(data.getPaytype());
				Lei_paytypeinfo info = facade.findLeipaytypeinfo(search);
				if(info==null){
					alertJS("请先在‘支付渠道信息’里添加该支付渠道："+search.getPaytype());
					this.getQuery();
					return;
				}
				data.setName(info.getPaytypename());
			}
			

			// 找到父节点下当前最大的编码，加1得到新编码
			String currMaxFieldCode = facade.queryMaxFieldCodeByParentCode(parentCode);
			String fieldCode = "";
			if (currMaxFieldCode != null) {
				// The suffix after the parent prefix is parsed, incremented and zero-padded to
				// four digits. Under parent "0001" with current max "00010003", the suffix "0003"
				// becomes "0004", giving "00010004"; with no existing child the code is
				// "00010001". A non-numeric suffix makes parseInt throw, which the catch below
				// reports.
				String suffix = currMaxFieldCode.substring(data.getParentcode().length());
				String currFieldCode = String.format("%04d", Integer.parseInt(suffix) + 1);
				fieldCode = parentCode + currFieldCode;
			} else {
				fieldCode = parentCode + String.format("%04d", 1);
			}

			data.setFieldcode(fieldCode);
			facade.insertLeipaytypemenu(data);
			getQuery();

		} catch (Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(), e);
		}

	}
	
	
	public void deleteSelects() {
		authenticateDel();
		try {
			long[] findParamSeqids = findParamSeqids();
			logger.info("delete seqids:" + Arrays.toString(findParamSeqids));
			facade.deleteLeipaytypemenuByIds(findParamSeqids);
			this.getQuery();
		} catch (Exception e) {
			alertJS(e.getMessage());
			logger.error(e.getMessage(), e);
		}
	}
	
	
	public void editOne() {
		authenticateEdit();
		try {
			Lei_paytypemenu data = findBean(
					Lei_paytypemenu.class, "leipaytypemenu");
			// Reloads the stored node by seqid and edits that copy, so only name and paytype are
			// taken from the form; level, fieldcode and parentcode stay as stored.
			Lei_paytypemenu dbMenu = new Lei_paytypemenu();
			dbMenu.setSeqid(data.getSeqid());
			dbMenu = facade.findLeipaytypemenu(dbMenu);
			if (dbMenu == null) {
				alertJS("发生错误：该节点已不存在");
				this.getQuery();
				return;
			}
			// Uses the stored level, not the submitted one, to pick the same name-or-paytype rule
			// as addOne.
			if(dbMenu.getLevel()<3){
				if(StringUtils.isEmpty(data.getName())){
					alertJS("请输入支付渠道名称");
					this.getQuery();
					return;
				}
				dbMenu.setName(data.getName());
				dbMenu.setPaytype("");
			}else{
				if(StringUtils.isEmpty(data.getPaytype())){
					alertJS("请输入支付渠道编码");
					this.getQuery();
					return;
				}
				Lei_paytypeinfo search = new Lei_paytypeinfo();
				search.setPaytype(data.getPaytype());
				Lei_paytypeinfo info = facade.findLeipaytypeinfo(search);
				if(info==null){
					alertJS("请先在‘支付渠道信息’里添加该支付渠道："+search.getPaytype());
					this.getQuery();
					return;
				}
				dbMenu.setName(info.getPaytypename());
				dbMenu.setPaytype(data.getPaytype());
			}

			facade.updateLeipaytypemenu(dbMenu);
			// Refreshes with the updated node as the query filter instead of the form bean, via
			// the private overload.
			getQuery(dbMenu);

		} catch (Exception e) {
			mergeJsmessage(e.getMessage());
			logger.error(e.getMessage(), e);
		}

	}
	
	
	/**
	 * Converts the facade's SelectItem list to an array; an empty list gives an empty array.
	 */
	public SelectItem[] getAllSelectItem(){
		List<SelectItem> list = facade.getAllSelectItem();
		return list.toArray(new SelectItem[0]);
	}
	
	
	/**
	 * Same paging as getQuery() but filters with the given node instead of the "leipaytypemenu"
	 * bean.
	 */
	private String getQuery(Lei_paytypemenu data) {
		authenticateRun();
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("  ");//添加缺省字段排序,注意此处只能写vo的属性
		Sheet<Lei_paytypemenu> sheet = facade.queryLeipaytypemenu(data,fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	
}
