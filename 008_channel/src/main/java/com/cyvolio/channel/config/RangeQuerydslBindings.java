/*
 * Querydsl request bindings limited to one string path named range, so other query parameters are
 * not bound.
 */
package com.cyvolio.channel.config;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.dsl.Expressions;

import org.springframework.data.querydsl.binding.QuerydslBindings;

public class RangeQuerydslBindings extends QuerydslBindings {

    public RangeQuerydslBindings() {
        super.including(Expressions.stringPath("range"));
    }
}
