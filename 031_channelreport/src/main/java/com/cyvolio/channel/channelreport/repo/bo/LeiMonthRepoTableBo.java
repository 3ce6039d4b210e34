/*
 * Builds the JSON header for the monthly ledger table from cached per-level header rows, for the
 * levels between fromLevel and toLevel. It first keeps only the levels that have a cached row.
 * When a payment type code is given, it collects that code's ancestors up to the top kept level
 * and its descendants down to the bottom kept level, and keeps only cells whose field is in that
 * set. Each kept row is rebuilt, with a month cell and a total cell on the first row. A final
 * detail row repeats the cached bottom-row cells under every kept leaf column, plus one total
 * group. The result also carries a data URL and an Excel title.
 */
package com.cyvolio.channel.channelreport.repo.bo;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.repo.cache.LeiPaytypeMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.LeiRepoTableCache;
import com.cyvolio.channel.channelreport.util.ReportRepoUtil;
import com.cyvolio.channel.channelreport.vo.LeiPaytypeMenu;
import com.cyvolio.channel.channelreport.vo.RepoHeaderCell;
import com.cyvolio.channel.channelreport.vo.RepoHeaderRow;
import com.cyvolio.json.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * @Description: 雷点流水台帐-月台帐数据表格表头
 *
 */
@Service
public class LeiMonthRepoTableBo {

	/**
	 * Supplies the per-level header rows and the bottom-row cells that every leaf column is
	 * expanded into.
	 */
	@Autowired
	LeiRepoTableCache leiRepoTableCache;

	/**
	 * Supplies menu entries by field code and the child codes of each code, used to walk a payment
	 * type's ancestors and descendants.
	 */
	@Autowired
	LeiPaytypeMenuCache leiPaytypeMenuCache;

	/**
	 * 
	 * @Title: createTableHeader
	 * @Description: 雷点流水台帐-月台帐数据表格表头
	 */
	@SuppressWarnings("unchecked")
	public String createTableHeader(int fromLevel, int toLevel, String fromMonth, String toMonth, String paytypeCode)
	{
		// Header rows are keyed by level number; levels missing from this map are skipped.
		Map<Integer, RepoHeaderRow> repoRowMap = leiRepoTableCache.getRepoRowCache();

		// 按照查询的级别先截取一部分有效的repoHearderRow
		List<RepoHeaderRow> validRepoHeaderRowList = new ArrayList<RepoHeaderRow>();
		List<RepoHeaderCell> bottomRowCells = leiRepoTableCache.getMonthReportBottomRowCells();
		// Both stay at fromLevel if no level in the range has a row; otherwise bottomLevel ends at
		// the last level found and topLevel at the first.
		int bottomLevel = fromLevel;
		int topLevel = fromLevel;
		// 用于指示topLevel，开始为true，第一次赋值topLevel后置为false;
		boolean first = true;
		for (int i = fromLevel; i <= toLevel; i++)
		{
			RepoHeaderRow repoHeaderRow = repoRowMap.get(i);
			if (repoHeaderRow != null)
			{
				bottomLevel = i;
				if (first)
				{
					topLevel = i;
					first = false;
				}
				validRepoHeaderRowList.add(repoHeaderRow);
			}
		}

		// 经过处理截取可处理的RepoHeader及其列，初始化有效列，即截取指定的支付方式的有效性列
		List<RepoHeaderRow> finalRepoHeaderRowList = new ArrayList<RepoHeaderRow>();
		// 加上最底部的明细行
		int rowsnum = validRepoHeaderRowList.size() + 1;
		// Stays null when no payment type is given; every later contains call sits behind an
		// isNullOrEmpty check that short-circuits first.
		List<String> validFieldCodes = null;
		// Ancestors of the chosen payment type, and the number of its columns at bottomLevel.
		List<String> ancestorFieldCodes = new ArrayList<String>();
		int validLeafCount = 0;
		// 如果支付方式不为空，则获取需要截取的支付方式有效性列
		if (!Strings.isNullOrEmpty(paytypeCode))
		{
			// 拿到选择的支付方式的级别
			int choosenLevel = leiPaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode).getLevel();
			List<String> parentFieldCodes = new ArrayList<String>();
			// parentCodes
			// 拿到选中的支付方式，向上找到头列
			String parentCode = paytypeCode;
			// Climbs one parent per level from the chosen level to topLevel; for example, chosen
			// level 3 with topLevel 1 adds the parent and then the grandparent.
			for (int i = choosenLevel; i > topLevel; i--)
			{
				String code = leiPaytypeMenuCache.getPaytypeMenuInfo().get(parentCode).getParentcode();
				parentFieldCodes.add(code);
				parentCode = code;
			}
			ancestorFieldCodes.addAll(parentFieldCodes);

			// childrenCodes
			List<String> childrenFieldCodes = new ArrayList<String>();
			childrenFieldCodes.add(paytypeCode);
			List<String> childrenFieldCodesTmp = new ArrayList<String>();
			childrenFieldCodesTmp.add(paytypeCode);
			// 拿到选择的支付方式，往后找到有效的最底列
			for (int i = choosenLevel; i < bottomLevel; i++)
			{
				List<String> tmp = new ArrayList<String>();
				for (int j = 0; j < childrenFieldCodesTmp.size(); j++)
				{
					String code = childrenFieldCodesTmp.get(j);
					List<String> codes = leiPaytypeMenuCache.getParentInfo().get(code);
					tmp.addAll(codes);
					childrenFieldCodes.addAll(codes);
				}
				childrenFieldCodesTmp = tmp;
			}
			validLeafCount = childrenFieldCodesTmp.size();

			// 合并二者，即为有效列
			parentFieldCodes.addAll(childrenFieldCodes);
			validFieldCodes = parentFieldCodes;
		}

