/*
 * Room access to HistoryEntry rows: insert adds one row, and getAll reads all rows without ORDER
 * BY.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface HistoryDao {
    @Insert
    void insert(HistoryEntry entry);

    @Query("SELECT * FROM HistoryEntry")
    List<HistoryEntry> getAll();
}
