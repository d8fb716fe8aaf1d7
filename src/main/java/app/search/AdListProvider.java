package app.search;

import java.util.List;

import app.event.SuspendTransformer;

import common.lookup.SearchFilter;

/**
 * 根据 KeywordsAndFilterInput 提供 SearchFilter 列表。
 */
public interface AdListProvider extends SuspendTransformer<KeywordsAndFilterInput, List<? extends SearchFilter>> {
}
