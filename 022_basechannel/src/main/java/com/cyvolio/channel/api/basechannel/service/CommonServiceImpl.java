/*
 * Spring service that passes the column and table names unchanged to CommonDao.getCommonNo and
 * returns its String; the DAO comes in by field injection.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.CommonDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 生成编号服务: 取表中编号字段的最大值加一
 */
@Service
public class CommonServiceImpl implements CommonService {

    @Autowired
    private CommonDao commonDao;

    @Override
    public String getCommonNo(String tablecolume, String tablename) {
        return commonDao.getCommonNo(tablecolume, tablename);
    }
}
