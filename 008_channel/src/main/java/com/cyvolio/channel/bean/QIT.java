/*
 * Querydsl path model of IT with typed paths for id and two timestamps. iT is the default root,
 * and the constructors attach the model to a variable name, an existing path or metadata.
 */
package com.cyvolio.channel.bean;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.util.Date;

/**
 * QIT is a Querydsl query type for IT
 */
public class QIT extends EntityPathBase<IT> {

    private static final long serialVersionUID = -1517637444L;

    public static final QIT iT = new QIT("iT");

    public final DateTimePath<java.util.Date> createTime = createDateTime("createTime", java.util.Date.class);

    /**
     * NumberPath<Long> offers numeric predicates such as eq, gt and between on id.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final DateTimePath<java.util.Date> updateTime = createDateTime("updateTime", java.util.Date.class);

    public QIT(String variable) {
        super(IT.class, PathMetadataFactory.forVariable(variable));
    }

    public QIT(Path<? extends IT> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when IT appears as a property of another path, with metadata naming that parent.
     */
    public QIT(PathMetadata metadata) {
        super(IT.class, metadata);
    }

}
