/*
 * Loads the income business menu rows from the DAO and keeps several lookups: menu by field code,
 * child field codes by parent, child menus by parent (with roots under the empty key), and the set
 * of business numbers found at the leaves beneath each field code. reload builds every map in
 * local temporaries and then replaces the fields with unmodifiable views, so the getters return
 * empty maps until the first reload. getRootIncomeBizMenu follows parent codes up to the root
 * entry.
 */
package com.cyvolio.channel.channelreport.repo.cache;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.dao.IncomeBizMenuDao;
import com.cyvolio.channel.channelreport.vo.IncomeBizMenu;
import com.cyvolio.common.util.StringTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomeBizMenuCache {

	public static final Logger log = LoggerFactory.getLogger(IncomeBizMenuCache.class);

	@Autowired
	IncomeBizMenuDao incomeBizMenuDao;

	/**
	 * Keyed by field code; when a field code repeats, the last row read wins here, while both rows
	 * still enter the child lists.
	 */
	private Map<String, IncomeBizMenu> bizMenuInfo = new HashMap<String, IncomeBizMenu>();
	// 父节点fieldcode到其子节点fieldcode列表
	private Map<String, List<String>> parentInfo = new HashMap<String, List<String>>();
	// 每个fieldcode下面的所有业务码
	private Map<String, Set<String>> fieldBizInfo = new HashMap<String, Set<String>>();

	/**
	 * Menus grouped by parent code; top-level menus are grouped under the empty string.
	 */
	private Map<String, List<IncomeBizMenu>> childrenInfo = new HashMap<String, List<IncomeBizMenu>>();

	/**
	 * @Description: 重新加载该缓存
	 */
	@SuppressWarnings("unchecked")
	public void reload()
	{
		Map<String, IncomeBizMenu> bizMenuInfoTmp = new HashMap<String, IncomeBizMenu>();
		Map<String, List<String>> parentInfoTmp = new HashMap<String, List<String>>();
		Map<String, Set<String>> fieldBizInfoTmp = new HashMap<String, Set<String>>();
		Map<String, List<IncomeBizMenu>> childrenInfoTmp = new HashMap<String, List<IncomeBizMenu>>();
		List<HashMap<String, Object>> bizMenuMapList = incomeBizMenuDao.getBizMenuMapList("filedcode");

		for (HashMap<String, Object> map : bizMenuMapList)
		{
			// Every column is read with toString, so a row with a null value in any of these
			// columns throws NullPointerException.
			String fieldCode = map.get("fieldcode").toString();
			short level = Short.valueOf(map.get("level").toString());
			String parentCode = map.get("parentcode").toString();
			String bizno = map.get("bizno").toString();
			String name = map.get("name").toString();
			int seqId = Integer.valueOf(map.get("seqid").toString());
			IncomeBizMenu bizMenu = new IncomeBizMenu(seqId, name, fieldCode, parentCode, level, bizno);
			bizMenuInfoTmp.put(bizMenu.getFieldcode(), bizMenu);
			if (!StringTools.isEmpty(parentCode))
			{
				List<String> childrenList = parentInfoTmp.get(parentCode);
				if (childrenList == null)
				{
					childrenList = new ArrayList<String>();
				}
				childrenList.add(fieldCode);
				parentInfoTmp.put(parentCode, childrenList);

				List<IncomeBizMenu> menuChildrenList = childrenInfoTmp.get(parentCode);
				if (null == menuChildrenList)
				{
					menuChildrenList = new ArrayList<IncomeBizMenu>();
				}
				menuChildrenList.add(bizMenu);
				childrenInfoTmp.put(parentCode, menuChildrenList);
			}
			else
			{
				List<IncomeBizMenu> menuChildrenList = childrenInfoTmp.get("");
				if (null == menuChildrenList)
				{
					menuChildrenList = new ArrayList<IncomeBizMenu>();
				}
				menuChildrenList.add(bizMenu);
				childrenInfoTmp.put("", menuChildrenList);
			}
		}
		// 生成业务码映射关系结果
		bizMenuInfo = Collections.unmodifiableMap(bizMenuInfoTmp);

		// 通过业务码映射关系，查看某个field对应哪些业务码
		for (String fieldCode : bizMenuInfo.keySet())
		{
			List<String> parentCode = new ArrayList<String>();
			parentCode.add(fieldCode);
			// bizMenuInfo must already hold the new entries at this point, because
			// getAllChildrenPaytype reads that field to find each leaf's business number.
			Set<String> paytypes = getAllChildrenPaytype(parentInfoTmp, parentCode, new HashSet<String>());
			fieldBizInfoTmp.put(fieldCode, Collections.unmodifiableSet(paytypes));
		}

		// Replacing the values of keys that are already present is not a structural change, so
		// updating the map inside its own entry loop does not throw
		// ConcurrentModificationException.
		for (Map.Entry<String, List<String>> entry : parentInfoTmp.entrySet())
		{
			String key = entry.getKey();
			List<String> value = entry.getValue();
			parentInfoTmp.put(key, Collections.unmodifiableList(value));
		}

		parentInfo = Collections.unmodifiableMap(parentInfoTmp);
		fieldBizInfo = Collections.unmodifiableMap(fieldBizInfoTmp);
		for (Map.Entry<String, List<IncomeBizMenu>> entry : childrenInfoTmp.entrySet())
		{
			entry.setValue(Collections.unmodifiableList(entry.getValue()));
		}
		childrenInfo = Collections.unmodifiableMap(childrenInfoTmp);

		log.info("reload BizMenuCache successfully!");
	}

	/**
	 * Walks the tree one generation at a time: codes with children are replaced by their children,
	 * and codes without children add their non-empty business number to the set. For example, A
	 * with children B (bizno 1) and C, where C has child D (bizno 2), yields {1, 2}; a leaf alone
	 * yields just its own number.
	 */
	private Set<String> getAllChildrenPaytype(Map<String, List<String>> parentInfo, List<String> parentCode, Set<String> childrenBizno)
	{
		ArrayList<String> newParentCode = new ArrayList<String>();
		for (int i = 0; i < parentCode.size(); i++)
		{
			List<String> list = parentInfo.get(parentCode.get(i));
			if (list != null)
			{
				newParentCode.addAll(list);
			}
			else
			{
				String bizno = bizMenuInfo.get(parentCode.get(i)).getBizno();
				if (StringTools.isNotEmpty(bizno))
				{
					childrenBizno.add(bizno);
				}
			}
		}

		if (newParentCode.size() == 0)
		{
			return childrenBizno;
		}
		else
		{
			return getAllChildrenPaytype(parentInfo, newParentCode, childrenBizno);
		}
	}

	/**
	 * @Description:通过子分支的fieldcode，获取大类的数据
	 */
	public IncomeBizMenu getRootIncomeBizMenu(String fieldCode)
	{
		// Returns null for an unknown code, including when a parent code along the chain has no
		// entry; otherwise it recurses until it reaches an entry with an empty parent code.
		IncomeBizMenu bizMenu = bizMenuInfo.get(fieldCode);
		if (bizMenu == null)
		{
			return null;
		}
		String parentCode = bizMenu.getParentcode();
		if (Strings.isNullOrEmpty(parentCode))
		{
			return bizMenu;
		}
		return getRootIncomeBizMenu(parentCode);
	}

	/**
	 * After a reload, each getter returns the unmodifiable view set by that reload.
	 */
	public Map<String, List<String>> getParentInfo()
	{
		return parentInfo;
	}

	public Map<String, IncomeBizMenu> getBizMenuInfo()
	{
		return bizMenuInfo;
	}

	public Map<String, Set<String>> getFieldBizInfo()
	{
		return fieldBizInfo;
	}

	public Map<String, List<IncomeBizMenu>> getChildrenInfo()
	{
		return childrenInfo;
	}
}
