package com.prirero.android.models.block;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.lang.reflect.Type;

/**
 * Block info of the new blocks, whose data is a {@link MultipleActionBlockData} of the content
 * type that the subclass names.
 */
public abstract class AdjustableSizeBlockInfo<C extends BlockContent> extends BlockInfo<C, MultipleActionBlockData<C>.Actions> {

    @Override
    public MultipleActionBlockData<C> getEmbeddedBlockData() {
        return (MultipleActionBlockData<C>) super.getEmbeddedBlockData();
    }

    /**
     * The content type is read from the subclass's type argument, so Jackson builds the right
     * content class.
     */
    @Override
    public TypeReference<MultipleActionBlockData<C>> getLazyDataType() {
        TypeFactory typeFactory = TypeFactory.defaultInstance();
        JavaType contentType = typeFactory.constructType(getClass()).findTypeParameters(AdjustableSizeBlockInfo.class)[0];
        final JavaType dataType = typeFactory.constructParametricType(MultipleActionBlockData.class, contentType);
        return new TypeReference<MultipleActionBlockData<C>>() {
            @Override
            public Type getType() {
                return dataType;
            }
        };
    }
}