		// Index i, not the level number, is the row index given to RepoHeaderRow.
		for (int i = 0; i < validRepoHeaderRowList.size(); i++)
		{
			List<RepoHeaderCell> cellListCache = validRepoHeaderRowList.get(i).getCells();
			ArrayList<RepoHeaderCell> cells = new ArrayList<RepoHeaderCell>();
			// The month cell is placed only on the first row and spans rowsnum rows, that is,
			// every kept level plus the detail row.
			if (i == 0)
			{
				// 月份
				RepoHeaderCell timeCell = new RepoHeaderCell("月份", "balancemonth", rowsnum, 1, 100, true);
				cells.add(timeCell);
			}
			for (int j = 0; j < cellListCache.size(); j++)
			{
				RepoHeaderCell cellCache = cellListCache.get(j);
				boolean paytypeCodeIsNull = Strings.isNullOrEmpty(paytypeCode);
				// 如果支付方式不为空，则只添加有效列
				if (paytypeCodeIsNull || (!paytypeCodeIsNull && validFieldCodes.contains(cellCache.getField())))
				{
					// Each leaf column fans out into one cell per bottom-row cell, so colspan and
					// width scale by bottomRowCells.size(). For example, colspan 2 with 3 bottom
					// cells gives colspan 6 and width 600.
					// Ancestor cells span only the columns kept under the chosen payment type.
					int colspan = ancestorFieldCodes.contains(cellCache.getField()) ? validLeafCount : cellCache.getColspan();
					RepoHeaderCell cell = new RepoHeaderCell(
							cellCache.getTitle(),
							"",
							cellCache.getRowspan(),
							colspan * bottomRowCells.size(),
							colspan * bottomRowCells.size() * 100,
							cellCache.isFrozen());
					cells.add(cell);
				}
			}
			// The total column spans the header rows above the detail row and as many columns as
			// there are bottom-row cells, matching the total group appended to the detail row.
			if (i == 0)
			{
				// 支付方式合计列
				RepoHeaderCell paytypesTotalCell = new RepoHeaderCell(
						"合计",
						"",
						rowsnum - 1,
						bottomRowCells.size(),
						100, false);
				cells.add(paytypesTotalCell);
			}
			RepoHeaderRow repoHeaderRow = new RepoHeaderRow(i, cells);
			finalRepoHeaderRowList.add(repoHeaderRow);
		}
		// The detail row is built from the lowest kept level; if no level in the range had a row,
		// this get throws IndexOutOfBoundsException.
		RepoHeaderRow lastLevelRow = validRepoHeaderRowList.get(validRepoHeaderRowList.size() - 1);
		List<RepoHeaderCell> lastLevelCells = lastLevelRow.getCells();
		ArrayList<RepoHeaderCell> cells = new ArrayList<RepoHeaderCell>();
		for (int i = 0; i < lastLevelCells.size(); i++)
		{
			String fieldCode = lastLevelCells.get(i).getField();
			boolean paytypeCodeIsNull = Strings.isNullOrEmpty(paytypeCode);
			// 如果支付方式不为空，则只添加有效列
			if (paytypeCodeIsNull || (!paytypeCodeIsNull && validFieldCodes.contains(fieldCode)))
			{
				// Each kept leaf yields one cell per bottom-row cell, with the leaf's field code
				// appended to the bottom cell's field, so bottom field "amt" under leaf "F1"
				// becomes "amtF1".
				for (int j = 0; j < bottomRowCells.size(); j++)
				{
					RepoHeaderCell bottomCell = bottomRowCells.get(j);
					RepoHeaderCell cell = new RepoHeaderCell(
							bottomCell.getTitle(),
							bottomCell.getField() + fieldCode,
							bottomCell.getRowspan(),
							bottomCell.getColspan(),
							bottomCell.getWidth(),
							bottomCell.isFrozen());
					cells.add(cell);
				}
			}
		}
		// The total group follows all leaf groups and uses the fixed suffix "paytypestotal" in
		// place of a field code.
		for (int j = 0; j < bottomRowCells.size(); j++)
		{
			// 合计
			RepoHeaderCell bottomCell = bottomRowCells.get(j);
			RepoHeaderCell cell = new RepoHeaderCell(
					bottomCell.getTitle(),
					bottomCell.getField() + "paytypestotal",
					bottomCell.getRowspan(),
					bottomCell.getColspan(),
					bottomCell.getWidth(),
					bottomCell.isFrozen());
			cells.add(cell);
		}
		RepoHeaderRow bottomRow = new RepoHeaderRow(validRepoHeaderRowList.size(), cells);
		finalRepoHeaderRowList.add(bottomRow);

