/*
 * Backs the ad-slot maintenance pages. It lists ad records page by page, loads one into the form
 * for adding or editing, saves it as a new row or an update, deletes one record or a '|'-separated
 * batch, and marks batches as in use. The form object is kept under the key "pay_adinfo": every
 * action reads it with findBean and rewrites it with mergeBean, so navigation and the reset after
 * saving both work by replacing that bean. Type "P" records keep their picture path in
 * adpiclocation, but the form edits it through adtext, so loading copies the path into adtext and
 * saving moves it back.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.util.BizpayFunctionConstant;
import com.cyvolio.channel.xlbizpay.util.HelpLog;
import com.cyvolio.channel.xlbizpay.util.PicUtil;
import com.cyvolio.channel.xlbizpay.vo.Adinfo;
import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * com.cyvolio.channel.xlbizpay.web.model
 * AdinfoManagedBean广告位维护
 *
 */
@FunRef(BizpayFunctionConstant.PAY_FUNC_ADINFO)
public class AdinfoManagedBean extends BaseManagedBean {

	private static final Logger logger = Logger.getLogger(AdinfoManagedBean.class);

	/**
	 * Written to isuse as the default when the form sends a blank flag, and by putInuse on each
	 * selected record.
	 */
	private static final String ISUSE = "1";

	/**
	 * Overwritten by getAdtypeItem and getAdtypeMap on every call; those getters rebuild from the
	 * facade each time rather than reading these fields.
	 */
	private static SelectItem[] adtypeItem = null;
	private static Map<String, String> adtypeMap = null;

	@SuppressWarnings("unchecked")
	public String getQuery() {

		logger.info("AdinfoManagedBean-----getQuery-----run at : " + now());
		authenticateRun();

		// May be null when no form bean is stored; it is passed to queryAdinfo as it is.
		Adinfo data = findBean(Adinfo.class, "pay_adinfo");
		if (data != null) {

			if (StringTools.isEmpty(data.getFromdate())) {
				data.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", -2));
			}
			if (StringTools.isEmpty(data.getTodate())) {
				data.setTodate(DatetimeUtil.today());
			}
			data.setFromdate("");
			data.setTodate("");
		}

		PagedFliper flipers = getFliper();
		// Applies only when the page has no sort chosen, so a sort the user picked is kept; the
		// default puts the latest changes first.
		flipers.setSortColumnIfEmpty("modifytime DESC");

		Sheet<Adinfo> sheet = facade.queryAdinfo(data, flipers);

		if (sheet.getRowcount() > 0) {
			List<Adinfo> list = sheet.getDatas();
			List<Adinfo> resultList = new ArrayList<Adinfo>();
			// 获得每一条记录，进行调整
			for (Iterator<Adinfo> iterator = list.iterator(); iterator.hasNext();) {

				Adinfo adinfo = iterator.next();
				// Only picture-type rows have their path passed through PicUtil before display;
				// other rows are copied unchanged, and the list keeps its order.
				if (adinfo.getAdtype().trim().equals("P")) {
					adinfo.setAdpiclocation(PicUtil.modifyPicString(adinfo.getAdpiclocation()));
				}
				resultList.add(adinfo);
			}

			sheet.setDatas(resultList);

		}

		// Runs even when the row count is zero, so an empty result still replaces the previous
		// page.
		mergePagedDataModel(sheet, flipers);

		return "";

	}

	/**
	 * 跳转到广告位的添加
	 * @return 跳转到广告位的添加页
	 */
	public String getQueryAdinfoadd() {

		logger.info("Adinfo-----queryAdinfoadd-----at : " + new Date());
		authenticateAdd();

		// An empty hidden seqid means a new record; any other value must parse as a long, or
		// parseLong throws.
		String adinfoSeqid = findParameter("hidseqid");
		Adinfo data = findBean(Adinfo.class, "pay_adinfo");
		boolean isadd = false;
		if (isEmpty(adinfoSeqid)) {
			isadd = true;
		} else if (isNotEmpty(adinfoSeqid)) {
			isadd = false;
		}
		logger.info("Adinfo-----queryAdinfoadd-----seqid=" + adinfoSeqid + ", isadd=" + isadd);
		if (isadd) {
			// A new form starts as a text ad with the URL prefilled with its scheme, and it
			// replaces whatever bean was stored.
			Adinfo Adinfo = new Adinfo();
			Adinfo.setAdtype("T");// 默认指向文字
			Adinfo.setAdurl("http://");
			mergeBean(Adinfo, "pay_adinfo");
		} else if (isNotEmpty(adinfoSeqid)) {

			Adinfo adinfoQuery = facade.findAdinfoById(Long.parseLong(adinfoSeqid));

			if (adinfoQuery == null) {
				logger.error("查看的广告位不存在");
				return "";
			}

			// The reverse of the move in saveAdinfoadd: the stored picture path is shown in the
			// adtext field, so the same input edits both ad types.
			if (adinfoQuery.getAdtype().trim().equals("P")) {
				adinfoQuery.setAdtext(adinfoQuery.getAdpiclocation());
			}

			logger.info("修改查询时，获取的adtext=" + adinfoQuery.getAdtext());

			mergeBean(adinfoQuery, "pay_adinfo");
		} else {
			alertJS("查询的广告位不存在");
		}
		return "";
	}

