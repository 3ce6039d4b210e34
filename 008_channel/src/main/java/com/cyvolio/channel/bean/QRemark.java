/*
 * Querydsl path model of Remark with a single string path for its remark property.
 */
package com.cyvolio.channel.bean;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QRemark is a Querydsl query type for Remark
 */
public class QRemark extends EntityPathBase<Remark> {

    private static final long serialVersionUID = -1685444943L;

    /**
     * The root is named remark1 because Java cannot also have a static field named remark beside
     * the instance field.
     */
    public static final QRemark remark1 = new QRemark("remark1");

    public final StringPath remark = createString("remark");

    public QRemark(String variable) {
        super(Remark.class, PathMetadataFactory.forVariable(variable));
    }

    public QRemark(Path<? extends Remark> path) {
        super(path.getType(), path.getMetadata());
    }

    public QRemark(PathMetadata metadata) {
        super(Remark.class, metadata);
    }

}
