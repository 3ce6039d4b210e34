/*
 * Implements the DingTalk storage contract as a Spring repository bean by passing each call
 * straight to one of three injected mapper interfaces, one per record kind. The class keeps no
 * state beyond those mappers. It adds no validation, caching or transaction annotation, so null
 * arguments, missing rows and insert results are handled and reported however the mapper
 * implementations handle them.
 */
package com.cyvolio.channel.alarmcenter.dbservice.dao.impl;

import com.cyvolio.channel.alarmcenter.dbservice.dao.DingtalkDao;
import com.cyvolio.channel.alarmcenter.dbservice.orm.DingtalkCorpMapper;
import com.cyvolio.channel.alarmcenter.dbservice.orm.DingtalkMapperMapper;
import com.cyvolio.channel.alarmcenter.dbservice.orm.DingtalkRobotMapper;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.DingtalkCorp;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.DingtalkMapper;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.DingtalkRobot;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DingtalkDaoImpl implements DingtalkDao {
    
    @Autowired
    private DingtalkMapperMapper mapperMapper;
    
    @Autowired
    private DingtalkCorpMapper corpMapper;

    @Autowired
    private DingtalkRobotMapper robotMapper;


    @Override
    public int saveDingtalkCorp(DingtalkCorp record) {
        // The mapper's int is returned unchanged, so callers see exactly what the insert reports.
        return corpMapper.insert(record);
    }

    @Override
    public int saveDingtalkMapper(DingtalkMapper record) {
        return mapperMapper.insert(record);
    }

    @Override
    public int saveDingtalkRobot(DingtalkRobot robot) {
        return robotMapper.insert(robot);
    }

    @Override
    public List<DingtalkRobot> listRobots() {
        return robotMapper.listAll();
    }

    @Override
    public List<DingtalkMapper> listMappers() {
        return mapperMapper.listAll();
    }

    @Override
    public List<DingtalkCorp> listCorps() {
        // Corps are listed through getAllCrops, while robots and mappings are listed through
        // listAll.
        return corpMapper.getAllCrops();
    }

    @Override
    public DingtalkRobot selectRobot(long id) {
        return robotMapper.getById(id);
    }

    @Override
    public DingtalkCorp selectCorp(long id) {
        // Corp lookup goes through selectByPrimaryKey, while robot lookup goes through getById.
        // Both receive the primitive id as given.
        return corpMapper.selectByPrimaryKey(id);
    }


}
