/*
 * Loads income payment-type menu rows and keeps lookups by field code and by parent, plus the
 * payment types at the leaves under each field code. A second query links business codes to
 * payment-type codes, both built from four-character levels. reload builds, for each business
 * code, a map from parent payment code to child menus, and merges each business code's map into
 * every shorter prefix of that code, down to the empty root. Each set then becomes a sorted list
 * of cloned menus whose colspan is their leaf count. Every map is built in temporaries before its
 * field is replaced.
 */
package com.cyvolio.channel.channelreport.repo.cache;

import com.cyvolio.channel.channelreport.dao.IncomePaytypeMenuDao;
import com.cyvolio.channel.channelreport.vo.IncomePaytypeMenu;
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
public class IncomePaytypeMenuCache
{

    public static final Logger log = LoggerFactory.getLogger(IncomePaytypeMenuCache.class);

    @Autowired
    IncomePaytypeMenuDao incomePaytypeMenuDao;

    /**
     * getAllChildrenPaytype and the business-code step both read this field, so reload assigns it
     * before either runs.
     */
    private Map<String, IncomePaytypeMenu> paytypeMenuInfo = new HashMap<String, IncomePaytypeMenu>();
    // 父节点fieldcode到其子节点fieldcode列表
    private Map<String, List<String>> parentInfo = new HashMap<String, List<String>>();
    // 每个fieldcode下面的所有支付方式
    private Map<String, Set<String>> fieldPaytypeInfo = new HashMap<String, Set<String>>();

    private Map<String, List<IncomePaytypeMenu>> childrenInfo = new HashMap<String, List<IncomePaytypeMenu>>();
    // 所有业务码的支付方式
    private Map<String, Map<String, List<IncomePaytypeMenu>>> bizPaytypeMenuMap = new HashMap<String, Map<String, List<IncomePaytypeMenu>>>();

