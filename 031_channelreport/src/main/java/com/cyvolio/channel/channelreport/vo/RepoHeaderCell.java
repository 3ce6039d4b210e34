/*
 * Describes one cell of a report's table header, with its title, bound field, spans, width and
 * frozen flag. Two of the constructors build the cell straight from an IncomePaytypeMenu.
 */
package com.cyvolio.channel.channelreport.vo;

public class RepoHeaderCell {

    private String title;
    private String field;
    private int rowspan;
    private int colspan;
    private int width;
    private boolean frozen;

    public RepoHeaderCell(String title, String field, int rowspan, int colspan, int width, boolean frozen){
        this.title = title;
        this.field = field;
        this.rowspan = rowspan;
        this.colspan = colspan;
        this.width = width;
        this.frozen = frozen;
    }

    /**
     * The title comes from the menu name and the field from its fieldcode. Rowspan is fixed at 1,
     * width is left at 0, and the cell is not frozen.
     */
    public RepoHeaderCell(IncomePaytypeMenu menu, int colspan){
        this.title = menu.getName();
        this.field = menu.getFieldcode();
        this.rowspan = 1;
        this.colspan = colspan;
        this.frozen = false;
    }

    /**
     * Works like the constructor above but takes the span from the menu. A menu with colspan 3
     * gives a cell three columns wide; a null colspan, as on a fresh clone, gives 1.
     */
    public RepoHeaderCell(IncomePaytypeMenu menu){
        this.title = menu.getName();
        this.field = menu.getFieldcode();
        this.rowspan = 1;
        this.colspan = menu.getColspan() == null ? 1 : menu.getColspan();
        this.frozen = false;
    }

    public String getTitle() {
        return title;
    }

    public String getField() {
        return field;
    }

    public int getRowspan() {
        return rowspan;
    }

    public int getColspan() {
        return colspan;
    }

    public int getWidth() {
        return width;
    }

    public boolean isFrozen() {
        return frozen;
    }
}
