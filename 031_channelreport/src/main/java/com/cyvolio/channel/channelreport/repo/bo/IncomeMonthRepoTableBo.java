/*
 * Builds the JSON header description for the monthly income report of one business line. It
 * returns a stack of paytype rows above a bottom row of measure columns, together with the data
 * URL and an export title. The chosen paytype and its ancestors form the top rows, and a
 * breadth-first walk of its descendants adds one row per depth. Every paytype cell is then widened
 * by the number of measure cells read from IncomeRepoTableCache. The level reached by the deepest
 * descendants is passed into the data URL so the data request lines up with the header's leaf
 * columns.
 */
package com.cyvolio.channel.channelreport.repo.bo;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.repo.cache.IncomeBizMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.IncomePaytypeMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.IncomeRepoTableCache;
import com.cyvolio.channel.channelreport.util.ReportRepoUtil;
import com.cyvolio.channel.channelreport.vo.IncomeBizMenu;
import com.cyvolio.channel.channelreport.vo.IncomePaytypeMenu;
import com.cyvolio.channel.channelreport.vo.RepoHeaderCell;
import com.cyvolio.channel.channelreport.vo.RepoHeaderRow;
import com.cyvolio.json.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomeMonthRepoTableBo {

    @Autowired
    IncomeRepoTableCache incomeRepoTableCache;

    @Autowired
    IncomePaytypeMenuCache incomePaytypeMenuCache;

    @Autowired
    private IncomeBizMenuCache incomeBizMenuCache;

    /**
     * 创建按业务线统计报表表头(包含下钻)
     * 
     * @param fromLevel
     * @param toLevel
     * @param fromMonth
     * @param toMonth
     * @param bizCode
     * @param paytypeCode
     * @return
     */
    public String createBizTableHeader(int fromLevel, int toLevel, String fromMonth, String toMonth, String bizCode,
            String paytypeCode) {
        // Rows built from the paytype tree, top to bottom; ancestors are inserted at index 0 so
        // they end up above the chosen paytype's row.
        List<RepoHeaderRow> validRepoHeaderRowList = new LinkedList<RepoHeaderRow>();
        // Maps a parent paytype code to its child menus within this business line; every tree
        // lookup below goes through this map.
        Map<String, List<IncomePaytypeMenu>> childrenMap = incomePaytypeMenuCache.getBizPaytypeMenuMap().get(bizCode);
        if (!Strings.isNullOrEmpty(paytypeCode)) {
            IncomePaytypeMenu chosenMenu = incomePaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode);
            int chosenColspan = 0;
            // The chosen paytype spans as many columns as its children's colspans add up to, or
            // one column when it has no children; e.g. children with colspans 2 and 3 give 5.
            if (childrenMap.containsKey(paytypeCode)) {
                List<IncomePaytypeMenu> chosenChildren = childrenMap.get(paytypeCode);
                for (IncomePaytypeMenu item : chosenChildren) {
                    chosenColspan += item.getColspan();
                }
            } else {
                chosenColspan = 1;
            }

            RepoHeaderRow row = new RepoHeaderRow(1, new ArrayList<RepoHeaderCell>());
            row.addCell(new RepoHeaderCell(chosenMenu, chosenColspan));
            validRepoHeaderRowList.add(row);

            int chosenLevel;
            if (Strings.isNullOrEmpty(paytypeCode)) {
                chosenLevel = 1;
            } else {
                // The level is taken as the code length divided by 4, so an 8-character code gives
                // level 2.
                chosenLevel = paytypeCode.length() / 4;
            }
            // Adds ancestors up to fromLevel, each inserted at the top with the chosen colspan;
            // e.g. chosenLevel 3 and fromLevel 1 run i = 2 and 1, adding the parent and then the
            // grandparent. A parent missing from the cache leaves parentCode unchanged, so later
            // passes look it up again and add nothing.
            if (fromLevel < chosenLevel) {
                String parentCode = chosenMenu.getParentcode();
                for (int i = chosenLevel - 1; i >= fromLevel; i--) {
                    if (!Strings.isNullOrEmpty(parentCode)) {
                        IncomePaytypeMenu parent = incomePaytypeMenuCache.getPaytypeMenuInfo().get(parentCode);
                        if (null != parent) {
                            row = new RepoHeaderRow(1, new ArrayList<RepoHeaderCell>());
                            row.addCell(new RepoHeaderCell(parent, chosenColspan));
                            validRepoHeaderRowList.add(0, row);
                            parentCode = parent.getParentcode();
                        }
                    }
                }
            }
        }

        // Stays 2 when no descendants are walked; otherwise it ends as the level of the last child
        // visited in the deepest row.
        int bottomLevel = 2;
        if (childrenMap.containsKey(paytypeCode)) {
            List<IncomePaytypeMenu> childList = childrenMap.get(paytypeCode);
            // Each pass emits one row holding every menu at the current depth, in list order, and
            // gathers their children for the next pass; the loop stops at the first depth with no
            // children.
            while (childList.size() > 0) {
                List<IncomePaytypeMenu> nextChildList = new ArrayList<IncomePaytypeMenu>();
                RepoHeaderRow row = new RepoHeaderRow(1, new ArrayList<RepoHeaderCell>());
                for (IncomePaytypeMenu item : childList) {
                    bottomLevel = item.getLevel();
                    row.addCell(new RepoHeaderCell(item));
                    if (childrenMap.containsKey(item.getFieldcode())) {
                        List<IncomePaytypeMenu> nextChildren = childrenMap.get(item.getFieldcode());
                        nextChildList.addAll(nextChildren);
                    }
                }
                validRepoHeaderRowList.add(row);
                childList = nextChildList;
            }
        }

        // Counts the bottom measure row as well, so the month cell spans every header row.
        int rowsNum = validRepoHeaderRowList.size() + 1;
        // Each paytype column is split into these measure cells, so the spans and widths below
        // scale by their count.
        List<RepoHeaderCell> bottomRowCells = incomeRepoTableCache.getMonthReportBottomRowCells();

        List<RepoHeaderRow> finalHeaderRowList = new ArrayList<RepoHeaderRow>();
        for (int i = 0; i < validRepoHeaderRowList.size(); i++) {
            RepoHeaderRow row = validRepoHeaderRowList.get(i);
            RepoHeaderRow finalRow = new RepoHeaderRow(i, new ArrayList<RepoHeaderCell>());
            if (i == 0) {
                // 时间栏
                RepoHeaderCell timeCell = new RepoHeaderCell("月份", "balancemonth", rowsNum, 1, 100, true);
                finalRow.addCell(timeCell);
            }
            List<RepoHeaderCell> thisRowCellList = row.getCells();
            for (RepoHeaderCell item : thisRowCellList) {
                // Example: a colspan of 2 with three measure cells becomes colspan 6 and width
                // 600, at 100 per measure column.
                RepoHeaderCell cell = new RepoHeaderCell(item.getTitle(), "", item.getRowspan(), item.getColspan() * bottomRowCells.size(), item
                        .getColspan()
                        * bottomRowCells.size() * 100, item.isFrozen());
                finalRow.addCell(cell);
            }
            if (i == 0) {
                // 合计栏
                RepoHeaderCell paytypesTotalCell = new RepoHeaderCell("合计", "", rowsNum - 1, bottomRowCells.size(), 100, false);
                finalRow.addCell(paytypesTotalCell);
            }
            finalHeaderRowList.add(finalRow);
        }

        // The last built paytype row holds the leaf columns. At least one row must exist here,
        // which comes from a non-empty paytypeCode or from children of it in childrenMap.
        RepoHeaderRow lastLevelRow = validRepoHeaderRowList.get(finalHeaderRowList.size() - 1);
        List<RepoHeaderCell> lastLevelCells = lastLevelRow.getCells();
        List<RepoHeaderCell> cells = new ArrayList<RepoHeaderCell>();
        // Bottom row: one copy of every measure cell per leaf, with the leaf's field appended to
        // the measure field so each column key is distinct per leaf.
        for (int i = 0; i < lastLevelCells.size(); i++) {
            String fieldCode = lastLevelCells.get(i).getField();
            for (int j = 0; j < bottomRowCells.size(); j++) {
                RepoHeaderCell bottomCell = bottomRowCells.get(j);
                RepoHeaderCell cell = new RepoHeaderCell(bottomCell.getTitle(), bottomCell.getField() + fieldCode, bottomCell.getRowspan(),
                        bottomCell.getColspan(), bottomCell.getWidth(), bottomCell.isFrozen());
                cells.add(cell);
            }
        }
        // A final set of measure cells with the paytypestotal suffix sits under the total block,
        // matching its width.
        for (int j = 0; j < bottomRowCells.size(); j++) {
            RepoHeaderCell bottomCell = bottomRowCells.get(j);
            RepoHeaderCell cell = new RepoHeaderCell(bottomCell.getTitle(), bottomCell.getField() + "paytypestotal", bottomCell.getRowspan(), bottomCell.getColspan(),
                    bottomCell.getWidth(), bottomCell.isFrozen());
            cells.add(cell);
        }
        RepoHeaderRow bottomRow = new RepoHeaderRow(validRepoHeaderRowList.size(), cells);
        finalHeaderRowList.add(bottomRow);

        String dataUrl = ReportRepoUtil.createIncomeMonthRepoDataUrl(bottomLevel, fromMonth, toMonth, bizCode, paytypeCode);

        // Each name falls back to a fixed all-inclusive label when no matching menu is found.
        String departmentName = "全部事业部";
        IncomeBizMenu rootBizMenu = incomeBizMenuCache.getRootIncomeBizMenu(bizCode);
        if (rootBizMenu != null) {
            departmentName = rootBizMenu.getName();
        }

        String bizName = "全部业务线";
        IncomeBizMenu bizMenu = incomeBizMenuCache.getBizMenuInfo().get(bizCode);
        // A business menu without a parent code keeps the all-business-lines label instead of its
        // own name.
        if (bizMenu != null && !Strings.isNullOrEmpty(bizMenu.getParentcode())) {
            bizName = bizMenu.getName();
        }

        String paytypeName = "全部渠道";
        IncomePaytypeMenu paytypeMenu = incomePaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode);
        if (paytypeMenu != null) {
            paytypeName = paytypeMenu.getName();
        }
        String excelTitle = ReportRepoUtil.createIncomeExcelName("产品收入", departmentName, bizName, paytypeName, "月数据");

        // Each header row is wrapped as a map under the key row, giving a list of row maps in
        // top-to-bottom order.
        List<Map<String, List<RepoHeaderCell>>> dataArray = new ArrayList<Map<String, List<RepoHeaderCell>>>();
        for (int i = 0; i < finalHeaderRowList.size(); i++) {
            Map<String, List<RepoHeaderCell>> dataMap = new HashMap<String, List<RepoHeaderCell>>();
            dataMap.put("row", finalHeaderRowList.get(i).getCells());
            dataArray.add(dataMap);
        }
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("dataurl", dataUrl);
        dataMap.put("title", excelTitle);
        dataMap.put("tableheader", dataArray);
        return JSONUtil.fromObject(dataMap);
    }
}
