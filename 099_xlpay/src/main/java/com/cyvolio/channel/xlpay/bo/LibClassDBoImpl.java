package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.ILibClassDDao;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import java.util.List;

public class LibClassDBoImpl extends BaseBo implements ILibClassDBo {

	private ILibClassDDao libClassDDao;

	public ILibClassDDao getLibClassDDao() {
		return libClassDDao;
	}

	public void setLibClassDDao(ILibClassDDao libClassDDao) {
		this.libClassDDao = libClassDDao;
	}

	public List<LibClassD> getLibClassDByClassNo(String classNo) {
		return getLibClassDDao().getLibClassDByClassNo(classNo);
	}

	public int getLibClassDViewCount(String classNo) {
		return getLibClassDDao().getLibClassDViewCount(classNo);
	}

	public List<LibClassD> getLibClassDView(String classNo, int page, int rp, int selectAll) {
		return getLibClassDDao().getLibClassDView(classNo, page, rp, selectAll);
	}

	public LibClassD getLibClassDById(Long id) {
		return getLibClassDDao().getLibClassDById(id);
	}

	public List<LibClassD> getLibClassDByItemNo(String itemNo, String itemType) {
		return getLibClassDDao().getLibClassDByItemNo(itemNo, itemType);
	}

	public List<LibClassD> getLibClassDByItemName(String itemName, String itemType) {
		return getLibClassDDao().getLibClassDByItemName(itemName, itemType);
	}

	public void insertLibClassD(LibClassD libClassD) {
		getLibClassDDao().insertLibClassD(libClassD);
	}

	public void updateLibClassD(LibClassD libClassD) {
		getLibClassDDao().updateLibClassD(libClassD);
	}

	public void removeLibClassD(LibClassD libClassD) {
		getLibClassDDao().removeLibClassD(libClassD);
	}

	public void removeLibClassD(long id) {
		getLibClassDDao().removeLibClassD(id);
	}

	public Sheet<LibClassD> queryLibClassds(LibClassD data, PagedFliper fliper) {
		return getLibClassDDao().queryLibClassds(data, fliper);
	}

	public int getLibClassDViewCount(LibClassD data) {
		return getLibClassDDao().getLibClassDViewCount(data);
	}

	public List<LibClassD> getLibClassDView(LibClassD data, String classNo, int page, int rp, int selectAll) {
		return getLibClassDDao().getLibClassDView(data, classNo, page, rp, selectAll);
	}

	public LibClassD findLibclassd(LibClassD data) {
		return getLibClassDDao().findLibclassd(data);
	}

	/** The items of the class; this build generates no paths, so both forms read the same. */
	public List<LibClassD> getLibClassDByClassNo(String classNo, boolean isNotGenePath) {
		return getLibClassDDao().getLibClassDByClassNo(classNo);
	}
}
