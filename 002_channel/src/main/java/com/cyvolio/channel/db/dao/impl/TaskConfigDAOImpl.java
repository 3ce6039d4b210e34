/*
 * Spring service that forwards TaskConfig reads to the injected TaskConfigMapper without
 * transactions or argument checks.
 */
package com.cyvolio.channel.db.dao.impl;

import com.cyvolio.channel.db.dao.TaskConfigDAO;
import com.cyvolio.channel.db.orm.TaskConfigMapper;
import com.cyvolio.channel.db.pojo.TaskConfig;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskConfigDAOImpl implements TaskConfigDAO {
    private static final Logger logger = LoggerFactory.getLogger(TaskConfigDAOImpl.class);

    @Autowired
    private TaskConfigMapper taskConfigMapper;

    /**
     * Logs at debug level, then returns the mapper's list of active task configs unchanged.
     */
    @Override
    public List<TaskConfig> listAllActiveTaskConfig() {
        logger.debug("listAllActiveTaskConfig...");

        return taskConfigMapper.listAllActiveTaskConfig();
    }

    /**
     * Unlike the other DAOs here, this method does not reject a null taskNo and passes it straight
     * to the mapper.
     */
    @Override
    public TaskConfig getTaskConfig(String taskNo) {
        return taskConfigMapper.getTaskConfig(taskNo);
    }

}
