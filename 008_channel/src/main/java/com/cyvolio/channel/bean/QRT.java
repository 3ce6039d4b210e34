/*
 * Querydsl path model of RT with a typed remark string and createTime and updateTime timestamps,
 * but no id path. rT is the default root instance.
 */
package com.cyvolio.channel.bean;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

/**
 * QRT is a Querydsl query type for RT
 */
public class QRT extends EntityPathBase<RT> {

    private static final long serialVersionUID = -1517637165L;

    public static final QRT rT = new QRT("rT");

    public final DateTimePath<java.util.Date> createTime = createDateTime("createTime", java.util.Date.class);

    /**
     * StringPath adds text predicates such as like, contains and startsWith.
     */
    public final StringPath remark = createString("remark");

    public final DateTimePath<java.util.Date> updateTime = createDateTime("updateTime", java.util.Date.class);

    public QRT(String variable) {
        super(RT.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the given path's runtime type and metadata, so a subtype path can stand in.
     */
    public QRT(Path<? extends RT> path) {
        super(path.getType(), path.getMetadata());
    }

    public QRT(PathMetadata metadata) {
        super(RT.class, metadata);
    }

}
