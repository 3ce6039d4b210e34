/*
 * Carries one stat detail row entirely as text: four identifying fields followed by twenty-four
 * numbered time/value pairs, each with its own getter and setter. No method reads any field other
 * than its own, so the accessors can be called in any order and share no derived state. The class
 * implements java.io.Serializable without declaring serialVersionUID, so the runtime derives one
 * from the class structure; adding, removing or renaming a field or accessor changes that value,
 * and rows serialized before the change then fail to deserialize.
 */
package com.cyvolio.channel.xlcard.vo;

/**
 * One detail row with 24 time/value slots, numbered 0 to 23. It also carries balancedate,
 * stattype, bizno and rtncode, which share their names with fields on Xlstatdata, whose datalist
 * holds these rows.
 */
public class  XlstatDataDetail implements java.io.Serializable{
    /**
     * Every field starts as the empty string, so a getter returns "" rather than null until a
     * setter stores something else. Setters accept null and store it unchanged.
     */
    private String          balancedate = "";

    /**
     * stattype is free text with no list of allowed values here, so any string, including one with
     * stray spaces, is stored and later compared exactly as given.
     */
    private String          stattype = "";

    /**
     * This class and Xlstatdata share no common supertype beyond Serializable, so copying bizno
     * and its sibling fields between a record and a detail row has to be done one getter and
     * setter at a time.
     */
    private String          bizno   = "";

    /**
     * rtncode is held as text, so "0" and "00" count as different codes.
     */
    private String          rtncode = "";

