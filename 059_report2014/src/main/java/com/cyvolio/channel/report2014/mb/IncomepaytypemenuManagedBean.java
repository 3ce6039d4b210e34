/*
 * Manages a tree of income pay-type menu nodes through the facade, working on the form bean
 * "incomepaytypemenu". Each add, edit or delete action first checks the matching permission. It
 * then validates the input, writes through the facade and re-runs getQuery so the page's paged
 * table is rebuilt. A node's level is one more than its parent's, and root nodes are level 1.
 * Nodes below level 3 carry a user-entered name; nodes at level 3 or deeper take their name from
 * the matching pay-type info record. Field codes are hierarchical: the parent's code followed by a
 * zero-padded four-digit sequence.
 */
package com.cyvolio.channel.report2014.mb;

import com.cyvolio.channel.report2014.facade.IReportFacade;
import com.cyvolio.channel.report2014.utils.Constants;
import com.cyvolio.channel.report2014.vo.Income_paytypeinfo;
import com.cyvolio.channel.report2014.vo.Income_paytypemenu;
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

@FunRef(Constants.PAYPROXY_INCOME_PAYTYPEMENU)
public class IncomepaytypemenuManagedBean extends BaseManagedBean{

	private static final IReportFacade facade = IReportFacade.INSTANCE;
	private final Logger logger = LoggerFactory.getLogger(IncomepaytypemenuManagedBean.class);

