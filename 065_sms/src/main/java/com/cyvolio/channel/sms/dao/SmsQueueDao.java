/*
 * Persists SmsQueue rows in sms_queue through the inherited update and query helpers of BaseDao.
 * Writes use named placeholders bound from SmsQueue properties, while deletes and reads pass
 * positional arguments. The update methods copy their key arguments onto the passed object before
 * the statement runs, so the caller's SmsQueue is modified.
 */
package com.cyvolio.channel.sms.dao;

import com.cyvolio.channel.sms.entity.SmsQueue;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * @FileName: SmsQueueDao
 * @Package com.cyvolio.channel.sms.dao
 */
@Repository
public class SmsQueueDao extends BaseDao<SmsQueue> {

    public void saveQueue(SmsQueue smsQueue){
        Assert.notNull(smsQueue, "SmsQueue could'nt be null!");
        super.update("INSERT INTO sms_queue(queue_id, queue_name, sp_id, priority) VALUES "
                + "(:queueId, :queueName, :spId, :priority)", smsQueue);
    }

    public void updateQueueById(SmsQueue smsQueue, Long id){
        Assert.notNull(smsQueue, "SmsQueue could'nt be null!");
        Assert.notNull(id, "Id could'nt be null!");
        // The id argument is stored on the object so that :id in the WHERE clause picks it up.
        smsQueue.setId(id);
        super.update("UPDATE sms_queue SET queue_id=:queueId, queue_name=:queueName, sp_id=:spId, "
                + "priority=:priority WHERE id=:id", smsQueue);
    }

    public void updateQueueByQueueId(SmsQueue smsQueue, String queueId, int priority){
        Assert.notNull(smsQueue, "SmsQueue could'nt be null!");
        // queueId and priority overwrite what the object held and become the match key; only sp_id
        // and queue_name change in the row.
        smsQueue.setQueueId(queueId);
        smsQueue.setPriority(priority);
        super.update("UPDATE sms_queue SET sp_id=:spId, queue_name=:queueName "
                + "WHERE queue_id=:queueId and priority=:priority ", smsQueue);
    }

    public int deleteQueueByQueueId(String queueId){
        Assert.notNull(queueId, "queueId could'nt be null!");
        // Removes every row with this queue_id and returns what the inherited update reports.
        return super.update("DELETE FROM sms_queue WHERE queue_id=? ", new Object[]{queueId});
    }

    public List<SmsQueue> getSmsQueueListByQueueId(String queueId){
        Assert.notNull(queueId, "QueueId could'nt be null!");
        // Rows come back lowest priority value first.
        return super.query("SELECT * FROM sms_queue WHERE queue_id=? ORDER BY priority", new Object[]{queueId});
    }

    public List<SmsQueue> getSmsQueues(int limit , int offset){
        Assert.notNull(limit, "limit could'nt be null!");
        Assert.notNull(offset, "offset could'nt be null!");
        String sql = "select * from sms_queue  limit ? offset ?";
        return super.query(sql,limit,offset);
    }
}
