/*
 * Backs the page for copartners whose apply status is "4". It covers a list fixed to that status,
 * loading one record with its biz channels, batch removal, editing with optional ID-card and shop
 * picture uploads, freeze, unfreeze, navigation to the channel and cash pages, and form option
 * lists. Edit reads the stored record first, so the status comes from the database, and it runs
 * uploads before updateCopartners so the saved record carries the new file names. Most code lists
 * come from LibClassM and are cached as request attributes, with a list form for selects and a
 * Hashtable form for label lookup.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.LibClassM;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@FunRef(value = "Copartners")
public class NomalCopartnersManagedBean extends BaseManagedBean {

	private static Logger logger = Logger
			.getLogger(NomalCopartnersManagedBean.class);

	public String getQueryNomalCopartnerslist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("copartnerId asc");
		Copartners bean = (Copartners) findBean(Copartners.class, 2);
		// The status is set after findBean, so any posted applystatus is replaced and the list
		// always holds status "4" records.
		bean.setApplystatus("4");
		Sheet<Copartners> sheet = facade.queryCopartners(bean, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}

	public String getEditedRecord() {
		// The id comes from the sseqid request parameter. Zero skips loading and leaves the form
		// bean as it is.
		long seqid = this.findParamLong("sseqid");
		if (seqid != 0) {
			Copartners c = facade.getCopartnersById(seqid);
			mergeBean(c);
			mergeBean(getFliper(), "fliper");
		}
		return "";
	}

	public Sheet<Copbizchannel> getCopbizchannellist() {
		Copartners c = (Copartners) this.findBean(Copartners.class);
		Sheet<Copbizchannel> sheet = new Sheet<Copbizchannel>();
		// With no bean, an empty Sheet is returned rather than null. Otherwise channels are
		// filtered by copartner id, with a null pager.
		if (c != null) {
			Copbizchannel cb = new Copbizchannel();
			cb.setCopartnerid(c.getCopartnerid());
			sheet = facade.queryCopbizchannel(cb, null);
		}
		return sheet;
	}

	public String deleteSome() {
		authenticateDel();
		long[] seqids = findParamSeqids();
		// There is no catch per id. An exception ends the loop and propagates after earlier ids
		// have already been passed to the facade.
		for (long seqid : seqids) {
			facade.removeNomalCopartners(seqid);
		}
		return "";
	}

	public String edit() {
		authenticateEdit();
		Copartners data = (Copartners) findBean(Copartners.class);
		logger.debug("seqid=" + data.getSeqid());
		Copartners oldcop = facade.findCopartners(data);
		// A missing record aborts the edit before any upload or update runs.
		if (oldcop == null) {
			throw new XLCardRuntimeException("该代理商不存在！");
		}
		logger.debug("seqid=" + oldcop.getSeqid());
		// The status always comes from the stored record, so an edit cannot change it. Only
		// dofreeze and dounfreeze set it.
		data.setCopstatus(facade.findCopartners(data).getCopstatus());
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		// Each upload runs only when its file was posted. An upload failure throws out of edit and
		// skips the update.
		if (data.getIdcardfile() != null) {
			this.upLoadFile(data);
		}
		if (data.getShopcardpicfile() != null) {

			this.upLoadFile2(data);
		}
		try {
			facade.updateCopartners(data);

		} catch (XLCardRuntimeException e) {
			mergeBean(e.getMessage(), "jsmessage");
		}
		// A fresh empty Copartners is merged afterwards to clear the form, even when the update
		// reported an error.
		mergeBean(new Copartners());
		return "";
	}

	private String fileExtension(String name) {
		// Drops any directory part, split at the last slash or backslash, then returns the text
		// after the last dot. For example, "dir/a.b.PNG" gives "PNG", and a name with no dot comes
		// back whole because lastIndexOf returns -1.
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		return base.substring(base.lastIndexOf('.') + 1);
	}

	/**
	 * Close errors are only logged at debug level, so cleanup in finally does not replace an
	 * exception already being thrown.
	 */
	private void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				logger.debug("close failed", e);
			}
		}
	}

	/**
	 * Saves the posted ID-card image under the configured picture path and records the generated
	 * name in idcardpic. Only jpg, jpeg, png, gif or bmp extensions pass, ignoring case. Any
	 * exception, including the format check's, is caught here, clears idcardpic and is rethrown as
	 * the single upload-failure message, so callers never see the format message.
	 */
	public void upLoadFile(Copartners data) {
		UploadedFile theFile = data.getIdcardfile();
		InputStream in = null;
		OutputStream out = null;
		try {
			String fname = theFile.getName();
			fname = fileExtension(fname);
			if (!fname.toLowerCase().matches("jpg|jpeg|png|gif|bmp")) {
				throw new XLCardRuntimeException("图片格式不正确！");
			}
			// The name is the current millis, then the extension, a dot, and the extension again.
			// At 1234 ms, "a.PNG" becomes "1234PNG.PNG", keeping the original case.
			fname = System.currentTimeMillis() + fname + "." + fname;
			in = theFile.getInputStream();
			out = new FileOutputStream(ApplicationConfigUtil
					.getCopPicPath()
					+ fname);
			long fSize = theFile.getSize();
			// The whole file is buffered in memory at its reported size. The loop repeats reads
			// because one read may return fewer bytes, and it stops early at end of stream,
			// writing only the off bytes actually read.
			byte[] buffer = new byte[(int) fSize];
			int off = 0;
			while (off < (int) fSize) {
				int n = in.read(buffer, off, (int) fSize - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			out.write(buffer, 0, off);
			data.setIdcardpic(fname);
			// On failure paths, finally closes both streams through closeQuietly.
			out.close();
			in.close();
		} catch (Exception ioe) {
			data.setIdcardpic("");
			ioe.printStackTrace();
			throw new XLCardRuntimeException("图片上传失败！");
		} finally {
			closeQuietly(out);
			closeQuietly(in);
		}
	}

	/**
	 * Follows the same steps as upLoadFile for the shop card picture, storing the generated name
	 * in shopcardpic and clearing it on failure.
	 */
	public void upLoadFile2(Copartners data) {
		UploadedFile theFile = data.getShopcardpicfile();
		InputStream in = null;
		OutputStream out = null;
		try {
			String fname = theFile.getName();
			fname = fileExtension(fname);
			if (!fname.toLowerCase().matches("jpg|jpeg|png|gif|bmp")) {
				throw new XLCardRuntimeException("图片格式不正确！");
			}
			fname = System.currentTimeMillis() + fname + "." + fname;
			in = theFile.getInputStream();
			out = new FileOutputStream(ApplicationConfigUtil
					.getCopPicPath()
					+ fname);
			long fSize = theFile.getSize();
			byte[] buffer = new byte[(int) fSize];
			int off = 0;
			while (off < (int) fSize) {
				int n = in.read(buffer, off, (int) fSize - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			out.write(buffer, 0, off);
			data.setShopcardpic(fname);
			out.close();
			in.close();
		} catch (Exception ioe) {
			data.setShopcardpic("");
			ioe.printStackTrace();
			throw new XLCardRuntimeException("图片上传失败！");
		} finally {
			closeQuietly(out);
			closeQuietly(in);
		}
	}

	public String dofreeze() {

		authenticateEdit();
		Copartners newdata = (Copartners) findBean(Copartners.class);
		// The posted bean supplies only the seqid. The stored record is what gets changed and
		// saved, so only its status and edit stamp differ from the database.
		Copartners data = facade.getCopartnersById(newdata.getSeqid());
		logger.info("dofreeze--seqid()=" + newdata.getSeqid());

		data.setCopstatus("F");
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try {
			// True selects freezing. The success alert shows only if doFreeze returns; otherwise
			// the exception message becomes the alert.
			facade.doFreeze(data, true);
			this.alertJS("冻结成功!");
		} catch (Exception e) {
			this.alertJS(e.getMessage());
		}
		return "";
	}

	public String dounfreeze() {
		authenticateEdit();
		Copartners newdata = (Copartners) findBean(Copartners.class);
		Copartners data = facade.getCopartnersById(newdata.getSeqid());
		logger.info("dounfreeze--seqid()=" + newdata.getSeqid());
		// Mirrors dofreeze, setting status "N" and passing false to doFreeze.
		data.setCopstatus("N");
		data.setEditby(currentUserLogo());
		data.setEdittime(now());
		try {
			facade.doFreeze(data, false);
			this.alertJS("解冻成功!");
		} catch (Exception e) {
			this.alertJS(e.getMessage());
		}
		return "";
	}
	/**
	 * 查询渠道
	 * 
	 * @return
	 */
	public String goquery() {
		// Builds a filter bean holding only the _copartnerid parameter and merges it before
		// navigating to go_copbizchannel.
		String copartnerid = this.findParameter("_copartnerid");
		logger.info("goquery() copartnerid=" + copartnerid);
		Copbizchannel bean = new Copbizchannel();
		bean.setCopartnerid(copartnerid);
		this.mergeBean(bean, 2);
		return "go_copbizchannel";
	}

	public String goquery2() {
		String copartnerid = this.findParameter("_copartnerid");
		logger.info("goquery2() copartnerid=" + copartnerid);
		// Does the same for cash transactions, navigating to go_copcash.
		Copcashtrans bean = new Copcashtrans();
		bean.setCopartnerid(copartnerid);
		this.mergeBean(bean, 2);
		return "go_copcash";
	}

	public List<SelectItem> getBizChannelTypes() {
		@SuppressWarnings("unchecked")
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("bizChannelType");
		// The list is built from the BizChannelType codes only when the bizChannelType attribute
		// is absent, and is stored there so later calls reuse it.
		if (items == null) {
			Map<String, String> map = LibClassM
					.getStringValues("BizChannelType");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("bizChannelType", items);
			return items;
		} else {
			return items;
		}
	}

	public Hashtable<String, String> getBizChannelTypesMap() {
		@SuppressWarnings("unchecked")
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("bizChannelTypeMap");
		// This is the map counterpart, cached separately under bizChannelTypeMap. putAll copies
		// the codes into a new Hashtable.
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM
					.getStringValues("BizChannelType");
			ht.putAll(map);
			this.setRequestAttribute("bizChannelTypeMap", ht);
		}
		return ht;
	}

	@SuppressWarnings("unchecked")
	public List<SelectItem> getCopStatuses() {
		// Uses the same caching for AgentStatusType codes under copStatus, with the map form under
		// copStatusMap.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("copStatus");
		if (items == null) {
			Map<String, String> map = LibClassM
					.getStringValues("AgentStatusType");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("copStatus", items);
			return items;
		} else {
			return items;
		}
	}

	public Hashtable<String, String> getCopStatusesMap() {
		@SuppressWarnings("unchecked")
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("copStatusMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues("AgentStatusType");
			ht.putAll(map);
			this.setRequestAttribute("copStatusMap", ht);
		}
		return ht;
	}
	public SelectItem[] getCopartnerlist() {
		Map<String, String> map = IFacadeCommon.INSTANCE
				.getCopartnerNoAndName();
		// Slot 0 is an empty choice, and index is incremented before each write, so entries fill
		// slots 1 to size; two partners give three items. This list is rebuilt on every call.
		SelectItem[] items = new SelectItem[map.size() + 1];
		items[0] = new SelectItem("", "");
		int index = 0;
		for (Map.Entry<String, String> enty : map.entrySet()) {
			index++;
			items[index] = new SelectItem(enty.getKey(), enty.getValue());
		}

		return items;
	}
	public SelectItem[] getChooseflags() {
		// Gives 26 fixed options, A to Z, with the letter as both value and label.
		SelectItem[] items = new SelectItem[26];

		char c = 'A';
		for (int i = 0; i < 26; i++) {
			items[i] = new SelectItem(String.valueOf(c), String.valueOf(c));
			c++;
		}
		return items;
	}

	@SuppressWarnings("unchecked")
	public List<SelectItem> getAgenttypes() {
		// Uses the same request-attribute caching for AgentType codes.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("agentType");
		if (items == null) {
			Map<String, String> map = LibClassM
					.getStringValues("AgentType");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("agentType", items);
			return items;
		} else {
			return items;
		}
	}
	@SuppressWarnings("unchecked")
	public List<SelectItem> getBackBenefitTypes() {
		// Caches BackBenefitType codes under backBenefitType, with the map form under
		// backBenefitTypeMap.
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("backBenefitType");
		if (items == null) {
			Map<String, String> map = LibClassM
					.getStringValues("BackBenefitType");
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("backBenefitType", items);
			return items;
		} else {
			return items;
		}
	}

	public Hashtable<String, String> getBackBenefitTypesMap() {
		@SuppressWarnings("unchecked")
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("backBenefitTypeMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM
					.getStringValues("BackBenefitType");
			ht.putAll(map);
			this.setRequestAttribute("backBenefitTypeMap", ht);
		}
		return ht;
	}
	@SuppressWarnings("unchecked")
	public List<SelectItem> getAllapplyStatuses() {
		// Caches all CopApplyStatus codes under copApplystatus, even though the list query is
		// fixed to status "4".
		List<SelectItem> items = (List<SelectItem>) getRequestAttribute("copApplystatus");
		if (items == null) {
			Map<String, String> map = LibClassM
					.getStringValues("CopApplyStatus");
	
			items = new ArrayList<SelectItem>(map.size());
			for (Map.Entry<String, String> en : map.entrySet()) {
				items.add(new SelectItem(en.getKey(), en.getValue()));
			}
			this.setRequestAttribute("copApplystatus", items);
			return items;
		} else {
			return items;
		}
	}

	public Hashtable<String, String> getAllapplyStatusesMap() {
		@SuppressWarnings("unchecked")
		Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("copApplystatusMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = LibClassM
					.getStringValues("CopApplyStatus");
			ht.putAll(map);
			this.setRequestAttribute("copApplystatusMap", ht);
		}
		return ht;
	}
}
