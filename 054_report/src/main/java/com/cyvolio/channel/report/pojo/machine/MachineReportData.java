/*
 * A report record of one agent's usage readings. Its id is the round's sequence number as text, so
 * every agent's record in one round shares that id. The readings are boxed and may be null, and
 * the success flag defaults to false.
 */
package com.cyvolio.channel.report.pojo.machine;

import com.cyvolio.channel.report.pojo.ReportData;

/**
 * The CPU, memory and I/O use that one monitoring agent reported, under the sequence id of the round.
 */
public class MachineReportData implements ReportData {

    private static final long serialVersionUID = 1L;

    private long seqId;
    private String machineNo;
    /**
     * A boxed Float, so a missing reading is null rather than 0; the same holds for memUsage and
     * ioUsage.
     */
    private Float cpuUsage;
    private Float memUsage;
    private Float ioUsage;
    /**
     * A boxed Long that stays null until set; this class does not fix the unit.
     */
    private Long timestamp;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean success;

    @Override
    public String getId() {
        // Derived from seqId on each call; seqId 42 gives "42", and an unset seqId gives "0".
        return String.valueOf(seqId);
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public String getMachineNo() {
        return machineNo;
    }

    public void setMachineNo(String machineNo) {
        this.machineNo = machineNo;
    }

    public Float getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(Float cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public Float getMemUsage() {
        return memUsage;
    }

    public void setMemUsage(Float memUsage) {
        this.memUsage = memUsage;
    }

    public Float getIoUsage() {
        return ioUsage;
    }

    public void setIoUsage(Float ioUsage) {
        this.ioUsage = ioUsage;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Prints only seqId, machineNo and success, leaving out the readings.
        return "MachineReportData[" + seqId + ", " + machineNo + ", " + success + "]";
    }
}
