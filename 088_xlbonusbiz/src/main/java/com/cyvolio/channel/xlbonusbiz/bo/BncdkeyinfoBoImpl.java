/*
 * Business object for CD-key batches: most methods hand their argument unchanged to the injected
 * DAO, and two add logic. The import reads an uploaded text file line by line and inserts each
 * non-blank line as a key row through IFacade.INSTANCE. It then adds the number of inserted rows
 * to the batch's total. Fetching keys also goes through the facade rather than the DAO. The DAO
 * must be set through the setter before any delegating call, since those methods read it through
 * the getter.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.IBncdkeyinfoDao;
import com.cyvolio.channel.xlbonusbiz.facade.IFacade;
import com.cyvolio.channel.xlbonusbiz.util.XLBonusbizRuntimeException;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class BncdkeyinfoBoImpl extends BaseBo implements IBncdkeyinfoBo {

	/**
	 * Injected DAO, null until setBncdkeyinfoDao runs; any delegating method called before then
	 * throws NullPointerException.
	 */
	private IBncdkeyinfoDao bncdkeyinfoDao;

	public IBncdkeyinfoDao getBncdkeyinfoDao() {
		return bncdkeyinfoDao;
	}

	public void setBncdkeyinfoDao(IBncdkeyinfoDao bncdkeyinfoDao) {
		this.bncdkeyinfoDao = bncdkeyinfoDao;
	}

	public Bncdkeyinfo getBncdkeyinfoById(long seqid) {
		return getBncdkeyinfoDao().getBncdkeyinfoById(seqid);
	}

	public Bncdkeyinfo findBncdkeyinfo(Bncdkeyinfo data) {
		return getBncdkeyinfoDao().findBncdkeyinfo(data);
	}

	/**
	 * Adds nothing to the DAO's own for-update lookup; any locking comes from the DAO's query.
	 */
	public Bncdkeyinfo findBncdkeyinfoForupdate(Bncdkeyinfo data) {
		return getBncdkeyinfoDao().findBncdkeyinfoForupdate(data);
	}

	public void insertBncdkeyinfo(Bncdkeyinfo data) {
		getBncdkeyinfoDao().insertBncdkeyinfo(data);
	}

	public void updateBncdkeyinfo(Bncdkeyinfo data) {
		getBncdkeyinfoDao().updateBncdkeyinfo(data);
	}

	public void deleteBncdkeyinfoById(long... seqids) {
		getBncdkeyinfoDao().deleteBncdkeyinfoById(seqids);
	}

	public void deleteBncdkeyinfo(Bncdkeyinfo data) {
		getBncdkeyinfoDao().deleteBncdkeyinfo(data);
	}

	public Sheet<Bncdkeyinfo> queryBncdkeyinfo(Bncdkeyinfo data, PagedFliper fliper) {
		return getBncdkeyinfoDao().queryBncdkeyinfo(data, fliper);
	}

	/**
	 * Imports the keys of the uploaded text file (one key a line, blank lines skipped) into the
	 * batch data.cdkeyno, unused, and counts them in the batch's keys.
	 */
	public void doImportCdkey(Bncdkeyinfo data) {
		// Both the file and the batch number are required, and the check runs before the stream is
		// opened, so nothing is read or inserted when either is missing.
		if (data.getCdkeyfile() == null || isEmpty(data.getCdkeyno())) {
			throw new XLBonusbizRuntimeException("请选择CD-KEY和导入文件");
		}
		int count = 0;
		BufferedReader reader = null;
		try {
			// Decodes the upload as UTF-8 whatever the platform default is.
			reader = new BufferedReader(new InputStreamReader(data.getCdkeyfile().getInputStream(), "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (isNotEmpty(line)) {
					Bncdkeydetail key = new Bncdkeydetail();
					key.setCdkeyno(data.getCdkeyno());
					key.setCdkeysn(line.trim());
					key.setCdkeysnstatus("N");
					IFacade.INSTANCE.insertBncdkeydetail(key);
					// When an IOException stops the loop, it is rethrown before the total below is
					// updated, so keys already inserted are not counted in it.
					count++;
				}
			}
		} catch (IOException e) {
			throw new XLBonusbizRuntimeException("导入失败：" + e.getMessage());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// ignore close failure
				}
			}
		}
		// Looks the batch up by its number after the import. Example: a total of 100 and a file
		// with 3 non-blank lines gives 103. When no batch matches, the keys stay inserted and no
		// total changes.
		Bncdkeyinfo query = new Bncdkeyinfo();
		query.setCdkeyno(data.getCdkeyno());
		Bncdkeyinfo info = findBncdkeyinfo(query);
		if (info != null) {
			info.setCdkeycntall(info.getCdkeycntall() + count);
			updateBncdkeyinfo(info);
		}
	}

	/** Takes total unused keys of the batch (marked used), or null when fewer are left. */
	public List<Bncdkeydetail> doFatchCdkeys(Bncdkeyinfo data, int total) {
		return IFacade.INSTANCE.fatchBatchCdkeyAndSetUsed(data.getCdkeyno(), total);
	}
}
