/*
 * Forwards each LibClassM operation to the ILibClassMDao set through setLibClassMDao and returns
 * the DAO's answer unchanged. The DAO must be injected before use. The class keeps no other state
 * and validates nothing, so paging arguments and query samples reach the DAO as given.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.ILibClassMDao;
import com.cyvolio.channel.xlpay.vo.LibClassM;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.List;

public class LibClassMBoImpl extends BaseBo implements ILibClassMBo {

	private ILibClassMDao libClassMDao;

	/**
	 * Takes no filter, so how many rows come back is decided by the DAO.
	 */
	public List<LibClassM> getAllLibClassM() {
		return libClassMDao.getAllLibClassM();
	}

	public int getLibClassMViewCount() {
		return libClassMDao.getLibClassMViewCount();
	}

	public List<LibClassM> getLibClassMView(int pageNo, int pageSize,int pageOffset) {
		return libClassMDao.getLibClassMView(pageNo, pageSize, pageOffset);
	}

	public LibClassM getLibClassMById(Long id) {
		return libClassMDao.getLibClassMById(id);
	}

	public void insertLibClassM(LibClassM libClassM) {
		libClassMDao.insertLibClassM(libClassM);
	}

	public void updateLibClassM(LibClassM libClassM) {
		libClassMDao.updateLibClassM(libClassM);
	}

	public void removeLibClassM(LibClassM libClassM) {
		libClassMDao.removeLibClassM(libClassM);
	}

	public void removeLibClassM(long classId) {
		libClassMDao.removeLibClassM(classId);
	}

	/**
	 * Counts by a query sample, beside the no-argument count above.
	 */
	public int getLibClassMViewCount(LibClassM query) {
		return libClassMDao.getLibClassMViewCount(query);
	}

	public List<LibClassM> getLibClassMView(LibClassM query, String classPath, int pageNo ,int pageSize,int pageOffset) {
		return libClassMDao.getLibClassMView(query, classPath, pageNo, pageSize, pageOffset);
	}

	public Sheet<LibClassM> queryLibclassms(LibClassM data, PagedFliper pager) {
		return libClassMDao.queryLibclassms(data, pager);
	}

	public ILibClassMDao getLibClassMDao() {
		return libClassMDao;
	}

	public void setLibClassMDao(ILibClassMDao libClassMDao) {
		this.libClassMDao = libClassMDao;
	}
}