    /**
     * Slots are positional: timeN pairs with valueN, and N runs from 0 through 23, giving exactly
     * 24 pairs. Both halves are plain text. Nothing here checks their format, or that a time is
     * set whenever its value is.
     */
    private String          time0    = "";
    /**
     * value0 and the other values are text, not numbers, so a caller that adds them up must parse
     * each one; an unset slot still holds "", which Integer.parseInt rejects with
     * NumberFormatException, so empty slots need skipping before parsing.
     */
    private String          value0   = "";
    private String          time1    = "";
    private String          value1   = "";
    private String          time2    = "";
    private String          value2   = "";
    private String          time3    = "";
    private String          value3   = "";
    private String          time4    = "";
    private String          value4   = "";
    private String          time5    = "";
    private String          value5   = "";
    private String          time6    = "";
    private String          value6   = "";
    private String          time7    = "";
    private String          value7   = "";
    private String          time8    = "";
    private String          value8   = "";
    private String          time9    = "";
    private String          value9   = "";
    /**
     * From slot 10 on, names carry two digits, so sorting the names as text puts time10 before
     * time2; order slots by their number, not by their name.
     */
    private String          time10   = "";
    private String          value10   = "";
    private String          time11   = "";
    private String          value11   = "";
    /**
     * Numbering starts at 0, so time12 and value12 form the thirteenth pair, and slot k in general
     * is pair k + 1.
     */
    private String          time12   = "";
    private String          value12   = "";
    private String          time13   = "";
    private String          value13   = "";
    private String          time14   = "";
    private String          value14   = "";
    private String          time15   = "";
    private String          value15   = "";
    private String          time16   = "";
    private String          value16   = "";
    private String          time17   = "";
    private String          value17   = "";
    private String          time18   = "";
    private String          value18   = "";
    private String          time19   = "";
    private String          value19   = "";
    private String          time20   = "";
    private String          value20   = "";
    private String          time21   = "";
    private String          value21   = "";
    private String          time22   = "";
    private String          value22   = "";
    /**
     * The last slot is 23. A 25th slot needs a new field pair plus its getter and setter, because
     * there is no array or loop to extend.
     */
    private String          time23   = "";
    /**
     * value23 ends the series, so a caller walking the slots runs N from 0 while N < 24; N = 24
     * has no field to read.
     */
    private String          value23   = "";
    /**
     * Accessors are plain field reads and writes, with no trimming or validation.
     */
    public String getBalancedate() {
        // Returns the stored reference itself; String is immutable, so a caller cannot change this
        // row through the returned value.
        return balancedate;
    }
    /**
     * A freshly built row returns "" from getBalancedate, but after setBalancedate(null) it
     * returns null, so a reader cannot count on the empty default once any value has been passed
     * in.
     */
    public void setBalancedate(String balancedate) {
        this.balancedate = balancedate;
    }
    public String getStattype() {
        return stattype;
    }
    public void setStattype(String stattype) {
        // Setting stattype does not decide which of the twenty-four slots are filled; that depends
        // only on which slot setters the caller has run.
        this.stattype = stattype;
    }
    public String getBizno() {
        return bizno;
    }
    public void setBizno(String bizno) {
        this.bizno = bizno;
    }
    /**
     * Compare the returned code with equals rather than ==, since two equal code strings may be
     * different objects.
     */
    public String getRtncode() {
        return rtncode;
    }
    public void setRtncode(String rtncode) {
        this.rtncode = rtncode;
    }
    /**
     * Each numbered accessor touches only its own slot. Setting time0 leaves value0 as it was, so
     * a caller filling a pair must call both setters.
     */
    public String getTime0() {
        return time0;
    }
    /**
     * A second call replaces the first: setTime0("a") followed by setTime0("b") leaves "b", and no
     * earlier value is kept.
     */
    public void setTime0(String time0) {
        this.time0 = time0;
    }
    public String getValue0() {
        return value0;
    }
    public void setValue0(String value0) {
        this.value0 = value0;
    }
    /**
     * Getter and setter names match the field names, so under the JavaBeans naming rules the
     * property for time1 is called time1.
     */
    public String getTime1() {
        return time1;
    }
    public void setTime1(String time1) {
        this.time1 = time1;
    }
    public String getValue1() {
        return value1;
    }
    public void setValue1(String value1) {
        this.value1 = value1;
    }
    public String getTime2() {
        return time2;
    }
    public void setTime2(String time2) {
        this.time2 = time2;
    }
    public String getValue2() {
        return value2;
    }
    public void setValue2(String value2) {
        this.value2 = value2;
    }
    public String getTime3() {
        return time3;
    }
    public void setTime3(String time3) {
        this.time3 = time3;
    }
    public String getValue3() {
        return value3;
    }
    public void setValue3(String value3) {
        this.value3 = value3;
    }
    public String getTime4() {
        return time4;
    }
    public void setTime4(String time4) {
        this.time4 = time4;
    }
    public String getValue4() {
        return value4;
    }
    public void setValue4(String value4) {
        this.value4 = value4;
    }
    public String getTime5() {
        return time5;
    }
    public void setTime5(String time5) {
        this.time5 = time5;
    }
    public String getValue5() {
        return value5;
    }
    public void setValue5(String value5) {
        this.value5 = value5;
    }
    public String getTime6() {
        return time6;
    }
    public void setTime6(String time6) {
        this.time6 = time6;
    }
    public String getValue6() {
        return value6;
    }
    public void setValue6(String value6) {
        this.value6 = value6;
    }
    public String getTime7() {
        return time7;
    }
    public void setTime7(String time7) {
        this.time7 = time7;
    }
    public String getValue7() {
        return value7;
    }
    public void setValue7(String value7) {
        this.value7 = value7;
    }
    public String getTime8() {
        return time8;
    }
    public void setTime8(String time8) {
        this.time8 = time8;
    }
    public String getValue8() {
        return value8;
    }
    public void setValue8(String value8) {
        this.value8 = value8;
    }
    public String getTime9() {
        return time9;
    }
    public void setTime9(String time9) {
        this.time9 = time9;
    }
    public String getValue9() {
        return value9;
    }
    public void setValue9(String value9) {
        this.value9 = value9;
    }
    public String getTime10() {
        return time10;
    }
    public void setTime10(String time10) {
        this.time10 = time10;
    }
    public String getValue10() {
        return value10;
    }
    public void setValue10(String value10) {
        this.value10 = value10;
    }
    public String getTime11() {
        return time11;
    }
    public void setTime11(String time11) {
        this.time11 = time11;
    }
    public String getValue11() {
        return value11;
    }
    public void setValue11(String value11) {
        this.value11 = value11;
    }
    public String getTime12() {
        return time12;
    }
    public void setTime12(String time12) {
        this.time12 = time12;
    }
    public String getValue12() {
        return value12;
    }
    public void setValue12(String value12) {
        this.value12 = value12;
    }
    public String getTime13() {
        return time13;
    }
    public void setTime13(String time13) {
        this.time13 = time13;
    }
    public String getValue13() {
        return value13;
    }
    public void setValue13(String value13) {
        this.value13 = value13;
    }
    public String getTime14() {
        return time14;
    }
    public void setTime14(String time14) {
        this.time14 = time14;
    }
    public String getValue14() {
        return value14;
    }
    public void setValue14(String value14) {
        this.value14 = value14;
    }
    public String getTime15() {
        return time15;
    }
    public void setTime15(String time15) {
        this.time15 = time15;
    }
    public String getValue15() {
        return value15;
    }
    public void setValue15(String value15) {
        this.value15 = value15;
    }
    public String getTime16() {
        return time16;
    }
    public void setTime16(String time16) {
        this.time16 = time16;
    }
    public String getValue16() {
        return value16;
    }
    public void setValue16(String value16) {
        this.value16 = value16;
    }
    public String getTime17() {
        return time17;
    }
    public void setTime17(String time17) {
        this.time17 = time17;
    }
    public String getValue17() {
        return value17;
    }
    public void setValue17(String value17) {
        this.value17 = value17;
    }
    public String getTime18() {
        return time18;
    }
    public void setTime18(String time18) {
        this.time18 = time18;
    }
    public String getValue18() {
        return value18;
    }
    public void setValue18(String value18) {
        this.value18 = value18;
    }
    public String getTime19() {
        return time19;
    }
    public void setTime19(String time19) {
        this.time19 = time19;
    }
    public String getValue19() {
        return value19;
    }
    public void setValue19(String value19) {
        this.value19 = value19;
    }
    /**
     * Reads only time20; telling whether slot 20 is filled takes both getTime20 and getValue20,
     * since either half can be "" while the other holds text.
     */
    public String getTime20() {
        return time20;
    }
    public void setTime20(String time20) {
        this.time20 = time20;
    }
    public String getValue20() {
        return value20;
    }
    public void setValue20(String value20) {
        this.value20 = value20;
    }
    public String getTime21() {
        return time21;
    }
    public void setTime21(String time21) {
        this.time21 = time21;
    }
    public String getValue21() {
        return value21;
    }
    public void setValue21(String value21) {
        this.value21 = value21;
    }
    public String getTime22() {
        return time22;
    }
    public void setTime22(String time22) {
        this.time22 = time22;
    }
    public String getValue22() {
        return value22;
    }
    public void setValue22(String value22) {
        this.value22 = value22;
    }
    public String getTime23() {
        return time23;
    }
    public void setTime23(String time23) {
        this.time23 = time23;
    }
    public String getValue23() {
        return value23;
    }
    /**
     * Like every accessor here, it has no synchronization, so threads sharing one row must
     * coordinate their own reads and writes.
     */
    public void setValue23(String value23) {
        this.value23 = value23;
    }
    
    
    
}
