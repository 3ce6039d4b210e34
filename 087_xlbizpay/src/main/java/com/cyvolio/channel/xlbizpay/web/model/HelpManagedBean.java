/*
 * Backs the help-question pages: a paged list, an add-or-edit form, single and batch delete, and
 * batch enabling. Every action reads and writes the same pay_help bean. Edits come back from the
 * form to savehelpadd, which reads the hidext1 parameter to choose between insert and update.
 * After saving, the bean is reset to a blank Help so the next form starts empty. Parent-menu names
 * come from a library class, which is reloaded on each call.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.util.BizpayFunctionConstant;
import com.cyvolio.channel.xlbizpay.util.HelpLog;
import com.cyvolio.channel.xlbizpay.vo.Help;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = BizpayFunctionConstant.PAY_FUNC_BIZPAYHELP)
public class HelpManagedBean extends BaseManagedBean {
	private static final Logger logger = Logger.getLogger(HelpManagedBean.class);

	public String getQuery() {
		logger.info("helpmanagedbean-----getQuery-----run at : " + now());
		authenticateRun();
		Help data = findBean(Help.class, "pay_help");
		if (data != null) {
			if (StringTools.isEmpty(data.getFromdate())) {
				data.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", -2));
			}
			if (StringTools.isEmpty(data.getTodate())) {
				data.setTodate(DatetimeUtil.today());
			}
			// The date defaults are cleared again before the query runs, so the list is not
			// limited by date.
			data.setFromdate("");
			data.setTodate("");
		}
		PagedFliper flipers = getFliper();
		flipers.setSortColumnIfEmpty("pno,no,modifytime DESC");
		Sheet<Help> sheet = facade.queryHelp(data, flipers);
		mergePagedDataModel(sheet, flipers);
		return "";
	}
	/************** 新增、修改 *****************/
	
	
	public String getQueryhelpadd() {//进入DIV层
		logger.info("help-----queryhelpadd-----at : " + new Date());
		authenticateAdd();
		String helpSeqid = findParameter("hidseqid");//获取ID
		Help data = findBean(Help.class, "pay_help" );
		boolean isadd = false;
		// A blank hidseqid means a new question; any other value is read as the seqid of the
		// question to load for editing.
		if (isEmpty(helpSeqid)) {
			isadd = true;
		} else if(isNotEmpty(helpSeqid))  {
			isadd = false;
		}
		logger.info("help-----queryhelpadd-----seqid=" + helpSeqid + ", isadd="+ isadd);
		if(isadd){
			Help help = new Help();
			help.setIsuse(ISUSE);//默认是启用
			mergeBean(help, "pay_help");
		}else if (isNotEmpty(helpSeqid)) {
			// A non-numeric seqid throws NumberFormatException here rather than reaching the null
			// check.
			Help helpQuery = facade.findHelpById(Long.parseLong(helpSeqid));			
			if(helpQuery == null){
				logger.error("查看的问题不存在");
				return "";
			}
			mergeBean(helpQuery, "pay_help");
		}
		return "";
	}
	public String savehelpadd() {
		logger.info("help-----savehelpadd-----at : " + new Date());
		authenticateAdd();
		String hidext1 = findParameter("hidext1");
		Help data = findBean(Help.class, "pay_help");
		logger.info("help-----savehelpadd-----hidext1=" + hidext1);
		String helpPno = data.getPno();
		logger.info("选择的一级菜单为："+helpPno);
		// Rebuilds pnoMap from the library, so the lookup sees current parent names. An unknown
		// pno gives a null pcontent.
		data.setPcontent(getPnoMap().get(helpPno));
		// A blank use flag falls back to ISUSE ("1"), the same default that queryhelpadd gives to
		// new questions.
		if(data.getIsuse().trim().equals("") ){
			data.setIsuse(ISUSE);
		}
		/** 判断编号必须为数字 */
		try {
			long no = Long.parseLong(data.getNo());
			// The number must parse as a long and be exactly four characters long, e.g. "0101"
			// passes while "101" and "01a1" are rejected; the bean is merged back so the form
			// keeps the user's input.
			if(data.getNo().trim().length() !=4){
				alertJS("编号必须为纯数字，须为一级+[01-99]之间");
				mergeBean(data, "pay_help");
				return "";
			}
		} catch (Exception e) {
			alertJS("编号必须为纯数字，推荐为一级+[01-99]之间");
			mergeBean(data, "pay_help");
			return "";
		}		
		/** 需要判断录入的编号必须规范 ，如01-01  需要判断录入编码的首数字必须和父级菜单的数字相同 ，否则录入规范错误*/
		if(!data.getNo().startsWith(helpPno)){
			alertJS("输入的问题编号不正确，应该以["+helpPno+"]开头");
			return "";
		}
		if(hidext1.trim().equals("save")){
			String helpno = data.getNo();
			logger.info("help-----save----no=" + helpno);			
			Help helpQuery = new Help();
			helpQuery.setNo(helpno);
			helpQuery.setPno(helpPno);
			// A duplicate is a stored question with the same no and pno; only when none exists is
			// the record stamped with creation and modification data and inserted.
			if(facade.findHelp(helpQuery)== null){
				data.setCreatetime(DatetimeUtil.now());
				data.setCreateby(HelpLog.currentUserLogo());
				data.setModifyby(HelpLog.currentUserLogo());			
				data.setModifytime(DatetimeUtil.now());
				facade.insertHelp(data);
				alertJS("问题新增成功");
			}else{
				logger.info("save------输入的问题编号重复");
				alertJS("输入的问题编号重复，请重新输入");
				mergeBean(data, "pay_help");
				return "";
			}
		}else if(hidext1.trim().equals("modify")){		
			Help helpquery = new Help();
			helpquery.setSeqid(data.getSeqid());
			Help help = facade.findHelp(helpquery);
			if(help == null){
				logger.error("修改的问题不存在");
				alertJS("修改的问题不存在");
				mergeBean(data, "pay_help");
				return "";
			}
	
			// The creator and creation time are copied from the stored record, so an update keeps
			// the original values whatever the form sent.
			data.setCreateby(help.getCreateby());
			data.setCreatetime(help.getCreatetime());			
			data.setModifyby(HelpLog.currentUserLogo());
			data.setModifytime(DatetimeUtil.now());
			
			facade.updateHelp(data);
			alertJS("问题修改成功");
		}else{
			logger.error("ext1的值不是save，也不是modify，不进行处理");
		}

		// Clearing the bean and returning go_back only happens after a save, a modify or an
		// unrecognised hidext1 value; every validation failure above returns "" and stays on the
		// form.
		mergeBean(new Help(), "pay_help");
		return "go_back";
	}

	public String deleteQuestion(){
		authenticateDel();
		String helpSeqid = findParameter("hidseqid");//获取ID	
		if(this.doDelete(helpSeqid)){
			logger.info("问题序号为：" + helpSeqid + "，删除成功");	
			alertJS("删除成功");
		}else{
			alertJS("问题序号为：" + helpSeqid + "，删除失败");
		}
		mergeBean(new Help(), "pay_help");
		// Re-runs the list query so the page shows the rows left after the delete.
		this.getQuery();
		return "";
	}
	public boolean doDelete(String seqid){
		authenticateDel();
		// Returns false and shows an alert for a non-numeric seqid, a value of zero or less, an
		// unknown question, or any exception from the facade; true only after deleteHelp returns
		// normally.
		long l_seqid = -1;
		try {
			l_seqid = Long.parseLong(seqid);
			if(l_seqid <= 0){
				alertJS("问题序号错误");
				return false;
			}
			Help helpQuery = facade.findHelpById(Long.parseLong(seqid));	
			if(helpQuery == null){
				alertJS("不存在问题序号为：" + seqid + "的问题");
				return false;
			}
			facade.deleteHelp(helpQuery);
		}catch(NumberFormatException e){
			alertJS("问题序号为非数字");
			return false;
		} catch (Exception e) {
			logger.error("doDelete-----删除问题失败，原因：" + e.getMessage());
			alertJS("删除问题失败");
			return false;
		}
		return true;
	}
