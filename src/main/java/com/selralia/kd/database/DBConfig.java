/*
 * Names the search-history table that DatabaseHelper creates and drops.
 */
package com.selralia.kd.database;

public class DBConfig {
    /**
     * 保存历史搜索数据的表
     */
    public static final String TABLENAME_HISTORY_LOCATION = "history_location";
}