	/**
	 * 
	 * 保存
	 * 
	 * 1、查询条件：Adinfo广告位编号不能重复
	 * 
	 * @return
	 */
	public String saveAdinfoadd() {

		logger.info("Adinfo-----saveAdinfoadd-----at : " + new Date());
		authenticateAdd();

		
		// The hidden field chooses the branch: "save" inserts, "modify" updates, and any other
		// value is only logged before falling through to the reset below.
		String hidext1 = findParameter("hidext1");
		Adinfo data = findBean(Adinfo.class, "pay_adinfo");
		
		logger.info("Adinfo-----saveAdinfoadd-----hidext1="+hidext1);
				
		if (data.getIsuse().trim().equals("")) {//页面没有发isuse属性的，默认设置为可用
			data.setIsuse(ISUSE);
		}
		if (hidext1.trim().equals("save")) {// 新增广告位 
			String Adinfono = data.getAdno();
			logger.info("Adinfo-----save----no=" + Adinfono);
			Adinfo AdinfoQuery = new Adinfo();
			AdinfoQuery.setAdno(Adinfono);
			// Uniqueness is checked by adno alone; on a clash the method returns before the reset,
			// so the entered form stays on the page.
			if (facade.findAdinfo(AdinfoQuery) != null) {
				logger.info("save------输入的广告位编号重复");
				alertJS("输入的广告位编号重复，请重新输入");
				return "";
			} else {

				logger.info("选择的广告位类型为："+data.getAdtype());
				// For picture ads, the entered text becomes the stored path and adtext is left
				// empty.
				if (data.getAdtype().trim().equals("P")) {
					data.setAdpiclocation(data.getAdtext());
					data.setAdtext("");
				}
				data.setCreatetime(DatetimeUtil.now());
				data.setCreateby(HelpLog.currentUserLogo());
				data.setModifyby(HelpLog.currentUserLogo());
				data.setModifytime(DatetimeUtil.now());
				facade.insertAdinfo(data);
				alertJS("广告位新增成功");
			}

		} else if (hidext1.trim().equals("modify")) {// 修改广告位
			
			logger.info("进行广告位的修改");
			
			Adinfo AdinfoQuery = new Adinfo();
			AdinfoQuery.setSeqid(data.getSeqid());
			Adinfo Adinfo = facade.findAdinfo(AdinfoQuery);
			if (Adinfo == null) {
				logger.error("修改的广告位不存在");
				alertJS("修改的广告位不存在");
				return "";
			}

			// Seqid and the creator fields are copied from the stored row, so the update keeps who
			// created the record and when; only the modify fields are stamped again.
			data.setSeqid(Adinfo.getSeqid());
			data.setCreateby(Adinfo.getCreateby());
			data.setCreatetime(Adinfo.getCreatetime());

			if (data.getAdtype().trim().equals("P")) {
				data.setAdpiclocation(data.getAdtext());
				data.setAdtext("");
			}
			
			data.setModifyby(HelpLog.currentUserLogo());
			data.setModifytime(DatetimeUtil.now());
			
			logger.info("modify-----修改后的编号为："+data.getAdno()+",seqid="+data.getSeqid());
			
			facade.updateAdinfo(data);
			alertJS("广告位修改成功");
		} else {
			logger.error("ext1的值不是save，也不是modify，不进行处理");
		}

		// Clears the form bean after an insert or update, so the list page no longer carries the
		// edited values.
		mergeBean(new Adinfo(), "pay_adinfo");

		return "go_back";
	}

	/**
	 * 在列表页删除广告位
	 * @return
	 */
	public String deleteadinfo() {

		authenticateDel();

		String AdinfoSeqid = findParameter("hidseqid");
		// doDelete also reports its own errors by alert, so one failure can show two messages.
		if (doDelete(AdinfoSeqid)) {
			alertJS("广告位序号为：" + AdinfoSeqid + "，删除成功");
		} else {
			alertJS("广告位序号为：" + AdinfoSeqid + "，删除失败");
		}
		mergeBean(new Adinfo(), "pay_adinfo");
		// Reloads the list using the filter that was just cleared.
		this.getQuery();

		return "";
	}

