/*
 * Declares a single operation that inserts a TaskResult record.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.TaskResult;

public interface TaskResultMapper {
    public void saveTaskResult(TaskResult taskResult);
}
