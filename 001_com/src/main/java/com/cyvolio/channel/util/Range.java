/*
 * Immutable lower and upper bounds on one Comparable field, built with RangeBuilder. The builder
 * finds the field on a domain class and type-checks both bounds against it before build().
 */
package com.cyvolio.channel.util;

import org.springframework.util.Assert;

public class Range {

    private String rangeField;

    private Comparable from;

    private Comparable to;

    private Range(){};

    public static RangeBuilder from(Class c){
        return new RangeBuilder(c);
    }


    Range(RangeBuilder rangeBuilder) {
        this.rangeField = rangeBuilder.rangeField;
        this.from = rangeBuilder.from;
        this.to = rangeBuilder.to;
    }

    public String getRangeField() {
        return rangeField;
    }

    public Comparable getFrom() {
        return from;
    }

    public Comparable getTo() {
        return to;
    }

    public static class RangeBuilder{

        private String rangeField;
        private Comparable from;
        private Comparable to;
        private  Class domain;
        private  Class fieldClass;



        public RangeBuilder(Class c) {
            this.domain = c;
        }

        /**
         * Must be called first, because from() and to() check against the fieldClass set here. The
         * field's declared type has to implement Comparable, or an IllegalArgumentException is
         * thrown.
         */
        public RangeBuilder at(String fieldName){
            fieldClass = ClassUtil.getField(fieldName,domain).getType();
            Assert.isAssignable(Comparable.class,fieldClass);
            rangeField = fieldName;
            return this;

        }

        /**
         * The value's class must be assignable to the field type, so a Long bound for an Integer
         * field fails.
         */
        public RangeBuilder from(Object o){
            Assert.isAssignable(fieldClass,o.getClass());
            this.from = (Comparable)o;
            return this;
        }

        public RangeBuilder to(Object o){
            Assert.isAssignable(fieldClass,o.getClass());
            this.to = (Comparable)o;
            return this;
        }
        
        
        public RangeBuilder between(Object from,Object to){
            return from(from).to(to);
        }

        /**
         * Both bounds are required, so an open-ended range cannot be built.
         */
        public Range build(){
            Assert.notNull(from, "you have not set from");
            Assert.notNull(to, "you have not set to");
            Assert.notNull(rangeField, "you have not set rangeField");
            return new Range(this);
        }
    }
}