	/**
	 * 广告位删除
	 * @param seqid
	 * @return
	 */
	public boolean doDelete(String seqid) {

		authenticateDel();

		try {
			// Zero and negative ids are rejected before any lookup; text that is not a number goes
			// to the NumberFormatException branch.
			if (Long.parseLong(seqid) <= 0) {
				alertJS("广告位序号错误");
				return false;
			}

			Adinfo AdinfoQuery = facade.findAdinfoById(Long.parseLong(seqid));

			if (AdinfoQuery == null) {
				alertJS("不存在广告位序号为：" + seqid + "的广告位");
				return false;
			}

			facade.deleteAdinfo(AdinfoQuery);
		}

		catch (NumberFormatException e) {
			alertJS("广告位序号为非数字");
			return false;
		}

		catch (Exception e) {
			logger.error("doDelete-----删除广告位失败，原因：" + e.getMessage());
			alertJS("删除广告位失败");
			return false;
		}
		return true;
	}

	
	/**
	 * 批量设置广告位为启用状态
	 * @return
	 */
	public String putInuse() {

		logger.info("AdinfoManagedBean-----putInuse-----run at : " + new Date());
		authenticateEdit();

		String moveids = findParameter("noticeinuseBtn");
		if (isNotEmpty(moveids)) {
			logger.info("AdinfoManagedBean-----putInuse-----moveids:" + moveids);
			// Ids arrive joined by '|', which is escaped because split takes a regular expression;
			// for example "12|15" gives "12" and "15".
			String[] seqids = moveids.split("\\|");
			for (String seqid : seqids) {
				Adinfo AdinfoQuery = facade.findAdinfoById(Long.parseLong(seqid));
				// A missing id ends the loop, but the ids before it have already been updated and
				// stay updated.
				if (AdinfoQuery == null) {
					alertJS("不存在广告位序号为：" + seqid + "的广告位");
					return "";
				}
				AdinfoQuery.setIsuse(ISUSE);

				// 更新数据库
				facade.updateAdinfo(AdinfoQuery);
				alertJS("批量设置成功");
			}
		}

		else {
			alertJS("请选择需要操作的数据");
		}

		return "";

	}

	/**
	 * 批量删除广告位
	 * @return
	 */
	public String moveDelete() {

		logger.info("AdinfoManagedBean-----moveDelete-----run at : " + new Date());
		authenticateDel();

		String moveids = findParameter("noticedelBtn");
		if (isNotEmpty(moveids)) {
			logger.info("AdinfoManagedBean-----moveDelete-----moveids:" + moveids);
			String[] seqids = moveids.split("\\|");
			for (String seqid : seqids) {

				// Each id is deleted on its own, so a bad id does not stop the ids after it.
				if (doDelete(seqid)) {
					alertJS("广告位序号为：" + seqid + "，删除成功");
				} else {
					alertJS("广告位序号为：" + seqid + "，删除失败");
				}

			}

		}

		else {
			alertJS("请选择需要操作的数据");
		}

		return "";

	}

	/**
	 * 跳转到广告位详情页
	 * @return
	 */
	public String goDetail() {
		logger.info("Adinfo-----godetail-----run at : " + new Date());
		authenticateRun();

		Adinfo data = findBean(Adinfo.class, "pay_adinfo");
		// Writes the same bean back unchanged before the view moves to the detail page.
		mergeBean(data, "pay_adinfo");

		logger.info("Adinfo-----godetail----返回go_detail");
		return "go_detail";
	}

	/**
	 * 回查询页
	 * @return
	 */
	public String goBack() {
		authenticateRun();

		Adinfo data = new Adinfo();
		mergeBean(data, "pay_adinfo");

		return "go_back";
	}

	/**
	 * 广告位类型
	 * 
	 * @return Map<Key,value>
	 */
	public Map<String, String> getAdtypeMap() {
		List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_ADINFO_TYPE);

		// Keyed by itemno; a repeated itemno keeps the last itemname.
		Map<String, String> map = new Hashtable<String, String>();
		for (LibClassD data : list) {
			map.put(data.getItemno(), data.getItemname());
		}

		adtypeMap = map;
		return map;
	}

	/**
	 * 广告位类型
	 * 
	 * @return SelectItem[]
	 */
	public SelectItem[] getAdtypeItem() {
		List<LibClassD> list = IFacade.INSTANCE.getLibClassDByClassNo(BizpayFunctionConstant.LIBCLASS_ADINFO_TYPE);
		SelectItem[] items;
		// A null lookup list gives an empty array, so the page gets no options instead of an
		// error.
		if (list == null) {
			items = new SelectItem[0];
		} else {
			items = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				items[i] = new SelectItem(list.get(i).getItemno(), list.get(i).getItemname());
			}
		}
		adtypeItem = items;
		return items;
	}

}
