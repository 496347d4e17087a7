/*
 * Data-access contract for DBDataBean rows: reading all rows or one by game id, inserting from
 * varargs or a list, updating, deleting, and lookups by token or sn.
 */
package com.caltabex.pad.db;

import java.util.ArrayList;
import java.util.List;

public interface DbDataDao {

    List<DBDataBean> getAll();

    DBDataBean findByGameId(String gameId);

    void insertAll(DBDataBean... users);

    void insertAllList(ArrayList<DBDataBean> users);

    int update(DBDataBean... users);

    void delete(DBDataBean encounter);

    void deleteAll();

    List<DBDataBean> getBasicData(String token);

    List<String> getMedDataBysn(String sn);

    List<String> getConcentrationDataBysn(String sn);
}
