/*
 * Backs the advertisement pages: it builds the domain and ad-type option lists, loads the paged ad
 * list, and deletes, adds and edits ad records through the shared facade. On add or edit with an
 * attached file, upLoadFile checks the extension and writes the bytes under a timestamped name in
 * the ad picture path. It then copies the picture to a platform directory chosen by the ad's
 * domain. Facade failures are not rethrown; their message is merged under "jsmessage" for the
 * page.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Advs;
import com.cyvolio.card.vo.Domains;
import com.cyvolio.common.util.FileUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@FunRef("Advs")
public class AdvsManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(AdvsManagedBean.class);
	private javax.faces.model.SelectItem[] advTypeItems;
	private SelectItem[] domainItems;
	/**
	 * Built once and kept in the field for the life of the bean, with a blank first entry; e.g.
	 * three domains give four items, where items[i] comes from domains[i-1] as domain number to
	 * domain name.
	 */
	public SelectItem[] getDomains() throws Exception {
		if (domainItems == null) {
			Domains d = new Domains();
			List<Domains> domains = (List<Domains>) facade.queryDomains(d, null).getDatas();
			if (domains == null || domains.size() == 0) {
				SelectItem[] items = new SelectItem[1];
				items[0] = new SelectItem("", "");
				this.domainItems = items;
			} else {
				int size = domains.size();
				size += 1;
				SelectItem[] items = new SelectItem[size];
				items[0] = new SelectItem("", "");
				for (int i = 1; i < size; i++) {
					Domains domain = (Domains) domains.get(i-1);
					items[i] = new SelectItem(domain.getDomainno(), domain.getDomainname());
				}
				this.domainItems = items;
			}
		}
		return this.domainItems;
	}

	/**
	 * Fixed four-entry list cached in the field; its values "", "0", "1" and "2" are the same keys
	 * getAdvTypesMap uses to turn a stored type back into its label.
	 */
	public SelectItem[] getAdvTypes() {
		if (this.advTypeItems != null) {
			return this.advTypeItems;
		}
		SelectItem[] items = new SelectItem[4];
		items[0] = new SelectItem("", "");
		items[1] = new SelectItem("0", "文字广告");
		items[2] = new SelectItem("1", "图片广告");
		items[3] = new SelectItem("2", "友情链接");
		this.advTypeItems = items;

		return this.advTypeItems;
	}

	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getAdvTypesMap() {
		Hashtable<String, String> ht = (Hashtable<String, String>) this.getRequestAttribute("advTypesMap");
		if (ht == null) {
			ht = new Hashtable<String, String>();
			Map<String, String> map = new LinkedHashMap<String, String>(4);
			map.put("", "");
			map.put("0", "文字广告");
			map.put("1", "图片广告");
			map.put("2", "友情链接");
			ht.putAll(map);
			this.setRequestAttribute("advTypesMap", ht);
		}
		return ht;
	}

	/**
	 * Called as a page getter for its side effect of loading the current page of ads into the
	 * paged data model; the empty return value is not used as a result.
	 */
	public String getQueryAdvslist() {

		Advs advs;
		PagedFliper fliper = getFliper();

		// Applies the newest-edit-first order only when the user has not picked a sort column.
		fliper.setSortColumnIfEmpty("editTime desc");

		advs = (Advs) findBean(Advs.class, 2);

		Sheet<Advs> sheet = facade.queryAdvs(advs, fliper);
		mergePagedDataModel(sheet, fliper);

		return "";
	}

	public String delete() {
		authenticateDel();
		long seqid = Long.valueOf(findParamSeqid());
		// Non-positive ids are ignored rather than sent to the facade.
		if (seqid > 0) {
			try {
				facade.deleteAdvsById(seqid);
			} catch (XLCardRuntimeException e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}
		return "";
	}

	public String deleteSome() {
		authenticateDel();
		long[] ls = this.findParamSeqids();
		// Each id is deleted on its own; a failing id records its message and the loop goes on, so
		// a later failure replaces an earlier message.
		for (long seqid : ls) {
			try {
				facade.deleteAdvsById(seqid);
			} catch (XLCardRuntimeException e) {
				this.mergeBean(e.getMessage(), "jsmessage");
			}
		}

		return "";
	}

	public String edit() {
		Advs data;

		authenticateEdit();
		data = (Advs) findBean(Advs.class);
		data.setEditby(this.currentUserLogo());
		data.setEdittime(now());
		try {
			// A rejected extension throws from upLoadFile before updateAdvs, so the catch below
			// skips the update and shows the message.
			if (data.getUfile() != null) {
				this.upLoadFile(data);
			}
			facade.updateAdvs(data);
		} catch (XLCardRuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}
		// Resets the form bean after editing so the next form starts empty; add leaves the
		// submitted values in place.
		this.mergeBean(new Advs());
		return "";
	}

	public String add() {
		Advs data;

		authenticateAdd();
		data = (Advs) findBean(Advs.class);
		data.setEditby(this.currentUserLogo());
		data.setEdittime(now());
		data.setInputby(this.currentUserLogo());
		data.setInputtime(now());
		try {
			if (data.getUfile() != null) {
				this.upLoadFile(data);
			}
			facade.insertAdvs(data);
		} catch (XLCardRuntimeException e) {
			this.mergeBean(e.getMessage(), "jsmessage");
		}


		return "";
	}

	/**
	 * A wrong extension throws to the caller; any later failure is swallowed and leaves picurl
	 * empty.
	 */
	public void upLoadFile(Advs data) {
		UploadedFile theFile = data.getUfile();
		String pname = baseName(theFile.getName());
		// Names without a dot pass this check; e.g. "a.PNG" gives "png" and passes, while "a.txt"
		// throws before anything is written.
		if (pname.indexOf('.') >= 0 && !pname.substring(pname.lastIndexOf('.') + 1).toLowerCase().matches("jpg|jpeg|jpe|gif|png|bmp|webp")) {
			throw new XLCardRuntimeException("图片格式不正确！");
		}

		try {
			String fname = baseName(theFile.getName());
			int lastIndexDol = fname.lastIndexOf(".");
			String fsup = lastIndexDol < 0 ? fname : fname.substring(0, lastIndexDol);
			String fsub = lastIndexDol < 0 ? "" : fname.substring(lastIndexDol);
			// Appends the current milliseconds before the extension to keep names distinct; e.g.
			// "logo.png" at 123 ms becomes "logo123.png".
			fname = fsup + System.currentTimeMillis() + fsub;
			InputStream in = theFile.getInputStream();
			try {
				OutputStream out = new FileOutputStream(ApplicationConfigUtil.getAdvPicPath() + fname);
				try {
					long fSize = theFile.getSize();
					// The buffer is sized to the reported upload size, and the loop reads until it
					// is full or the stream ends; only the bytes actually read are written.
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
					// picurl is set only once the bytes are in the buffer and handed to the output
					// stream.
					data.setPicurl(fname);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}

			// An empty result or a null flatno throws here and is caught below, which clears
			// picurl even though the file was already written.
			List<Domains> list = (List<Domains>) facade.getDomainsByDomainno(data.getDomainno());

			// copy the picture to the platform of the ad's domain
			Domains domain = (Domains) list.get(0);
			// flatno "00", "01" and "02" each select a different platform directory; any other
			// value leaves the picture only in the ad picture path.
			if (domain.getFlatno().equals("00")) {

				FileUtil.copyFile(ApplicationConfigUtil.getAdvPicPath() + fname, ApplicationConfigUtil.getPlaPicEsalesPath() + "eguanggao" + File.separator + fname);

			} else if (domain.getFlatno().equals("01")) {

				FileUtil.copyFile(ApplicationConfigUtil.getAdvPicPath() + fname, ApplicationConfigUtil.getPlaPicPayPath() + "pguanggao" + File.separator + fname);

			} else if (domain.getFlatno().equals("02")) {

				FileUtil.copyFile(ApplicationConfigUtil.getAdvPicPath() + fname, ApplicationConfigUtil.getPlaPicPay2Path() + "pguanggao" + File.separator + fname);

			}
		} catch (Exception ioe) {
			// Clearing picurl lets add or edit still save the record, but without a picture.
			data.setPicurl("");
			ioe.printStackTrace();
		}
	}

	private static String baseName(String name) {
		// Cuts at the last slash of either kind; e.g. "C:\img\a.png" gives "a.png".
		int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		return name.substring(cut + 1);
	}

	/**
	 * When the "sseqid" parameter is non-zero, loads that ad into the form bean and republishes
	 * the paging state as "fliper" so the page keeps its position.
	 */
	public String getEditedRecord() {
		Advs data;
		data = (Advs) findBean(Advs.class);
		long seqid = findParamLong("sseqid");
		if (seqid != 0) {
			data = facade.getAdvsById(seqid);
			this.mergeBean(data);
			PagedFliper fliper = (PagedFliper) this.getFliper();
			mergeBean(fliper, "fliper");
		}
		return "";
	}

}
