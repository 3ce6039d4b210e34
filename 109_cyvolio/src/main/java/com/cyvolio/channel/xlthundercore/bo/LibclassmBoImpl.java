/*
 * Implements ILibclassmBo over an injected ILibclassmDao. Two methods add rules. Insert rejects a
 * classno that already exists. Delete-by-ids refuses to remove any master record that still has
 * Libclassd detail rows, finding those through IFacade.INSTANCE. The other methods forward to the
 * DAO.
 */
package com.cyvolio.channel.xlthundercore.bo;

import com.cyvolio.channel.xlthundercore.dao.ILibclassmDao;
import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.channel.xlthundercore.vo.Libclassd;
import com.cyvolio.channel.xlthundercore.vo.Libclassm;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class LibclassmBoImpl extends BaseBo implements ILibclassmBo {

	/**
	 * Injected via setLibclassmDao; every method reaches it through getLibclassmDao.
	 */
	private ILibclassmDao libclassmDao;

	/**
	 * Checks every id before deleting any. With seqids {3, 7}, where 7 still has details, the loop
	 * throws on 7 and the DAO delete is never reached, so 3 stays too.
	 */
	public void deleteLibclassmById(long... seqids) {
		Libclassm libclassm = null;
		// One probe bean is reused across the loop; only its classno changes on each pass.
		Libclassd libclassd = new Libclassd();
		Sheet sheet;
		// 存在明细记录的主项不允许删除
		for (int i = 0; i < seqids.length; i++) {
			// 查询父项信息
			libclassm = this.getLibclassmDao().getLibclassmById(seqids[i]);
			// 根据父项编号 查找父项下的子项
			libclassd.setClassno(libclassm.getClassno());
			// The detail check goes through the facade instead of a DAO held here.
			sheet = IFacade.INSTANCE.queryLibclassd(libclassd, null);

			// Any detail row at all blocks the whole call, not just that one master.
			if (sheet.getRowcount() > 0) {
				throw new RuntimeException("请先删除对应的数组明细记录");
			}
		}
		this.getLibclassmDao().deleteLibclassmById(seqids);
	}

	/**
	 * Deletes by example directly, with no detail-row check.
	 */
	public void deleteLibclassm(Libclassm data) {
		this.getLibclassmDao().deleteLibclassm(data);
	}

	public Libclassm findLibclassm(Libclassm data) {
		return this.getLibclassmDao().findLibclassm(data);
	}

	public Libclassm getLibclassmById(long seqid) {
		return this.getLibclassmDao().getLibclassmById(seqid);
	}

	public void insertLibclassm(Libclassm data) {
		Libclassm libclassm = new Libclassm();
		// The probe carries only classno, so the lookup tests that key alone.
		libclassm.setClassno(data.getClassno());
		if (this.getLibclassmDao().findLibclassm(libclassm) != null) {
			// Thrown before insertLibclassm, so a duplicate classno is never written.
			throw new RuntimeException("编号：[" + data.getClassno() + "]已经存在");
		}
		this.getLibclassmDao().insertLibclassm(data);
	}

	public Sheet<Libclassm> queryLibclassm(Libclassm data, PagedFliper fliper) {
		return this.getLibclassmDao().queryLibclassm(data, fliper);
	}

	public void updateLibclassm(Libclassm data) {
		this.getLibclassmDao().updateLibclassm(data);
	}

	public ILibclassmDao getLibclassmDao() {
		return libclassmDao;
	}

	public void setLibclassmDao(ILibclassmDao libclassmDao) {
		this.libclassmDao = libclassmDao;
	}

	/**
	 * Forwards to the DAO unfiltered and unpaged.
	 */
	@Override
	public List<Libclassm> getAllLibclassm() {
		return this.getLibclassmDao().getAllLibclassm();
	}

}
