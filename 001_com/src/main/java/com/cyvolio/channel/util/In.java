/*
 * Immutable filter that limits one field to a list of allowed values. It is created through
 * InBuilder, which finds the field on a domain class and checks each value's type against it.
 */
package com.cyvolio.channel.util;

import java.util.List;

import org.springframework.util.Assert;

public class In {

    private String rangeField;

    private List in;

    private In(){};

    public static InBuilder from(Class c){
        return new InBuilder(c);
    }


    In(InBuilder rangeBuilder) {
        this.rangeField = rangeBuilder.rangeField;
        this.in = rangeBuilder.in;
    }

    public String getRangeField() {
        return rangeField;
    }

    public List getIn() {
        return in;
    }

    public static class InBuilder{

        private String rangeField;
        private List in;
        private Class domain;
        private Class fieldClass;



        public InBuilder(Class c) {
            this.domain = c;
        }

        /**
         * Must run before in(), because in() checks the values against the field type found here;
         * an unknown name throws IllegalArgumentException.
         */
        public InBuilder at(String fieldName){
            fieldClass = ClassUtil.getField(fieldName,domain).getType();
            rangeField = fieldName;
            return this;

        }

        public InBuilder in(List in ){
            Assert.notNull(in, "the in is empty");
            Assert.notEmpty(in, "the in is empty");

            // Each value's class must be assignable to the field type, so Integer values suit an
            // Integer field; a mismatch throws IllegalArgumentException.
            for(Object o : in){
                Assert.isAssignable(fieldClass,o.getClass());
            }
            this.in = in;
            return this;
        }

        public In build(){
            Assert.notNull(in, "the in is empty");
            Assert.notEmpty(in, "the in is empty");
            Assert.notNull(rangeField, "you have not set rangeField");
            return new In(this);
        }
    }
}
