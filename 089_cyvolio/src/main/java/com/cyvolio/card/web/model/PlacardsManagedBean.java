/*
 * Backs the placard admin screens. Option lists built once from the FlatNo and PlacardType
 * dictionaries feed dropdowns and code-to-name lookups, and add, edit and delete pass a Placards
 * bean from the request to the facade. Add and edit blank whichever of link URL or content the
 * content flag does not use. They store any uploaded image under the placard picture path and copy
 * it to a directory chosen by the flat number before saving. The create* actions call page and
 * JSON generators in a fixed order, then run a sync shell script, and report the outcome with a
 * JavaScript alert.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.PayCenter2AppConfigUtil;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Placards;
import com.cyvolio.common.util.FileUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;
import com.cyvolio.pay.facade.IFacade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@FunRef("Placards")
public class PlacardsManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(PlacardsManagedBean.class);

	private UploadedFile ufile;

	private SelectItem[] flatNos;

	private SelectItem[] placardstype;

	private SelectItem[] cardflag;

	/**
	 * Cached after the first call: value 0 is labelled content and 1 is labelled link, matching
	 * the contentflag test in add and edit.
	 */
	public SelectItem[] getCardflag() {
		if (cardflag != null)
			return cardflag;
		SelectItem[] domains = new SelectItem[2];
		domains[0] = new SelectItem((short) 0, "内容");
		domains[1] = new SelectItem((short) 1, "链接");
		cardflag = domains;
		return domains;
	}

	/**
	 * Builds a fresh array on every call, unlike the cached lists, and each state uses its own
	 * label text as its stored value.
	 */
	public SelectItem[] getStates() {
		SelectItem[] domains = new SelectItem[3];
		domains[0] = new SelectItem("即将开始", "即将开始");
		domains[1] = new SelectItem("进行中", "进行中");
		domains[2] = new SelectItem("已经结束", "已经结束");
		return domains;
	}

	private Hashtable<String, String> flatNosMap;

	private Hashtable<String, String> placardstypeMap;

	/**
	 * Built once per bean from the FlatNo dictionary; an empty dictionary yields an empty array,
	 * which is non-null and so is cached too.
	 */
	public SelectItem[] getFlatNos() {
		if (flatNos != null)
			return flatNos;
		List<LibClassD> list = LibClassM.getLibClassDList("FlatNo");
		SelectItem[] domains = new SelectItem[list.size()];
		for (int i = 0; i < domains.length; i++) {
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		flatNos = domains;
		return domains;
	}

	/**
	 * Maps item number to item name for FlatNo; a duplicate item number keeps the last name read,
	 * and Hashtable throws NullPointerException on a null number or name.
	 */
	public Hashtable<String, String> getFlatNosMap() {
		if (flatNosMap == null) {
			List<LibClassD> list = LibClassM.getLibClassDList("FlatNo");
			flatNosMap = new Hashtable<String, String>();
			for (LibClassD data1 : list) {
				flatNosMap.put(data1.getItemno(), data1.getItemname());
			}
		}
		return flatNosMap;
	}

	public SelectItem[] getPlacardstype() {
		if (placardstype != null)
			return placardstype;
		List<LibClassD> list = LibClassM.getLibClassDList("PlacardType");
		SelectItem[] domains = new SelectItem[list.size()];
		for (int i = 0; i < domains.length; i++) {
			domains[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		placardstype = domains;
		return domains;
	}

	/**
	 * Same rules as getFlatNosMap, applied to the PlacardType dictionary.
	 */
	public Hashtable<String, String> getPlacardstypeMap() {
		if (placardstypeMap == null) {
			List<LibClassD> list = LibClassM.getLibClassDList("PlacardType");
			placardstypeMap = new Hashtable<String, String>();
			for (LibClassD data1 : list) {
				placardstypeMap.put(data1.getItemno(), data1.getItemname());
			}
		}
		return placardstypeMap;
	}

	/**
	 * Runs the query when the page reads this property; it sorts by editTime descending unless the
	 * pager already has a sort column, then merges the paged result back.
	 */
	public String getQueryPlacardslist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("editTime desc");// 设置默认排序字段
		mergePagedDataModel(facade.queryPlacards((Placards) findBean(
				Placards.class, 2), fliper,
				0), fliper);
		return "";
	}

	public String delete() {
		authenticateDel();

		// Long.valueOf throws NumberFormatException on a missing or non-numeric seqid; zero or
		// negative ids skip the facade call.
		long seqid = Long.valueOf(findParamSeqid()).longValue();
		if (seqid > 0)
			try {
				facade.deletePlacardsById(seqid);
			} catch (XLCardRuntimeException e) {
				// 错误信息放入jsmessage
				mergeBean(e.getMessage(), "jsmessage");
			}
		return "";
	}

	public String deleteSome() {
		authenticateDel();

		// Each id is deleted on its own, so a failure only merges its message into jsmessage and
		// the loop moves on to the next id.
		for (long seqid : findParamSeqids())
			try {
				facade.deletePlacardsById(seqid);
			} catch (XLCardRuntimeException e) {
				// 错误信息放入jsmessage
				mergeBean(e.getMessage(), "jsmessage");
			}
		return "";
	}

	public String edit() {
		authenticateEdit();
		Placards data = (Placards) findBean(Placards.class);

		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		data.setLabels("");
		// Only one of the two is kept: flag 0 keeps cardcontent and blanks the link, and any other
		// value keeps the link and blanks the content.
		if (data.getContentflag() == 0) {
			data.setCardlinkurl("");
		} else {
			data.setCardcontent("");
		}
		try {
			// Upload comes before the update, so a bad extension throws and the record is not
			// saved. I/O failures are caught inside upLoadFile, which leaves picurl empty and lets
			// the save go ahead.
			if (data.getUfile() != null)
				upLoadFile(data);
			facade.updatePlacards(data);
		} catch (XLCardRuntimeException e) {
			// 错误信息放入jsmessage
			mergeBean(e.getMessage(), "jsmessage");
		}
		// Resets the form bean to an empty Placards whether or not the save succeeded.
		mergeBean(new Placards());
		return "";
	}

	public String add() {
		authenticateAdd();

		Placards data = (Placards) findBean(Placards.class, "placards");
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		data.setLabels("");
		if (data.getContentflag() == 0) {
			data.setCardlinkurl("");
		} else {
			data.setCardcontent("");
		}
		logger.info("data.getContentflag()=" + data.getContentflag()
				+ "getCardcontent=" + data.getCardcontent() + "data.getUfile()="
				+ data.getUfile());
		// Every add gets a new UUID card id, set before the upload and insert.
		data.setCardid(Utility.getUUID());
		try {
			if (data.getUfile() != null)
				upLoadFile(data);
			facade.insertPlacards(data);
		} catch (XLCardRuntimeException e) {
			// 错误信息放入jsmessage
			mergeBean(e.getMessage(), "jsmessage");
		}
		mergeBean(new Placards());
		return "";
	}

	public void upLoadFile(Placards data) {
		logger.info("upLoadFile begin!");
		UploadedFile theFile = data.getUfile();
		String pname = baseName(theFile.getName());
		// Only a name containing a dot is checked, against its lower-cased last extension:
		// photo.PNG passes, notes.txt throws, and a name with no dot passes unchecked.
		if (pname.indexOf('.') >= 0 && !pname.substring(pname.lastIndexOf('.') + 1).toLowerCase().matches("jpg|jpeg|jpe|gif|png|bmp|webp")) {
			throw new XLCardRuntimeException("图片格式不正确！");
		}
		try {
			String fname = baseName(theFile.getName());
			int lastIndexDol = fname.lastIndexOf(".");
			// For a.png uploaded at t ms, fsup is a and fsub is .png, giving a<t>.png; a name with
			// no dot just gets t appended.
			String fsup = lastIndexDol < 0 ? fname : fname.substring(0, lastIndexDol);
			String fsub = lastIndexDol < 0 ? "" : fname.substring(lastIndexDol);
			fname = fsup + System.currentTimeMillis() + fsub;
			InputStream in = theFile.getInputStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(ApplicationConfigUtil
						.getPlaPicPath()
						+ fname);
				long fSize = theFile.getSize();
				// Reads the whole file into one buffer sized by getSize, stopping when it is full
				// or read returns no more bytes; only the off bytes actually read are written.
				byte[] buffer = new byte[(int) fSize];
				int off = 0;
				int n;
				while (off < buffer.length
						&& (n = in.read(buffer, off, buffer.length - off)) > 0)
					off += n; // 读入多媒体文件。
				out.write(buffer, 0, off); // 写入多媒体文件。
				// Set only after the write succeeds, and holds the bare file name rather than a
				// path.
				data.setPicurl(fname);
			} finally {
				// Nested finally blocks close the output first and still close the input if
				// closing the output throws.
				try {
					if (out != null)
						out.close();
				} finally {
					if (in != null)
						in.close();
				}
			}

			// Flat numbers 00, 01 and 02 each pick one copy target, with no separator added
			// between path and name; a flat number matching none of them gets no copy here.
			if (data.getFlatno().equals("00")) { // 易销宝
				FileUtil.copyFile(
						ApplicationConfigUtil.getPlaPicPath() + fname,
						ApplicationConfigUtil.getPlaPicEsalesPath() + fname); // 复制文件
			} else if (data.getFlatno().equals("01")) { // 旧支付中心
				FileUtil.copyFile(
						ApplicationConfigUtil.getPlaPicPath() + fname,
						ApplicationConfigUtil.getPlaPicPayPath() + fname); // 复制文件
			} else if (data.getFlatno().equals("02")) { // 新支付中心
				FileUtil.copyFile(ApplicationConfigUtil.getPlaPicPath() + fname,
						ApplicationConfigUtil.getPlaPicPay2Path() + fname);
			}

			// Tested apart from the chain above; this target adds File.separator between the
			// directory and the file name.
			if (data.getFlatno().equals("PayCenter2.0")) { // 支付中心2.0
				FileUtil.copyFile(ApplicationConfigUtil.getPlaPicPath() + fname,
						PayCenter2AppConfigUtil.getPlacardContentHtmlPath()
								+ File.separator + fname);
			}
		} catch (Exception ioe) {
			// Any failure after the extension check clears picurl, including a failed copy. A file
			// already written to the main picture path is left in place.
			data.setPicurl("");
			ioe.printStackTrace();
		}
	}

	private static String baseName(String name) {
		// Strips both slash styles, so C:\pics\a.png and /tmp/a.png both give a.png.
		int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return idx >= 0 ? name.substring(idx + 1) : name;
	}

	/**
	 * Generators run in sequence and the sync script runs only if all of them succeed; the first
	 * exception skips the rest and reports failure, leaving pages already generated in place.
	 */
	public String createpay2placardsvm() {
		authenticateRun();

		try {
			facade.generateIndexPlacardsPages();// 生成首页公告静态页面
			facade.generateHelpListPages();// 帮助中心有序号列表
			facade.generatePlacardsContentPages();// 生成公告内容页面
			facade.generateBankPages();// 生成银行充值帮助页面
			IFacade.INSTANCE.generateProductsPages();// 生成产品选购页面
			IFacade.INSTANCE.generateBuyOneProductsPages();// 生成单个产品购买页面
			IFacade.INSTANCE.generateOrderPages();// 生成订单页面
			IFacade.INSTANCE.generateBuyAllProductsPages();// 混合充值页面
			Utility.callshell(ApplicationConfigUtil.getSyncpaywebshellPath());

			alertJS("静态页面生成成功");
		} catch (Exception e) {
			e.printStackTrace();
			alertJS("静态页面生成失败");
		}
		return "";
	}

	/**
	 * Same pattern for the index, placard and activity pages, followed by the same sync script.
	 */
	public String createplacardsvm() {
		authenticateRun();

		try {
			facade.generateIndexPages();// 生成首页静态页面
			facade.generatePlacardsPages();// 生成公告页面
			facade.generateActivitiesPages();// 生成活动页面
			Utility.callshell(ApplicationConfigUtil.getSyncpaywebshellPath());

			alertJS("静态页面生成成功");
		} catch (Exception e) {
			e.printStackTrace();
			alertJS("静态页面生成失败");
		}
		return "";
	}

	/**
	 * 生成支付中心2.0使用的静态文件
	 * 
	 */
	public String createPayCenter2Jsons() {
		// JSON generators across the card and bonus facades run in turn; the first exception skips
		// the remaining ones and also skips the payment center 2.0 sync script.
		authenticateRun();

		try {
			facade.genBulletinJson();// 生成公告json文件到指定目录
			logger.debug("facade.genBulletinJson();");
			com.cyvolio.bonusbiz.facade.IFacade.INSTANCE.genJifenJson();// 生成积分json文件到指定目录
			logger.debug("facade.genJifenJson();");
			IFacade.INSTANCE.genServingJson();// 生成快速充值json文件到指定目录
			com.cyvolio.bonusbiz.facade.IFacade.INSTANCE.genVipJson();// 生成vip产品包json文件到指定目录
			com.cyvolio.bonusbiz.facade.IFacade.INSTANCE.genTasteVipJson();// 生成体验卡VIP套餐json文件到指定目录
			com.cyvolio.bonusbiz.facade.IFacade.INSTANCE.genOutlineJson();// 生成线下服务点json文件
			com.cyvolio.bonusbiz.facade.IFacade.INSTANCE.genPrizerJson();// 生成中奖用户json文件
			com.cyvolio.bonusbiz.facade.IFacade.INSTANCE.genCDKeyJson();// 生成CDKey充值卡json文件
			facade.genActivitiesJson();// 生成活动的json文件
			facade.genIndexAdvJson();// 生成首页广告json文件
			facade.genThunderAdvJson();// 生成迅雷广告的json文件
			// 同步静态文件到支付中心2.0
			Utility.callshell(PayCenter2AppConfigUtil.getSynShellPath());

			alertJS("静态页面生成成功");
		} catch (Exception e) {
			logger.error(e.getMessage());
			e.printStackTrace();
			alertJS("静态页面生成失败");
		}
		return "";
	}

	/**
	 * Generates the shopping list page, then runs the shared sync script only if that succeeds.
	 */
	public String createuupage() {
		authenticateRun();
		try {
			IFacade.INSTANCE.generateShoppingListPage();// 生成购物列表静态页面
			Utility.callshell(ApplicationConfigUtil.getSyncpaywebshellPath());
			alertJS("静态页面生成成功");
		} catch (Exception e) {
			e.printStackTrace();
			alertJS("静态页面生成失败");
		}

		return "";
	}

	/**
	 * Generates the bonus wares page, then runs the shared sync script only if that succeeds.
	 */
	public String createBonusPages() {
		authenticateRun();
		try {
			com.cyvolio.bonusbiz.facade.IFacade.INSTANCE.generateWaresPage();
			Utility.callshell(ApplicationConfigUtil.getSyncpaywebshellPath());
			alertJS("静态页面生成成功");
		} catch (Exception ex) {
			ex.printStackTrace();
			alertJS("静态页面生成失败");
		}
		return "";
	}

	public String getEditedRecord() {
		Placards data = (Placards) findBean(Placards.class);
		System.out.println("######" + findParameter("sseqid") + "*******"
				+ data.getSeqid());
		// A zero sseqid loads nothing; otherwise the stored record and the current pager are
		// merged back, the pager under fliper.
		long seqid = findParamLong("sseqid");
		if (seqid != 0) {
			mergeBean(facade.getPlacardsById(seqid));
			mergeBean(getFliper(), "fliper");
		}
		return "";
	}

	public UploadedFile getUfile() {
		return ufile;
	}

	// JSF set method
	public void setUfile(UploadedFile ufile) {
		this.ufile = ufile;
	}
}
