/*
 * Manages Income_bizmenu records and keeps the business-to-paytype mapping rows in step with them.
 * Most methods forward to incomebizmenuDao; insert and delete-by-ids also use incomebizpaytypeDao,
 * so both DAOs must be set before those calls. Inserting an 8-character fieldcode also creates its
 * mapping rows, and deleting by ids removes a record and its mapping rows only when it has no
 * children.
 */
package com.cyvolio.channel.report2014.bo;

import com.cyvolio.channel.report2014.dao.IIncomebizmenuDao;
import com.cyvolio.channel.report2014.dao.IIncomebizpaytypeDao;
import com.cyvolio.channel.report2014.vo.Income_bizmenu;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import javax.faces.model.SelectItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncomebizmenuBoImpl implements IIncomebizmenuBo {
	private Logger logger = LoggerFactory.getLogger(getClass());
	private IIncomebizmenuDao incomebizmenuDao;
	//业务收入映射表的dao
	private IIncomebizpaytypeDao incomebizpaytypeDao;
	
	public IIncomebizpaytypeDao getIncomebizpaytypeDao() {
		return incomebizpaytypeDao;
	}

	public void setIncomebizpaytypeDao(IIncomebizpaytypeDao incomebizpaytypeDao) {
		this.incomebizpaytypeDao = incomebizpaytypeDao;
	}

	public IIncomebizmenuDao getIncomebizmenuDao() {
		return incomebizmenuDao;
	}

	public void setIncomebizmenuDao(IIncomebizmenuDao incomebizmenuDao) {
		this.incomebizmenuDao = incomebizmenuDao;
	}

	@Override
	public Income_bizmenu findIncomebizmenu(Income_bizmenu income_bizmenu) {

		return incomebizmenuDao.findIncomebizmenu(income_bizmenu);
	}

	@Override
	public Income_bizmenu findIncomebizmenuById(long id) {
		
		return incomebizmenuDao.findIncomebizmenuById(id);
	}

	@Override
	public Sheet<Income_bizmenu> queryIncomebizmenu(
			Income_bizmenu income_bizmenu, PagedFliper pagedFliper) {
		
		return incomebizmenuDao.queryIncomebizmenu(income_bizmenu, pagedFliper);
	}

	@Override
	public void insertIncomebizmenu(Income_bizmenu income_bizmenu) {
		// The fieldcode must not be null, because its length is read after the row is inserted.
		logger.info("add new bizmenu...bizno:{},fieldcode:{}",income_bizmenu.getBizno(),income_bizmenu.getFieldcode());
		incomebizmenuDao.insertIncomebizmenu(income_bizmenu);
		//插入后修改业务关联关系表
		if(income_bizmenu.getFieldcode().length() == 8){//这是一个新业务.，需要在业务映射表中为其创建业务类型
			//插入业务、支付类型的级联
			logger.info("insert bizpaytype for bizcode:{}",income_bizmenu.getFieldcode());
			// Runs only when the fieldcode has exactly 8 characters, e.g. "10010203" creates
			// mapping rows while "1001" does not; the fieldcode and the constant 3 go to the DAO
			// unchanged.
			incomebizpaytypeDao.insertBiznoAndAllPaytypeLeafs(income_bizmenu.getFieldcode(), 3);
		}
	}

	@Override
	public void updateIncomebizmenu(Income_bizmenu income_bizmenu) {
		
		incomebizmenuDao.updateIncomebizmenu(income_bizmenu);
	}

	@Override
	public void deleteIncomebizmenu(Income_bizmenu income_bizmenu) {
		
		// Unlike deleteIncomebizmenuByIds, this delete does not check for children and leaves
		// mapping rows untouched.
		incomebizmenuDao.deleteIncomebizmenu(income_bizmenu);
	}

	@Override
	public void deleteIncomebizmenuByIds(long ... ids) {
		// Each id is handled on its own: an unknown id or one with children is logged and skipped
		// without an exception, so the caller cannot tell from the result which ids were removed;
		// an empty call does nothing.
		for(long id : ids){
			logger.info("check whether this id could be deleted:{}", id);
			Income_bizmenu bizmenu = findIncomebizmenuById(id);
			if(bizmenu == null){
				logger.info("invalid incomebizmenu id:{}",id);
				continue;
			}
			// Children are found by using this record's fieldcode as a parent code; e.g. a code
			// with 2 children gives 2 and is skipped, while 0 lets the delete go ahead.
			int childrenCount = incomebizmenuDao.getChildrenCountByParentCode(bizmenu.getFieldcode());
			if(childrenCount > 0){
				logger.info("id:{} cannot be deleted because it has children...childrenCount:{}", id,childrenCount);
				continue;
			}else{
				//删掉业务指标映射
				incomebizpaytypeDao.deleteByBizCode(bizmenu.getFieldcode());
				//删掉业务
				incomebizmenuDao.deleteIncomebizmenuById(id);
			}
		}
	}

	@Override
	public String queryBizMenuMaxFieldCodeByParentCode(String parentCode) {
		return incomebizmenuDao.queryBizMenuMaxFieldCodeByParentCode(parentCode);
	}

	@Override
	public List<SelectItem> getAllFirstLevelBizMenuSelectItem() {
		return incomebizmenuDao.getAllFirstLevelBizMenuSelectItem();
	}

	@Override
	public List<SelectItem> getAllExcludeBiznoSelectItem() {
		return incomebizmenuDao.getAllExcludeBiznoSelectItem();
	}


	@Override
	public List queryAllIncomebizmenu() {
		return incomebizmenuDao.queryAllIncomebizmenu();
	}
}
