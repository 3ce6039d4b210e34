/*
 * Querydsl path model of IRT, exposing typed paths for id, remark and the createTime and
 * updateTime timestamps. The static iRT serves as the default root.
 */
package com.cyvolio.channel.bean;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QIRT is a Querydsl query type for IRT
 */
public class QIRT extends EntityPathBase<IRT> {

    private static final long serialVersionUID = 197879514L;

    public static final QIRT iRT = new QIRT("iRT");

    /**
     * DateTimePath supports ordering predicates such as before, after and between on the
     * timestamps.
     */
    public final DateTimePath<java.util.Date> createTime = createDateTime("createTime", java.util.Date.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath remark = createString("remark");

    public final DateTimePath<java.util.Date> updateTime = createDateTime("updateTime", java.util.Date.class);

    public QIRT(String variable) {
        super(IRT.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies type and metadata from an existing path, so the new path keeps that path's alias or
     * parent.
     */
    public QIRT(Path<? extends IRT> path) {
        super(path.getType(), path.getMetadata());
    }

    public QIRT(PathMetadata metadata) {
        super(IRT.class, metadata);
    }

}
