package com.cyvolio.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a query: the total row count and the rows of the page.
 */
public class Sheet<T> {

	@SuppressWarnings("rawtypes")
	public static final Sheet EMPTY = new Sheet(0, new ArrayList());

	private final int rowcount;
	private final List<T> datas;

	/** An empty sheet. */
	public Sheet() {
		this(0, new ArrayList<T>());
	}

	public Sheet(int rowcount, List<T> datas) {
		this.rowcount = rowcount;
		this.datas = datas;
	}

	public int getRowcount() {
		return rowcount;
	}

	public List<T> getDatas() {
		return datas;
	}

	public boolean isEmpty() {
		return datas == null || datas.isEmpty();
	}
}
