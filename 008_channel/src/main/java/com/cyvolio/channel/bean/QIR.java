/*
 * Querydsl path model of IR. The static iR instance and the constructors give typed paths for its
 * id and remark properties, which are used to build type-checked queries and predicates.
 */
package com.cyvolio.channel.bean;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QIR is a Querydsl query type for IR
 */
public class QIR extends EntityPathBase<IR> {

    private static final long serialVersionUID = -1517637446L;

    public static final QIR iR = new QIR("iR");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath remark = createString("remark");

    /**
     * Builds a root path; the variable becomes the alias in rendered queries.
     */
    public QIR(String variable) {
        super(IR.class, PathMetadataFactory.forVariable(variable));
    }

    public QIR(Path<? extends IR> path) {
        super(path.getType(), path.getMetadata());
    }

    public QIR(PathMetadata metadata) {
        super(IR.class, metadata);
    }

}