    /**
     * @Description: 重新加载该缓存
     */
    @SuppressWarnings("unchecked")
    public void reload()
    {
        Map<String, IncomePaytypeMenu> paytypeMenuInfoTmp = new HashMap<String, IncomePaytypeMenu>();
        Map<String, List<String>> parentInfoTmp = new HashMap<String, List<String>>();
        Map<String, Set<String>> fieldPaytypeInfoTmp = new HashMap<String, Set<String>>();
        Map<String, List<IncomePaytypeMenu>> childrenInfoTmp = new HashMap<String, List<IncomePaytypeMenu>>();

        List<HashMap<String, Object>> paytypeMenuMapList = incomePaytypeMenuDao.getPaytypeMenuMapList("filedcode");
        for (HashMap<String, Object> map : paytypeMenuMapList)
        {
            // Each column is read with toString, so a null column value throws
            // NullPointerException.
            String fieldCode = map.get("fieldcode").toString();
            short level = Short.valueOf(map.get("level").toString());
            String parentCode = map.get("parentcode").toString();
            String paytype = map.get("paytype").toString();
            String name = map.get("name").toString();
            int seqId = Integer.valueOf(map.get("seqid").toString());
            IncomePaytypeMenu paytypeMenu = new IncomePaytypeMenu(seqId, name, fieldCode, parentCode, level, paytype);
            paytypeMenuInfoTmp.put(paytypeMenu.getFieldcode(), paytypeMenu);
            if (!StringTools.isEmpty(parentCode))
            {
                List<String> childrenList = parentInfoTmp.get(parentCode);
                if (childrenList == null)
                {
                    childrenList = new ArrayList<String>();
                }
                childrenList.add(fieldCode);
                parentInfoTmp.put(parentCode, childrenList);

                List<IncomePaytypeMenu> children = childrenInfoTmp.get(parentCode);
                if (null == children)
                {
                    children = new ArrayList<IncomePaytypeMenu>();
                }
                children.add(paytypeMenu);
                childrenInfoTmp.put(parentCode, children);
            }
            else
            {
                List<IncomePaytypeMenu> children = childrenInfoTmp.get("");
                if (null == children)
                {
                    children = new ArrayList<IncomePaytypeMenu>();
                }
                children.add(paytypeMenu);
                childrenInfoTmp.put("", children);
            }
        }
        childrenInfo = Collections.unmodifiableMap(childrenInfoTmp);
        // 生成支付方式映射关系结果
        paytypeMenuInfo = Collections.unmodifiableMap(paytypeMenuInfoTmp);

        // 通过支付方式映射关系，查看某个field对应哪些支付方式
        for (String fieldCode : paytypeMenuInfo.keySet())
        {
            List<String> parentCode = new ArrayList<String>();
            parentCode.add(fieldCode);
            // A leaf field code maps to a set holding only its own paytype, or to an empty set if
            // that paytype is empty.
            Set<String> paytypes = getAllChildrenPaytype(parentInfoTmp, parentCode, new HashSet<String>());
            log.debug("fieldCode:{},paytypes size:{}", fieldCode, paytypes.size());
            fieldPaytypeInfoTmp.put(fieldCode, Collections.unmodifiableSet(paytypes));

        }

        // Only values of existing keys are replaced, which is not a structural change, so no
        // ConcurrentModificationException is thrown.
        for (Map.Entry<String, List<String>> entry : parentInfoTmp.entrySet())
        {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            parentInfoTmp.put(key, Collections.unmodifiableList(value));
        }

        parentInfo = Collections.unmodifiableMap(parentInfoTmp);
        fieldPaytypeInfo = Collections.unmodifiableMap(fieldPaytypeInfoTmp);

        // Each row links one business code to one payment-type code.
        List<HashMap<String, Object>> bizPaytypeMapList = incomePaytypeMenuDao.getBizPaytypeMenuMapList();
        Map<String, Map<String, Set<IncomePaytypeMenu>>> bizPaytypeMenuMapTmp = new HashMap<String, Map<String, Set<IncomePaytypeMenu>>>();
        Set<String> bizCodeSet = new HashSet<String>();

        for (HashMap<String, Object> bpMap : bizPaytypeMapList)
        {
            String bizCode = bpMap.get("bizcode").toString();
            String paytypeCode = bpMap.get("paytypecode").toString();
            bizCodeSet.add(bizCode);
            if (!bizPaytypeMenuMapTmp.containsKey(bizCode))
            {
                bizPaytypeMenuMapTmp.put(bizCode, new HashMap<String, Set<IncomePaytypeMenu>>());
            }

            // 编码每4位为一级
            int level = paytypeCode.length() / 4;
            Map<String, Set<IncomePaytypeMenu>> paytypeMap = bizPaytypeMenuMapTmp.get(bizCode);
            // Registers every prefix of the payment code under its parent prefix; for example,
            // "00010002" (level 2) adds menu "0001" under "" and menu "00010002" under "0001",
            // giving a tree rooted at the empty key.
            for (int i = 1; i <= level; i++)
            {
                String code = paytypeCode.substring(0, 4 * i);
                String parentCode = code.substring(0, 4 * i - 4);
                if (!paytypeMap.containsKey(parentCode))
                {
                    paytypeMap.put(parentCode, new HashSet<IncomePaytypeMenu>());
                }
                paytypeMap.get(parentCode).add(paytypeMenuInfo.get(code));
            }
        }

        // 将各业务码的支付方式逐级合并到上级业务码
        for (String bizCode : bizCodeSet)
        {
            // Walks from the full business code up to its one-level prefix, merging each code's
            // map into its parent prefix's map and creating the parent map if absent. The
            // deep-to-shallow order matters: the map for "0003" is created while merging
            // "00030004", and is itself merged into "" in the next step, so the root key gathers
            // every business code's menus.
            int level = bizCode.length() / 4;
            for (int i = level; i >= 1; i--)
            {
                String code = bizCode.substring(0, 4 * i);
                String parentCode = code.substring(0, 4 * i - 4);
                Map<String, Set<IncomePaytypeMenu>> bizMap = bizPaytypeMenuMapTmp.get(code);
                Map<String, Set<IncomePaytypeMenu>> parentMap = bizPaytypeMenuMapTmp.get(parentCode);
                if (null == parentMap)
                {
                    parentMap = new HashMap<String, Set<IncomePaytypeMenu>>();
                    bizPaytypeMenuMapTmp.put(parentCode, parentMap);
                }

                for (String key : bizMap.keySet())
                {
                    if (parentMap.containsKey(key))
                    {
                        // Existing sets are extended in place; otherwise a new set copy is stored,
                        // so the parent never shares a set with its child.
                        parentMap.get(key).addAll(bizMap.get(key));
                    }
                    else
                    {
                        Set<IncomePaytypeMenu> set = new HashSet<IncomePaytypeMenu>();
                        set.addAll(bizMap.get(key));
                        parentMap.put(key, set);
                    }
                }
            }
        }

        // Turns each parent-to-set map into a parent-to-sorted-list map, for the prefix keys as
        // well as the full business codes.
        Map<String, Map<String, List<IncomePaytypeMenu>>> bizPaytypeMenuMapNew = new HashMap<String, Map<String, List<IncomePaytypeMenu>>>();
        for (String bizCode : bizPaytypeMenuMapTmp.keySet())
        {
            Map<String, Set<IncomePaytypeMenu>> paytypeSetMap = bizPaytypeMenuMapTmp.get(bizCode);
            Map<String, List<IncomePaytypeMenu>> newMap = new HashMap<String, List<IncomePaytypeMenu>>();
            for (String parentCode : paytypeSetMap.keySet())
            {
                List<IncomePaytypeMenu> menuList = new ArrayList<IncomePaytypeMenu>();
                for (IncomePaytypeMenu menu : paytypeSetMap.get(parentCode))
                {
                    // Colspan depends on which menus this business code holds, so it is set on the
                    // object returned by clone() rather than on menu itself.
                    IncomePaytypeMenu newMenu = menu.clone();
                    newMenu.setColspan(generateColspan(paytypeSetMap, menu.getFieldcode()));
                    menuList.add(newMenu);
                }
                // Order comes from IncomePaytypeMenu's own compareTo.
                Collections.sort(menuList);
                newMap.put(parentCode, menuList);
            }
            bizPaytypeMenuMapNew.put(bizCode, newMap);
        }

        bizPaytypeMenuMap = Collections.unmodifiableMap(bizPaytypeMenuMapNew);
        log.info("reload PaytypeMenuCache successfully!");
    }

