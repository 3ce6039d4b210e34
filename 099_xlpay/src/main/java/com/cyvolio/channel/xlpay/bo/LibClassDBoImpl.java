/*
 * Passes every LibClassD operation straight to the ILibClassDDao given through setLibClassDDao and
 * returns its result unchanged, with no checks, caching or transformation. The DAO field is the
 * only state. It stays null until the setter runs, so any business call made before that throws a
 * NullPointerException. Paging values and query objects reach the DAO as given, so their ranges
 * and empty cases are the DAO's rules.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.ILibClassDDao;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.List;

public class LibClassDBoImpl extends BaseBo implements ILibClassDBo {

	/**
	 * Set through setLibClassDDao. No default instance is created.
	 */
	private ILibClassDDao libClassDDao;

	public List<LibClassD> getLibClassDByClassNo(String classNo) {
		return libClassDDao.getLibClassDByClassNo(classNo);
	}

	public int getLibClassDViewCount(String classNo) {
		return libClassDDao.getLibClassDViewCount(classNo);
	}

	public List<LibClassD> getLibClassDView(String classNo, int pageNo, int pageSize,int pageOffset) {
		return libClassDDao.getLibClassDView(classNo, pageNo, pageSize, pageOffset);
	}

	public List<LibClassD> getLibClassDByClassNo(String classNo,boolean isNotGenePath) {
		return libClassDDao.getLibClassDByClassNo(classNo);
	}

	/**
	 * Takes a boxed Long, so a null id is handed on to the DAO instead of failing at unboxing
	 * here.
	 */
	public LibClassD getLibClassDById(Long id) {
		return libClassDDao.getLibClassDById(id);
	}

	public void insertLibClassD(LibClassD libClassD) {
		libClassDDao.insertLibClassD(libClassD);
	}

	public void updateLibClassD(LibClassD libClassD) {
		libClassDDao.updateLibClassD(libClassD);
	}

	public void removeLibClassD(LibClassD libClassD) {
		libClassDDao.removeLibClassD(libClassD);
	}

	/**
	 * Deletes by primitive id, which cannot be null. The overload above deletes by entity.
	 */
	public void removeLibClassD(long classId) {
		libClassDDao.removeLibClassD(classId);
	}

	public Sheet<LibClassD> queryLibClassds(LibClassD query, PagedFliper pager) {
		return libClassDDao.queryLibClassds(query, pager);
	}

	public int getLibClassDViewCount(LibClassD query) {
		return libClassDDao.getLibClassDViewCount(query);
	}

	public List<LibClassD> getLibClassDView(LibClassD query, String classPath, int pageNo ,int pageSize,int pageOffset) {
		return libClassDDao.getLibClassDView(query, classPath, pageNo, pageSize, pageOffset);
	}

	public LibClassD findLibclassd(LibClassD data) {
		return libClassDDao.findLibclassd(data);
	}

	public ILibClassDDao getLibClassDDao() {
		return libClassDDao;
	}

	public void setLibClassDDao(ILibClassDDao libClassDDao) {
		this.libClassDDao = libClassDDao;
	}
}
