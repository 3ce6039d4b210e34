/*
 * Declares the two TaskConfig reads that TaskConfigDAOImpl forwards to: the active configs as a
 * list, and one config by taskNo.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.TaskConfig;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface TaskConfigMapper {

    public List<TaskConfig> listAllActiveTaskConfig() throws DataAccessException;

    public TaskConfig getTaskConfig(String taskNo) throws DataAccessException;

}
