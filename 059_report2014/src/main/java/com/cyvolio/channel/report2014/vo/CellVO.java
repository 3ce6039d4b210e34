/*
 * A plain bean with getters and setters; clone returns a shallow copy made by Object.clone, so the
 * int bounds and the merge flag are copied and the two strings are shared, and a copy can be
 * changed without touching the original.
 */
package com.cyvolio.channel.report2014.vo;

/**
 * One cell of an exported report header: its title and data field, the rows and columns it spans,
 * and whether it starts a merged region.
 */
public class CellVO implements Cloneable {

	private String title;
	private String field;
	private int firstRow;
	private int lastRow;
	private int firstColumn;
	private int lastColumn;
	private boolean needMerge;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public int getFirstRow() {
		return firstRow;
	}

	public void setFirstRow(int firstRow) {
		this.firstRow = firstRow;
	}

	public int getLastRow() {
		return lastRow;
	}

	public void setLastRow(int lastRow) {
		this.lastRow = lastRow;
	}

	public int getFirstColumn() {
		return firstColumn;
	}

	public void setFirstColumn(int firstColumn) {
		this.firstColumn = firstColumn;
	}

	public int getLastColumn() {
		return lastColumn;
	}

	public void setLastColumn(int lastColumn) {
		this.lastColumn = lastColumn;
	}

	public boolean isNeedMerge() {
		return needMerge;
	}

	public void setNeedMerge(boolean needMerge) {
		this.needMerge = needMerge;
	}

	@Override
	public CellVO clone() {
		try {
			// Implementing Cloneable lets super.clone succeed; the catch only meets the checked
			// exception's signature.
			return (CellVO) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
