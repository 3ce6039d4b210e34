/*
 * Converts a shift string such as 3H into minutes and treats a bare number as minutes. A month
 * counts as 31 days and a year as 365 days.
 */
package com.cyvolio.channel.api.order.es;

import java.util.HashMap;

public class TimeShiftParaser {
    private static HashMap<String, Integer> mapper = new HashMap<>(5);
    static {
        mapper.put("H", 60);
        mapper.put("D",24 * 60);
        mapper.put("W",24 * 60 * 7);
        mapper.put("M",24 * 60 * 31);
        mapper.put("Y",24 * 60 * 365);
    }

    /**
     *
     * @param shiftTime 格式为 数字 加上 H D W M Y (无后缀时代表 Minute)
     */
    public static int parase(String shiftTime){
        try{
            // The suffix is upper-cased before lookup, so d and D both mean days; for example, 2D
            // gives 2 * 1440 = 2880. Any parse failure, including an empty string, becomes
            // IllegalArgumentException.
            Integer times = mapper.get(String.valueOf(shiftTime.charAt( shiftTime.length() - 1)).toUpperCase());
            if(times != null) {
                int i = Integer.parseInt(shiftTime.substring(0, shiftTime.length() - 1));
                return  i* times;
            }else {
                return Integer.parseInt(shiftTime);
            }
        }catch (Exception e){
            throw new IllegalArgumentException();
        }
    }
}
