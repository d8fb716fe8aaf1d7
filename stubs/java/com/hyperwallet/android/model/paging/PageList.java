// Stand-in for the Hyperwallet Android Core SDK (payout provider; not served by the registry).
package com.hyperwallet.android.model.paging;

import java.util.List;

public class PageList<T> {

    private final List<T> dataList;

    public PageList(List<T> dataList) {
        this.dataList = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }
}
