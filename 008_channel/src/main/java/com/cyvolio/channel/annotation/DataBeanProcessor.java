/*
 * Spoon processor that rewrites each class carrying DataBean. It adds persistence, Lombok and
 * Jackson annotations to the source model, so the class becomes a JPA entity with accessors, both
 * constructors and lenient JSON reading.
 */
package com.cyvolio.channel.annotation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import spoon.processing.AbstractAnnotationProcessor;
import spoon.reflect.declaration.CtClass;

public class DataBeanProcessor extends AbstractAnnotationProcessor<DataBean, CtClass> {

    @Override
    public void process(DataBean annotation, CtClass element) {
        // Only the first table name is used. An empty array leaves out Table, so JPA's default
        // table name applies.
        if (annotation.table().length != 0) {
            getFactory().Annotation().annotate(element, Table.class)
                    .addValue("name", annotation.table()[0]);
        }
        getFactory().Annotation().annotate(element, Data.class);
        getFactory().Annotation().annotate(element, Entity.class);
        getFactory().Annotation().annotate(element, NoArgsConstructor.class);
        getFactory().Annotation().annotate(element, AllArgsConstructor.class);
        // ignoreUnknown lets JSON with extra fields deserialize instead of failing.
        getFactory().Annotation().annotate(element, JsonIgnoreProperties.class)
                .addValue("ignoreUnknown", true);
    }
}
