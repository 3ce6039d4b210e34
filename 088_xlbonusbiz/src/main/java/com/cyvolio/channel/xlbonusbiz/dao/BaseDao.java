package com.cyvolio.channel.xlbonusbiz.dao;

public abstract class BaseDao extends com.cyvolio.common.dao.BaseDao {
	
	/** Column names separated by commas, each may be followed by asc or desc (e.g. "inputTime desc"). */
	protected boolean isSafeSortColumn(String sortColumn) {
		return sortColumn.trim().matches("[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*");
	}

}
