/*
 * Groups the header cells that make up one report row, identified by its row number.
 */
package com.cyvolio.channel.channelreport.vo;

import java.util.Collections;
import java.util.List;

public class RepoHeaderRow {

    private int rownum;

    private List<RepoHeaderCell> cells;

    /**
     * The caller's list is kept, not copied, so addCell also changes that list.
     */
    public RepoHeaderRow(int rownum, List<RepoHeaderCell> cells){
        this.rownum = rownum;
        this.cells = cells;
    }

    public List<RepoHeaderCell> getCells() {
        return cells;
    }

    public int getRownum() {
        return rownum;
    }

    public synchronized void addCell(RepoHeaderCell cell){
        cells.add(cell);
    }

    /**
     * After this call, addCell throws UnsupportedOperationException.
     */
    public synchronized void forbiddenChange(){
        cells = Collections.unmodifiableList(cells);
    }
}
