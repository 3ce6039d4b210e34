package com.cyvolio.channel.xlbizpay.dao;

/** The sort check of the xlbizpay DAOs, which extend common's JdbcBaseDao (as xlcard's BaseDao). */
final class SortColumns {

	private SortColumns() {
	}

	/** Column names separated by commas, each may be followed by asc or desc (e.g. "inputTime desc"). */
	static boolean isSafeSortColumn(String sortColumn) {
		return sortColumn.trim().matches("[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*");
	}

}
