/*
 * Mutable collector for Stream.collect that sums the metrics of one minute, then divides each
 * field by the number of real metrics it saw.
 */
package com.cyvolio.channel.api.order.es;

public class OrderMetricAverager {
    private int count = 0;
    private OrderMetric accumulator  = new OrderMetric(0 ,0,0.,0.,0.);

    public OrderMetricAverager() {
    }

    public void accept(OrderMetric metric) {
        // Padding minutes only set the HH:mm label and are left out of count, so gaps do not pull
        // the average down.
        if(metric instanceof OrderMetric.ZERO) {
            accumulator.setDate(metric.getDate().substring(11,16));
            return;
        }
        ++ count;
        accumulator.acc(metric);
    }

    public void combine(OrderMetricAverager other){
        accumulator.acc(other.accumulator);
        count += other.count;
    }

    public OrderMetric average(){
        accumulator.setAverageDelay(count == 0?0:accumulator.getAverageDelay()/count);
        accumulator.setSuccessRate(count == 0?0:accumulator.getSuccessRate()/count);
        // Integer division truncates: 7 failures over 2 days gives 3.
        accumulator.setTotalFail(count == 0?0:accumulator.getTotalFail()/count);
        accumulator.setTotalSuccess(count == 0?0:accumulator.getTotalSuccess()/count);
        accumulator.setTotalRevenue(count == 0?0:accumulator.getTotalRevenue()/count);
        return accumulator;
    }
}
