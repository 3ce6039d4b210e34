/*
 * Backs the carousel-image admin pages: listing, loading the add/edit form, saving, single and
 * batch delete, batch enable, and page navigation. The methods share form state through the bean
 * kept under the key "pay_switchpic": findBean reads it, mergeBean writes it back, and save,
 * delete and back reset it to an empty Switchpic. Every public action runs an authenticate check
 * before touching data, hands persistence to facade and reports results through alertJS. The
 * returned string picks the next page: "" stays on the current page, "go_back" and "go_detail"
 * move on.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.util.BizpayFunctionConstant;
import com.cyvolio.channel.xlbizpay.util.HelpLog;
import com.cyvolio.channel.xlbizpay.util.PicUtil;
import com.cyvolio.channel.xlbizpay.vo.Switchpic;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

@FunRef(BizpayFunctionConstant.PAY_FUNC_SWITCHPIC)
public class SwitchpicManagedBean extends BaseManagedBean {
	private static final Logger logger = Logger.getLogger(SwitchpicManagedBean.class);
	/**
	 * 默认启用
	 */
	private static final String ISUSE = "1";

	/**
	 * 轮播图查询
	 */
	public String getQuery() {
		logger.info("SwitchpicManagedBean-----getQuery-----run at : " + now());
		authenticateRun();
		Switchpic o = findBean(Switchpic.class, "pay_switchpic");
		if (o != null) {
			if (StringTools.isEmpty(o.getFromdate())) {
				o.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", -2));
			}
			if (StringTools.isEmpty(o.getTodate())) {
				o.setTodate(DatetimeUtil.today());
			}
			// These blank both date fields whatever the defaults above set, so the query runs with
			// no date range.
			o.setFromdate("");
			o.setTodate("");
		}

		PagedFliper fliper = getFliper();
		// Only applies when the page has not already chosen a sort column.
		fliper.setSortColumnIfEmpty("switchpicno ");
		Sheet<Switchpic> datalist = facade.querySwitchpic(o, fliper);
		if (datalist.getRowcount() > 0) {
			List<Switchpic> templist = datalist.getDatas();
			List<Switchpic> newlist = new ArrayList<Switchpic>();
			Iterator<Switchpic> it = templist.iterator();
			while (it.hasNext()) {
				Switchpic templocal = it.next();
				// Each row's image location is rewritten through PicUtil.modifyPicString before
				// display, and the rebuilt list replaces the sheet's data.
				templocal.setSwitchpiclocation(PicUtil.modifyPicString(templocal.getSwitchpiclocation()));
				newlist.add(templocal);
			}

			datalist.setDatas(newlist);
		}
		// Publishes the sheet and its paging state to the page model.
		mergePagedDataModel(datalist, new PagedFliper[] { fliper });
		return "";
	}

	/**
	 * 轮播图明细查询(修改跳转)
	 */
	public String getQueryswitchpicadd() {
		logger.info("SWITCHPIC-----queryswitchpicadd-----at : " + new Date());
		authenticateAdd();
		String switchpicSeqid = findParameter("hidseqid");
		Switchpic o = findBean(Switchpic.class, "pay_switchpic");
		boolean isadd = false;
		// An empty hidseqid means a new record; otherwise the form is filled from the stored row
		// with that id.
		if (isEmpty(switchpicSeqid)) {
			isadd = true;
		} else {
			if (isNotEmpty(switchpicSeqid)) {
				isadd = false;
			}
		}
		logger.info("SWITCHPIC-----queryswitchpicadd-----seqid=" + switchpicSeqid + ", isadd=" + isadd);
		if (isadd) {// 新增
			Switchpic newSwitchpic = new Switchpic();
			mergeBean(newSwitchpic, "pay_switchpic");

		} else {
			if (isNotEmpty(switchpicSeqid)) {// 修改
				Switchpic switchpic_temp = facade.findSwitchpicById(Long.parseLong(switchpicSeqid));
				if (switchpic_temp == null) {
					logger.error("查看的轮播图不存在");
					// Returns without merging, so whatever bean was already under "pay_switchpic"
					// stays on the form.
					return "";
				}
				logger.info("getQueryswitchpicadd-----switchpicLocatin: "
						+ switchpic_temp.getSwitchpiclocation());
				mergeBean(switchpic_temp, "pay_switchpic");
			}
		}

		return "";
	}

	/**
	 * 新增轮播图(修改返回)
	 */
	public String saveswitchpicadd() {
		logger.info("switchpic-----saveswitchpicadd-----at : " + new Date());
		authenticateAdd();
		String hidext1 = findParameter("hidext1");
		Switchpic switchpic = findBean(Switchpic.class, "pay_switchpic");
		logger.info("switchpic-----saveswitchpicadd-----hidext1=" + hidext1);
		// A blank enable flag defaults to ISUSE.
		if (switchpic.getIsuse().trim().equals("")) {
			switchpic.setIsuse(ISUSE);
		}
		// The number must be exactly three characters that parse as an int: "007" passes, "12"
		// fails on length, "1a2" fails on parsing.
		if (switchpic.getSwitchpicno().length() != 3) {// 如果不是3位数则不允许进去
			logger.info("saveswitchpicadd-----轮播图编号必须为三位数字(001-999之间)");
			alertJS("轮播图编号必须为三位数字(001-999之间)");

			return "";
		}
		try {
			Integer.parseInt(switchpic.getSwitchpicno());
		} catch (Exception e) {
			alertJS("轮播图编号必须为三位数字(001-999之间)");

			return "";
		}
		String switchpicurl = switchpic.getSwitchpicurl().trim();
		if (isNotEmpty(switchpicurl)) {
			if (!switchpicurl.startsWith("http://") && !switchpicurl.startsWith("https://")) {
				switchpic.setSwitchpicurl("http://" + switchpic.getSwitchpicurl());
			}

		}
		logger.info("saveswitchpicadd-----switchpiclocation: " + switchpic.getSwitchpiclocation());

		// hidext1 picks the mode: "save" inserts, "modify" updates, and any other value is only
		// logged.
		if (hidext1.trim().equals("save")) {// 保存新增
			String no = switchpic.getSwitchpicno().trim();
			logger.info("switchpic-----save----no=" + no);
			Switchpic tempSwitchpic = new Switchpic();
			tempSwitchpic.setSwitchpicno(no);
			// The probe carries only the number, so any existing row with the same number blocks
			// the insert.
			if (facade.findSwitchpic(tempSwitchpic) != null) {
				logger.info("save------输入的轮播图编号重复");
				alertJS("输入的轮播图编号重复，请重新输入");
				return "";
			}
			switchpic.setCreatetime(DatetimeUtil.now());
			switchpic.setCreateby(HelpLog.currentUserLogo());
			switchpic.setModifyby(HelpLog.currentUserLogo());
			switchpic.setModifytime(DatetimeUtil.now());
			facade.insertSwitchpic(switchpic);
			alertJS("轮播图新增成功");
		} else if (hidext1.trim().equals("modify")) {// 保存修改
			Switchpic tempSwitchpic = new Switchpic();
			tempSwitchpic.setSeqid(switchpic.getSeqid());
			tempSwitchpic = facade.findSwitchpic(tempSwitchpic);
			if (tempSwitchpic == null) {
				logger.error("修改的轮播图不存在");
				alertJS("修改的轮播图不存在");
				return "";
			}
			// Creator fields are copied from the stored row so an edit keeps the original creator
			// and creation time; only the modifier fields change.
			switchpic.setCreateby(tempSwitchpic.getCreateby());
			switchpic.setCreatetime(tempSwitchpic.getCreatetime());
			switchpic.setModifyby(HelpLog.currentUserLogo());
			switchpic.setModifytime(DatetimeUtil.now());
			facade.updateSwitchpic(switchpic);
			alertJS("轮播图修改成功");

		} else {
			logger.error("ext1的值不是save，也不是modify，不进行处理");
		}

		// 保存之后清空数据
		switchpic = new Switchpic();
		mergeBean(switchpic, "pay_switchpic");

		return "go_back";
	}

	/**
	 * 删除轮播图
	 */
	public String deleteSwitchpic() {
		authenticateDel();
		String switchpicSeqid = findParameter("hidseqid");
		// doDelete may already have shown its own alert explaining the failure; this adds the
		// overall result.
		if (doDelete(switchpicSeqid)) {
			alertJS("轮播图序号为：" + switchpicSeqid + "，删除成功");
		} else {
			alertJS("轮播图序号为：" + switchpicSeqid + "，删除失败");
		}
		mergeBean(new Switchpic(), "pay_switchpic");

		// Reruns the list query so the page reflects the deletion; its return value is not used.
		getQuery();
		return "";
	}

	/**
	 * 删除轮播图
	 */
	public boolean doDelete(String seqid) {
		authenticateDel();
		try {
			// Zero or negative ids are rejected, non-numeric ids are caught as
			// NumberFormatException, and true comes back only when the row was found and
			// deleteSwitchpic did not throw.
			if (Long.parseLong(seqid) > 0) {
				Switchpic temSwitchpic = facade.findSwitchpicById(Long.parseLong(seqid));
				if (temSwitchpic != null) {
					facade.deleteSwitchpic(temSwitchpic);
					return true;
				} else {
					alertJS("不存在轮播图序号为：" + seqid + "的轮播图");
					return false;
				}

			} else {
				alertJS("轮播图序号错误");
				return false;
			}
		} catch (NumberFormatException nfe) {
			alertJS("轮播图序号为非数字");
			return false;
		} catch (Exception e) {
			logger.error("doDelete-----删除轮播图失败，原因：" + e.getMessage());
			alertJS("删除轮播图失败");
			return false;
		}
	}

	/**
	 * 启用轮播图
	 */
	public String putInuse() {
		logger.info("SwitchpicManagedBean-----putInuse-----run at : " + new Date());
		authenticateEdit();
		String moveids = findParameter("noticeinuseBtn");
		if (isNotEmpty(moveids)) {
			logger.info("SwitchpicManagedBean-----putInuse-----moveids:" + moveids);
			// Ids are separated by "|": "3|7" enables row 3 and then row 7. The loop stops at the
			// first missing id, and rows already updated stay enabled.
			String[] ids = moveids.split("\\|");
			for (String seqid : ids) {
				Switchpic temSwitchpic = facade.findSwitchpicById(Long.parseLong(seqid));
				if (temSwitchpic == null) {
					alertJS("不存在轮播图序号为：" + seqid + "的轮播图");
					return "";
				}
				temSwitchpic.setIsuse(ISUSE);
				facade.updateSwitchpic(temSwitchpic);
				// Shown once per id, not once per batch.
				alertJS("批量设置成功");
			}
		} else {
			alertJS("请选择需要操作的数据");
		}
		return "";
	}

	/**
	 * 批量删除轮播图
	 */
	public String moveDelete() {
		logger.info("SwitchpicManagedBean-----moveDelete-----run at : " + new Date());
		authenticateDel();
		String moveids = findParameter("noticedelBtn");
		if (isNotEmpty(moveids)) {
			logger.info("SwitchpicManagedBean-----moveDelete-----moveids:" + moveids);
			// Each id goes through doDelete on its own and failures do not stop the loop: "3|x|7"
			// deletes 3 and 7 and reports x as failed.
			String[] ids = moveids.split("\\|");
			for (String seqid : ids) {
				if (doDelete(seqid)) {
					alertJS("轮播图序号为：" + seqid + "，删除成功");
				} else {
					alertJS("轮播图序号为：" + seqid + "，删除失败");
				}
			}
		} else {
			alertJS("请选择需要操作的数据");
		}
		return "";
	}

	/**
	 * 明细(跳转)
	 */
	public String goDetail() {
		logger.info("switchpic-----godetail-----run at : " + new Date());
		authenticateRun();
		Switchpic o = findBean(Switchpic.class, "pay_switchpic");
		// Writes the current form bean back unchanged so the detail page sees the same values.
		mergeBean(o, "pay_switchpic");
		logger.info("switchpic-----godetail----返回go_detail");
		return "go_detail";
	}

	/**
	 * 返回
	 */
	public String goBack() {
		authenticateRun();
		// Clears the form so the next visit starts empty.
		Switchpic o = new Switchpic();
		mergeBean(o, "pay_switchpic");
		return "go_back";
	}

}
