/*
 * Adapts a ProductsDataMapper to an RxJava Function, so ProductRepository can turn each
 * MetaDocument from the network into ProductsData inside a map step. apply hands every document
 * straight to the mapper.
 */
package com.welvenor.android.adio.adprocessing.products;

import com.welvenor.android.adio.service.MetaDocument;

import io.reactivex.functions.Function;

final class MapperFunction implements Function<MetaDocument, ProductsData> {

    private final ProductsDataMapper mapper;

    private MapperFunction(ProductsDataMapper mapper) {
        this.mapper = mapper;
    }

    static Function<MetaDocument, ProductsData> create(ProductsDataMapper mapper) {
        return new MapperFunction(mapper);
    }

    @Override
    public ProductsData apply(MetaDocument o) {
        return mapper.mapToProductsData(o);
    }

}