	public String getQuery(){
		this.authenticateRun();
		Income_paytypemenu data = findBean(Income_paytypemenu.class, "incomepaytypemenu");
		PagedFliper fliper = getFliper();

		fliper.setSortColumnIfEmpty("  ");
		Sheet<Income_paytypemenu> sheet = facade.queryIncomepaytypemenu(data,fliper);

		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	
	/**
	 * 新增
	 */
	public void addOne(){
		this.authenticateAdd();
		try{
			Income_paytypemenu data = findBean(Income_paytypemenu.class, "incomepaytypemenu");
			String parentCode=data.getParentcode();
			// A null, empty or "0" parent code marks a root node: the code is normalised to "" so
			// the generated field code has no prefix.
			if(parentCode==null||parentCode.length()==0||parentCode.equals("0")){
				parentCode="";
				data.setLevel(1);
				data.setParentcode(parentCode);
			}else{
				Income_paytypemenu parent=new Income_paytypemenu();
				parent.setFieldcode(parentCode);
				// The parent is looked up by field code, and only its level is used.
				parent=facade.findIncomepaytypemenu(parent);
				if(parent==null){
					this.alertJS("发生错误：无效的父节点");
					getQuery();
					return;
				}
				data.setLevel(parent.getLevel()+1);
			}
			// The level is decided here, so validation follows the tree depth rather than anything
			// the form says about the node type.
			if(data.getLevel()<3){ //非叶子节点,名称由用户输入
				if(StringUtils.isEmpty(data.getName())){
					this.alertJS("请输入支付渠道名称");
					this.getQuery();
					return;
				}
			}else{ //叶子节点,支付类型必须存在, 名称和支付类型保持一致
				if(StringUtils.isEmpty(data.getPaytype())){
					this.alertJS("请输入支付渠道编码");
					this.getQuery();
					return;
				}else{
					Income_paytypeinfo search=new Income_paytypeinfo();
					search.setPaytype(data.getPaytype());
					Income_paytypeinfo info=facade.findIncomepaytypeinfo(search);
					if(info==null){
						this.alertJS("请先在‘支付渠道信息’里添加该支付渠道："+search.getPaytype());
						this.getQuery();
						return;
					}else{
						// Any name typed for a leaf is overwritten, so the leaf's name always
						// matches the pay-type record.
						data.setName(info.getPaytypename());
					}
				}
			}
			// Returns null when the parent has no children yet, which selects the "first" branch
			// below.
			String currMaxFieldCode=facade.queryIncomepaytypemenuMaxFieldCodeByParentCode(parentCode);

			String fieldCode="";
			if(currMaxFieldCode!=null){
				// The parent prefix is stripped and the rest is incremented. For example, parent
				// "0001" with max child "00010003" gives suffix "0003", then 4, then "00010004". A
				// root with max "0007" gives "0008". %04d only pads, so 9999 becomes "10000". A
				// non-numeric suffix throws NumberFormatException, which the catch below reports.
				String suffix=currMaxFieldCode.substring(parentCode.length());
				String currFieldCode=String.format("%04d", Integer.parseInt(suffix)+1);
				fieldCode=parentCode+currFieldCode;
			}else{ //first
				fieldCode=parentCode+String.format("%04d", 1);
			}
			data.setFieldcode(fieldCode);
			facade.insertIncomepaytypemenu(data);
			this.getQuery();
		} catch (Exception e) {
			// On failure the table is not re-queried; the message goes to the page's JS message
			// and the log.
			this.mergeJsmessage(e.getMessage());
			this.logger.error(e.getMessage(), e);
		}
	}

	
	
	/**
	 * 删除选定项
	 */
	public void deleteSelects(){
		this.authenticateDel();
		try{
			// The selected seqids come from the request; they are logged before the bulk delete so
			// removed rows can be traced.
			long[] findParamSeqids = this.findParamSeqids();
			logger.info("delete seqids:"+Arrays.toString(findParamSeqids));
			facade.deleteIncomepaytypemenuByIds(findParamSeqids);
			this.getQuery();
		} catch (Exception e) {
			this.alertJS(e.getMessage());
			this.logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * 修改
	 */
	public void editOne(){
		this.authenticateEdit();
		
		try{
			Income_paytypemenu data = findBean(Income_paytypemenu.class, "incomepaytypemenu");
			// Checked whenever a pay type is entered, even for non-leaf nodes whose pay type is
			// cleared later.
			if(StringUtils.isNotEmpty(data.getPaytype())){ //填写的支付类型必须已存在
				Income_paytypeinfo search=new Income_paytypeinfo();
				search.setPaytype(data.getPaytype());
				Income_paytypeinfo info=facade.findIncomepaytypeinfo(search);
				if(info==null){
					this.alertJS("请先在‘支付渠道信息’里添加该支付渠道："+search.getPaytype());
					this.getQuery();
					return;
				}
			}
			
			Income_paytypemenu dbMenu=new Income_paytypemenu();
			dbMenu.setSeqid(data.getSeqid());
			// The stored record, not the form, is updated. Its level and field code stay as
			// stored, and only name and pay type are copied across.
			dbMenu=facade.findIncomepaytypemenu(dbMenu);
			if(dbMenu==null){
				this.alertJS("发生错误：该节点已不存在");
				getQuery();
				return;
			}
			if(dbMenu.getLevel()<3){ //非叶子节点,名称由用户输入
				if(StringUtils.isEmpty(data.getName())){
					this.alertJS("请输入支付渠道名称");
					this.getQuery();
					return;
				}
				dbMenu.setName(data.getName());
				// Non-leaf nodes never keep a pay type.
				dbMenu.setPaytype("");
			}else{ //叶子节点,支付类型必须存在, 名称和支付类型保持一致
				if(StringUtils.isEmpty(data.getPaytype())){
					this.alertJS("请输入支付渠道编码");
					this.getQuery();
					return;
				}else{
					Income_paytypeinfo search=new Income_paytypeinfo();
					search.setPaytype(data.getPaytype());
					Income_paytypeinfo info=facade.findIncomepaytypeinfo(search);
					if(info==null){
						this.alertJS("请先在‘支付渠道信息’里添加该支付渠道："+search.getPaytype());
						this.getQuery();
						return;
					}else{
						dbMenu.setName(info.getPaytypename());
						dbMenu.setPaytype(data.getPaytype());
					}
				}
			}

			facade.updateIncomepaytypemenu(dbMenu);
			this.getQuery();
		}catch (Exception e) {
			this.mergeJsmessage(e.getMessage());
			this.logger.error(e.getMessage(), e);
		}
	}
	
	

	public SelectItem[] getAllSelectItem(){
		// The option list is read fresh from the facade on each call.
		List<SelectItem> list = facade.queryIncomepaytypemenuAllSelectItem();
		return list.toArray(new SelectItem[0]);
	}
	
}