//	批量将状态变成启用状态
	private static final String ISUSE="1";
	public String putInuse(){
	logger.info("HelpManagedBean-----putInuse-----run at : " + new Date());
	authenticateEdit();
	String moveids = findParameter("noticeinuseBtn");
	if(isNotEmpty(moveids)){
		logger.info("HelpManagedBean-----putInuse-----moveids:" + moveids);
		// Ids arrive joined by "|", e.g. "3|7" enables questions 3 and 7.
		String[] seqids = moveids.split("\\|");
		for(String seqid : seqids){
			Help helpQuery = facade.findHelpById(Long.parseLong(seqid));	
			if(helpQuery == null){
				alertJS("不存在问题序号为：" + seqid + "的问题");
				// Stops at the first missing id; questions earlier in the list have already been
				// updated.
				return "";
			}
			helpQuery.setIsuse(ISUSE);
			facade.updateHelp(helpQuery);
			alertJS("批量设置成功");
		}		
	}else{
		alertJS("请选择需要操作的数据");
	}
	return "";
}
	public String moveDelete(){
		logger.info("HelpManagedBean-----moveDelete-----run at : " + new Date());
		authenticateDel();
		String moveids = findParameter("noticedelBtn");
		if(isNotEmpty(moveids)){
			logger.info("HelpManagedBean-----moveDelete-----moveids:" + moveids);
			String[] seqids = moveids.split("\\|");
			// Unlike putInuse, each id is deleted on its own, so one failure does not stop the
			// rest.
			for(String seqid : seqids){
				if(this.doDelete(seqid)){
					logger.info("问题序号为：" + seqid + "，删除成功");	
					alertJS("删除成功");
				}else{
					alertJS("问题序号为：" + seqid + "，删除失败");
				}
			}		
		}else{
			alertJS("请选择需要操作的数据");
		}
		return "";
	}
	public String goDetail() {
		logger.info("help-----godetail-----run at : " + new Date());
		authenticateRun();
		Help data = findBean(Help.class, "pay_help");
		mergeBean(data, "pay_help");
		logger.info("help-----godetail----返回go_detail");
		return "go_detail";
	}

	public String goBack() {
		authenticateRun();
		mergeBean(new Help(), "pay_help");
		return "go_back";
	}
	
	private static Map<String,String> pnoMap = null;
	/**
	 * Reloads the library class on every call and overwrites the static field, so savehelpadd
	 * always sees the current parent names.
	 */
	public Map<String, String> getPnoMap() {
		List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_HELP_PNOCLASS);
		Map<String, String> map = new Hashtable<String, String>();
		for (LibClassD data : list) {
			map.put(data.getItemno(), data.getItemname());
		}
		logger.info("help-----pnoMap="+map);
		pnoMap = map;
		return map;
	}

	private static SelectItem[] pnoItem;
	public SelectItem[] getPnoItem() {
		// Reloaded on every call like getPnoMap; a null list gives an empty array of choices.
		List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_HELP_PNOCLASS);
		SelectItem[] items;
		if (list == null) {
			items = new SelectItem[0];
		} else {
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++)
				items[i] = new SelectItem(list.get(i).getItemno(), list
						.get(i).getItemname());
		}
		pnoItem = items;
		return items;
	}
	

}
