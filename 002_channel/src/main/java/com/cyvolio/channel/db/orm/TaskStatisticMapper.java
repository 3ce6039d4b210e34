/*
 * Declares TaskStatistic insert and update, plus a single lookup and a list query that both take
 * taskNo and statisticDate as Strings.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.TaskStatistic;

import java.util.List;

public interface TaskStatisticMapper {

    public TaskStatistic getTaskStatistic(String taskNo, String statisticDate);

    public void saveTaskStatistic(TaskStatistic taskStatistic);

    public void updateTaskStatistic(TaskStatistic taskStatistic);

    public List<TaskStatistic> listTaskStatistic(String taskNo, String statisticDate);

}
