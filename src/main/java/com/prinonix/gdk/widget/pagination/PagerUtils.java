/*
 * Derives paging numbers from a requested page, a page size and a row count. The constructor
 * computes the page count by ceiling division and clamps the page into range, and getFrom and
 * getTo give the 1-based row span of that page.
 */
package com.prinonix.gdk.widget.pagination;

import java.io.Serializable;

/**
 * 描述：分页计算工具，由页码、每页条数及总条数得出总页数及当前页的起止条数
 */
public class PagerUtils implements Serializable {

    private static final long serialVersionUID = 2094618302617521984L;

    private int pageNo;// 页码，从1开始
    private int pageSize;// 页面数据条数
    private int totalRows;// 总数据条数
    private int totalPages;// 总页数

    public PagerUtils(int pageNo, int pageSize, int totalRows) {
        this.pageSize = pageSize;
        this.totalRows = totalRows;
        // Ceiling division: 46 rows at 20 per page gives (46 + 19) / 20 = 3. A pageSize of 0
        // throws ArithmeticException.
        this.totalPages = (totalRows + pageSize - 1) / pageSize;
        // 页码小于1时为第1页，大于总页数时为最后一页
        if (pageNo > totalPages && totalPages > 0) {
            // Page 9 of 3 becomes 3. With no rows totalPages is 0, so this clamp is skipped and
            // only the lower one below applies.
            pageNo = totalPages;
        }
        if (pageNo < 1) {
            pageNo = 1;
        }
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * 当前页第一条数据的序号(从1开始)，无数据时为0
     */
    public int getFrom() {
        if (totalRows == 0) {
            return 0;
        }
        // Page 3 of size 20 starts at row (3 - 1) * 20 + 1 = 41.
        return (pageNo - 1) * pageSize + 1;
    }

    /**
     * 当前页最后一条数据的序号，无数据时为0
     */
    public int getTo() {
        // Page 3 of size 20 with 46 rows ends at min(60, 46) = 46. With no rows the result is 0.
        return Math.min(pageNo * pageSize, totalRows);
    }
}
