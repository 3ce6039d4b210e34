package com.cyvolio.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One page of a query: the total row count and the rows of the page.
 */
public class Sheet<T> {

	@SuppressWarnings("rawtypes")
	public static final Sheet EMPTY = new Sheet(0, new ArrayList());

	private final int rowcount;
	private List<T> datas;

	/** An empty sheet. */
	public Sheet() {
		this(0, new ArrayList<T>());
	}

	public Sheet(int rowcount, List<T> datas) {
		this.rowcount = rowcount;
		this.datas = datas;
	}

	/** A page of the rows of datas, in their order. */
	public Sheet(int rowcount, Collection<T> datas) {
		this(rowcount, new ArrayList<T>(datas));
	}

	public int getRowcount() {
		return rowcount;
	}

	public List<T> getDatas() {
		return datas;
	}

	/** Replaces the rows of the page (for display); the row count stays. */
	public void setDatas(List<T> datas) {
		this.datas = datas;
	}

	public boolean isEmpty() {
		return datas == null || datas.isEmpty();
	}
}