    /**
     * Counts the leaves beneath code in one business code's tree: a code with no entry counts 1,
     * otherwise the sum over its children. For example, with P -> {A, B} and A -> {X, Y}, P gets 3
     * and A gets 2.
     */
    private int generateColspan(Map<String, Set<IncomePaytypeMenu>> paytypeSetMap, String code)
    {
        if (paytypeSetMap.containsKey(code))
        {
            int sum = 0;
            for (IncomePaytypeMenu pm : paytypeSetMap.get(code))
            {
                sum += generateColspan(paytypeSetMap, pm.getFieldcode());
            }
            return sum;
        }
        else
        {
            return 1;
        }
    }

    /**
     * Collects non-empty paytype values from the leaves by replacing each code with its children,
     * one generation per call, until only leaves remain.
     */
    private Set<String> getAllChildrenPaytype(Map<String, List<String>> parentInfo, List<String> parentCode, Set<String> childrenPaytype)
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
                String paytype = paytypeMenuInfo.get(parentCode.get(i)).getPaytype();
                if (StringTools.isNotEmpty(paytype))
                {
                    childrenPaytype.add(paytype);
                }
            }
        }

        if (newParentCode.size() == 0)
        {
            return childrenPaytype;
        }
        else
        {
            return getAllChildrenPaytype(parentInfo, newParentCode, childrenPaytype);
        }
    }

    public Map<String, IncomePaytypeMenu> getPaytypeMenuInfo()
    {
        return paytypeMenuInfo;
    }

    public Map<String, List<String>> getParentInfo()
    {
        return parentInfo;
    }

    public Map<String, Set<String>> getFieldPaytypeInfo()
    {
        return fieldPaytypeInfo;
    }

    public Map<String, List<IncomePaytypeMenu>> getChildrenInfo()
    {
        return childrenInfo;
    }

    public static Logger getLog()
    {
        return log;
    }

    /**
     * Keys are business codes and their prefixes, with "" covering all of them; each maps a parent
     * payment code to its sorted child menus.
     */
    public Map<String, Map<String, List<IncomePaytypeMenu>>> getBizPaytypeMenuMap()
    {
        return bizPaytypeMenuMap;
    }
}