		// The URL is built from bottomLevel, the level whose cells form the detail row, together
		// with the month range and the payment type.
		String dataUrl = ReportRepoUtil.createLeiMonthRepoDataUrl(bottomLevel, fromMonth, toMonth, paytypeCode);
		String paytypeName = "全部渠道";
		// With no matching menu entry the title keeps the all-channels default name.
		LeiPaytypeMenu paytypeMenu = leiPaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode);
		if (paytypeMenu != null)
		{
			paytypeName = paytypeMenu.getName();
		}
		String excelTitle = "雷点流水_" + paytypeName + "_月数据";

		// Each row's cells are wrapped in a map under the key "row", in level order.
		ArrayList<Map<String, List<RepoHeaderCell>>> dataArray = new ArrayList<Map<String, List<RepoHeaderCell>>>();
		for (int i = 0; i < finalRepoHeaderRowList.size(); i++)
		{
			Map<String, List<RepoHeaderCell>> dataMap = new HashMap<String, List<RepoHeaderCell>>();
			dataMap.put("row", finalRepoHeaderRowList.get(i).getCells());
			dataArray.add(dataMap);
		}

		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("dataurl", dataUrl);
		dataMap.put("title", excelTitle);
		dataMap.put("tableheader", dataArray);
		// Serializes a map with the keys dataurl, title and tableheader.
		return JSONUtil.fromObject(dataMap);
	}

}
