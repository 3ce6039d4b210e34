/*
 * One sort order, made of a field name and an asc or desc direction string. It is built by
 * SortBuilder, which checks that the field exists on the domain class or one of its superclasses.
 */
package com.cyvolio.channel.util;

import java.lang.reflect.Field;

import org.springframework.util.Assert;

public class Sort {

    private String fieldName;
    private String direct;

    private Sort(){};

    /**
     * Stores the enum constant's name, so the direction reads as "asc" or "desc".
     */
    private Sort(SortBuilder sortBuilder){
        this.fieldName = sortBuilder.sortField.getName();
        this.direct = sortBuilder.direct.name();
    }

    public static SortBuilder from(Class c){
        return new SortBuilder(c);
    }

    public static SortBuilder from(Class c,Direct direct){
        return new SortBuilder(c,direct);
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getDirect() {
        return direct;
    }

    public static class SortBuilder{

        private Class domainClass;
        private Field sortField;

        private Direct direct;

        /**
         * Without an explicit direction the sort is ascending; dir() can replace either choice
         * before build().
         */
        public SortBuilder(Class domainClass){
            this.domainClass=domainClass;
            this.direct=Direct.asc;
        }
        public SortBuilder(Class domainClass,Direct direct){
            this.domainClass=domainClass;
            this.direct=direct;
        }

        /**
         * An unknown name throws IllegalArgumentException from ClassUtil.getField.
         */
        public SortBuilder orderBy(String fieldName){
            sortField = ClassUtil.getField(fieldName,domainClass);
            return this;
        }

        public SortBuilder dir(Direct direct){
            this.direct = direct;
            return this;
        }


        /**
         * Fails when orderBy() was never called.
         */
        public Sort build(){
            Assert.notNull(sortField, "not sort field assign");
            return new Sort(this);
        }
    }

    public enum Direct{
        asc,desc;
    }

}
