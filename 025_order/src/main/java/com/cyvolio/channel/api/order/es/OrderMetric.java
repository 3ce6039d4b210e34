/*
 * Per-minute order statistics stored as an Elasticsearch document: success and failure counts,
 * revenue, average delay, success rate and a timestamp string. The nested ZERO subclass marks
 * padding minutes inserted for gaps, and OrderMetricAverager leaves these out of its count. acc
 * adds another metric field by field so that an averager can divide the sums later. The tag
 * supplies the document type name and is excluded from JSON.
 */
package com.cyvolio.channel.api.order.es;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.cyvolio.esclient.ESDocument;
import com.cyvolio.esclient.util.JSON;

public class OrderMetric implements ESDocument {
    /**
     * Callers test for this type with instanceof to tell padding from real data; the all-zero
     * values alone do not mark it.
     */
    public static class ZERO extends OrderMetric{
        public ZERO() {
            super(0,0,0.,0.,0.);
        }
    }
    public static final OrderMetric ZERO() {
        return new ZERO();
    }
    public OrderMetric(String tag, String datetime) {
        this.tag = tag;
        this.date = datetime;
    }
    public OrderMetric() {
    }
    /**
     * successRate is a boxed Double. The no-arg and tag constructors leave it null, and acc needs
     * it non-null on both sides, otherwise the addition throws NullPointerException.
     */
    public OrderMetric(int totalSuccess, int totalFail, double totalRevenue, double averageDelay, Double successRate) {
        this.totalSuccess = totalSuccess;
        this.totalFail = totalFail;
        this.totalRevenue = totalRevenue;
        this.averageDelay = averageDelay;
        this.successRate = successRate;
    }
    /**
     * Excluded from JSON and returned as the document type name.
     */
    @JsonIgnore private  String tag;
    
    private int totalSuccess;
    private int totalFail;
    private double totalRevenue;
    private double averageDelay;
    private Double successRate;
    private String  date;

    /**
     * Adds another metric into this one and checks that both describe the same minute. A
     * 25-character timestamp is cut to its HH:mm part (characters 11 to 15), and this date is cut
     * the same way unless it is already 5 characters long. Differing minutes throw. For example,
     * adding a metric whose timestamp reads 10:05 at those characters into one dated 10:05 keeps
     * the date 10:05.
     */
    public OrderMetric acc(OrderMetric another){
        averageDelay += another.averageDelay;
        totalSuccess += another.totalSuccess;
        totalFail += another.totalFail;
        totalRevenue += another.totalRevenue;
        successRate += another.successRate;
        if(another.date != null){
            String dateString;
            if(another.date.length() == 25){
                dateString = another.date.substring(11,16);
            }else {
                dateString = another.date;
            }
            if(this.date == null) this.date = dateString;
            if(this.date != null && this.date.length() != 5) {
                this.date = this.date.substring(11, 16);
            }
            if(!this.date.equals(dateString)) throw new UnsupportedOperationException("different min metric can't be combined");
        }
        return this;
    }
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTotalSuccess() {
        return totalSuccess;
    }

    public void setTotalSuccess(int totalSuccess) {
        this.totalSuccess = totalSuccess;
    }

    public int getTotalFail() {
        return totalFail;
    }

    public void setTotalFail(int totalFail) {
        this.totalFail = totalFail;
    }

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(double totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public double getAverageDelay() {
        return averageDelay;
    }

    public void setAverageDelay(double averageDelay) {
        this.averageDelay = averageDelay;
    }

    public Double getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(Double successRate) {
        this.successRate = successRate;
    }

    @Override public @JsonIgnore String getTypeName() {
        return tag;
    }

    @Override public String toJSONString() {
        return JSON.toJSONString(this);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
